/*
 * Checks the Mine tab and the screens it opens: the monthly timetable with its day grid, course
 * list and subject filter, the session fields shown on the tab, the profile editor with avatar
 * upload, the attendance list and the campus card. Grid sizes are computed from java.time for the
 * current month, so the tests hold on any day they run. Today's courses are read from the
 * backend's courses table rather than fixed in the test.
 */
package com.example.millennium_student.ui.mine;

import static com.example.millennium_student.ui.Gestures.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.millennium_student.BackendTest;
import com.example.millennium_student.R;
import com.example.millennium_student.ui.MainActivity;
import com.example.millennium_student.ui.card.CardActivity;
import com.example.millennium_student.ui.food.FoodActivity;
import com.example.millennium_student.ui.food.mine.CollectActivity;
import com.example.millennium_student.ui.mine.address.AddressActivity;
import com.example.millennium_student.ui.mine.other.SettingActivity;
import com.example.millennium_student.ui.mine.other.UserMessageActivity;
import com.example.millennium_student.utils.SPUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.*;

public class MineTest extends BackendTest {

    /** The grid position of day in the month grid of first (Sunday first). */
    private static int cell(LocalDate first, LocalDate day) {
        // getValue is 1 for Monday through 7 for Sunday, and % 7 turns Sunday into 0 leading
        // blanks; for a month starting on a Wednesday, day 10 sits at 3 + 10 - 1 = 12.
        return first.getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
    }

    private static void showsMonth(Activity a, LocalDate first) {
        assertEquals(first.format(DateTimeFormatter.ofPattern("yyyy年MM月")), text(a, R.id.mouse));
        // The grid holds the leading blank cells plus one per day; a 30-day month starting on a
        // Sunday has 0 + 30 = 30 items.
        await(() -> count(a, R.id.date_recycle) == cell(first, first) + first.lengthOfMonth());
    }

    @Test
    public void timetableMonthsDaysAndFilter() {
        LocalDate today = LocalDate.now();
        LocalDate first = today.withDayOfMonth(1);
        TimetablesActivity a = open(TimetablesActivity.class);
        showsMonth(a, first);
        assertEquals("全部", text(a, R.id.xk_name));
        RecyclerView dates = a.findViewById(R.id.date_recycle);
        TextView todayCell = row(dates, cell(first, today)).findViewById(R.id.day);
        // Text colour and day number are checked together; today's cell is the one drawn in white.
        assertEquals(today.getDayOfMonth() + "|" + a.getResources().getColor(R.color.white), todayCell.getText() + "|" + todayCell.getCurrentTextColor());
        // The highlighted today's courses are the ones listed.
        RecyclerView courses = a.findViewById(R.id.class_recycle);
        List<String> todays = new ArrayList<>();
        for (JsonElement c : backend.table("courses")) {
            // The course's week field is compared with today's ISO day number, 1 for Monday
            // through 7 for Sunday.
            if (c.getAsJsonObject().get("week").getAsInt() == today.getDayOfWeek().getValue()) todays.add(c.getAsJsonObject().get("name").getAsString());
        }
        await(() -> count(a, R.id.class_recycle) == todays.size());
        for (int i = 0; i < todays.size(); i++) assertEquals(todays.get(i), text(row(courses, i), R.id.name));

        // A Monday has 高等数学 and 大学英语.
        LocalDate monday = first.plusDays((8 - first.getDayOfWeek().getValue()) % 7);
        tap(dates, cell(first, monday));
        await(() -> count(a, R.id.class_recycle) == 2);
        assertEquals("高等数学", text(row(courses, 0), R.id.name));
        assertEquals("08:00-09:40", text(row(courses, 0), R.id.time));

        click(a, R.id.xueke_rl);
        await(() -> popupShown());
        // The subject popup lists 全部 first, then one row per subject.
        assertEquals(7, popupList().getAdapter().getItemCount());
        assertEquals("全部", text(row(popupList(), 0), R.id.name));
        tap(popupList(), 1);
        assertEquals("高等数学", text(a, R.id.xk_name));
        assertFalse(popup().isShowing());
        // The filter applies the next time a day is chosen, so Monday is tapped again and now
        // shows only the one 高等数学 course.
        tap(dates, cell(first, monday));
        await(() -> count(a, R.id.class_recycle) == 1);

        click(a, R.id.right_arrow);
        showsMonth(a, first.plusMonths(1));
        click(a, R.id.left_arrow);
        showsMonth(a, first);
        // Two left arrows from the next month land on the month before the current one.
        click(a, R.id.left_arrow);
        showsMonth(a, first.minusMonths(1));
    }

    @Test
    public void mineShowsTheSessionAndOpensItsEntries() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.tab_three);
        assertEquals("张同学", text(main, R.id.name));
        assertEquals("13800000000", text(main, R.id.phone));
        assertEquals("100.00", text(main, R.id.balance));
        // ids and screens are paired by index: each click must open the matching activity.
        int[] ids = {R.id.setting, R.id.m_mess, R.id.address_rl, R.id.leave_rl, R.id.kecheng, R.id.chuqin, R.id.tab_two};
        Class<?>[] screens = {SettingActivity.class, UserMessageActivity.class, AddressActivity.class, CollectActivity.class,
                TimetablesActivity.class, AbsentActivity.class, FoodActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(main, ids[i]);
            assertEquals(screens[i].getName(), opened(main));
        }
        for (int id : new int[]{R.id.balance_rl, R.id.chengji, R.id.help, R.id.yijian, R.id.kefu, R.id.jieshao}) {
            // The toasts are reset so that toast() reads only this click's message.
            ShadowToast.reset();
            click(main, id);
            assertEquals("功能暂未开启", toast());
            assertNull(started(main));
        }
    }

    @Test
    public void profileEditUploadsAvatarAndSavesName() throws Exception {
        MainActivity main = open(MainActivity.class);
        // The Mine tab is opened first so that the later check can show it picked up the new name.
        click(main, R.id.tab_three);
        UserMessageActivity a = open(UserMessageActivity.class);
        assertEquals("张同学", text(a, R.id.name));
        type(a, R.id.name, "");
        click(a, R.id.confirm);
        awaitToast("请输入昵称");

        click(a, R.id.userImg);
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        File file = File.createTempFile("avatar", ".png");
        Files.write(file.toPath(), new byte[]{7, 8, 9});
        LocalMedia media = new LocalMedia();
        media.setCutPath(file.getPath());
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // The wait ends when the upload's progress dialog closes, before the name is saved.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        type(a, R.id.name, "张三");
        click(a, R.id.confirm);
        awaitToast("修改成功");
        assertTrue(a.isFinishing());
        JsonObject user = backend.find("users", "id", 1);
        assertEquals("张三", user.get("nickname").getAsString());
        assertEquals(backend.url("upload/1"), user.get("image_url").getAsString());
        // The session's userName and userImg are updated to the new nickname and the uploaded
        // address.
        assertEquals("张三" + backend.url("upload/1"), SPUtils.get(context, "userName", "") + "" + SPUtils.get(context, "userImg", ""));
        assertEquals("张三", text(main, R.id.name));
    }

    @Test
    public void attendanceAndCard() {
        JsonObject sign = new JsonObject();
        sign.addProperty("user_id", 1);
        sign.addProperty("name", "高等数学");
        sign.addProperty("sign_time", 1767225600L);
        backend.insert("course_signs", sign);
        AbsentActivity a = open(AbsentActivity.class);
        // The single inserted sign for user 1 is the only row the attendance list shows.
        await(() -> count(a, R.id.recyclerView) == 1);
        assertEquals("高等数学", text(row(a.findViewById(R.id.recyclerView), 0), R.id.name));

        CardActivity card = open(CardActivity.class);
        assertEquals("张同学", text(card, R.id.name));
        assertEquals("师范大学", text(card, R.id.school));
        // The card shows the session balance with a ¥ prefix.
        assertEquals("¥100.00", text(card, R.id.balance));
    }
}
