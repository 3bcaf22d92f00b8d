package com.example.millennium_student.ui.mine;

import static com.example.millennium_student.ui.Gestures.count;
import static com.example.millennium_student.ui.Gestures.popup;
import static com.example.millennium_student.ui.Gestures.row;
import static com.example.millennium_student.ui.Gestures.tap;
import static com.example.millennium_student.ui.Gestures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.millennium_student.BackendTest;
import com.example.millennium_student.R;
import com.example.millennium_student.ui.card.CardActivity;
import com.example.millennium_student.ui.mine.other.UserMessageActivity;
import com.example.millennium_student.utils.SPUtils;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class MineTest extends BackendTest {

    /** The grid position of day in a month grid that starts at first. */
    private static int cell(LocalDate first, LocalDate day) {
        return first.getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
    }

    @Test
    public void timetableShowsMonthsDaysCoursesAndFilter() {
        LocalDate today = LocalDate.now();
        LocalDate first = today.withDayOfMonth(1);
        TimetablesActivity a = open(TimetablesActivity.class);
        View root = a.getWindow().getDecorView();
        await(() -> count(root, R.id.date_recycle) == cell(first, first) + first.lengthOfMonth());
        await(() -> count(root, R.id.class_recycle) >= 0);
        assertEquals(first.format(DateTimeFormatter.ofPattern("yyyy年MM月")), text(root, R.id.mouse));
        assertEquals("全部", text(root, R.id.xk_name));
        RecyclerView dates = a.findViewById(R.id.date_recycle);
        TextView todayCell = row(dates, cell(first, today)).findViewById(R.id.day);
        assertEquals(String.valueOf(today.getDayOfMonth()), todayCell.getText().toString());
        assertEquals(a.getResources().getColor(R.color.white), todayCell.getCurrentTextColor());
        if (cell(first, first) > 0) assertEquals("", text(row(dates, 0), R.id.day));

        // A Monday of this month has 高等数学 and 大学英语.
        LocalDate monday = first.plusDays((8 - first.getDayOfWeek().getValue()) % 7);
        tap(dates, cell(first, monday));
        await(() -> count(root, R.id.class_recycle) == 2);
        RecyclerView courses = a.findViewById(R.id.class_recycle);
        assertEquals("高等数学", text(row(courses, 0), R.id.name));
        assertEquals("08:00-09:40", text(row(courses, 0), R.id.time));
        assertEquals("王老师  教1-101", text(row(courses, 0), R.id.teacher));

        click(a, R.id.xueke_rl);
        await(() -> popup() != null && popup().isShowing());
        RecyclerView names = popup().getContentView().findViewById(R.id.recyclerView);
        assertEquals(7, names.getAdapter().getItemCount());
        assertEquals("全部", text(row(names, 0), R.id.name));
        tap(names, 1);
        assertEquals("高等数学", text(root, R.id.xk_name));
        assertFalse(popup().isShowing());
        tap(dates, cell(first, monday));
        await(() -> count(root, R.id.class_recycle) == 1);

        click(a, R.id.right_arrow);
        LocalDate next = first.plusMonths(1);
        assertEquals(next.format(DateTimeFormatter.ofPattern("yyyy年MM月")), text(root, R.id.mouse));
        await(() -> count(root, R.id.date_recycle) == cell(next, next) + next.lengthOfMonth());
        idle();
        click(a, R.id.left_arrow);
        await(() -> count(root, R.id.date_recycle) == cell(first, first) + first.lengthOfMonth());
        click(a, R.id.left_arrow);
        LocalDate previous = first.minusMonths(1);
        assertEquals(previous.format(DateTimeFormatter.ofPattern("yyyy年MM月")), text(root, R.id.mouse));
        await(() -> count(root, R.id.date_recycle) == cell(previous, previous) + previous.lengthOfMonth());
    }

    @Test
    public void profileEditUploadsAvatarAndSavesName() throws Exception {
        UserMessageActivity a = open(UserMessageActivity.class);
        View root = a.getWindow().getDecorView();
        assertEquals("张同学", text(root, R.id.name));
        assertEquals("13800000000", text(root, R.id.phone));
        ((EditText) a.findViewById(R.id.name)).setText("");
        click(a, R.id.confirm);
        awaitToast("请输入昵称");

        click(a, R.id.userImg);
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        File file = File.createTempFile("avatar", ".png");
        Files.write(file.toPath(), new byte[]{7, 8, 9});
        LocalMedia media = new LocalMedia();
        media.setCutPath(file.getPath());
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) a.findViewById(R.id.name)).setText("张三");
        click(a, R.id.confirm);
        awaitToast("修改成功");
        assertTrue(a.isFinishing());
        JsonObject user = backend.find("users", "id", 1);
        assertEquals("张三", user.get("nickname").getAsString());
        assertEquals(backend.url("upload/1"), user.get("image_url").getAsString());
        assertEquals("张三", SPUtils.get(context, "userName", ""));
        assertEquals(backend.url("upload/1"), SPUtils.get(context, "userImg", ""));
    }

    @Test
    public void absentListsMySignInsAndCardShowsTheSession() {
        JsonObject sign = new JsonObject();
        sign.addProperty("user_id", 1);
        sign.addProperty("course_id", 1);
        sign.addProperty("name", "高等数学");
        sign.addProperty("teacher_name", "王老师");
        sign.addProperty("sign_time", 1767225600L);
        backend.insert("course_signs", sign);
        AbsentActivity a = open(AbsentActivity.class);
        await(() -> count(a.getWindow().getDecorView(), R.id.recyclerView) == 1);
        assertEquals("高等数学", text(row(a.findViewById(R.id.recyclerView), 0), R.id.name));

        CardActivity card = open(CardActivity.class);
        View root = card.getWindow().getDecorView();
        assertEquals("张同学", text(root, R.id.name));
        assertEquals("师范大学", text(root, R.id.school));
        assertEquals("¥100.00", text(root, R.id.balance));
    }
}
