/*
 * Checks the home area with Robolectric against a backend fixture: the notice and message lists,
 * the daily check-in, the main screen's banner, notices and entry buttons, and QR scanning. A scan
 * taps MainActivity's scan button, fills the first field of the started CaptureActivity and
 * submits it, then hands the capture's result back through receiveResult. The scanned query's a
 * value picks the branch: 3 for course sign-in, 4 for store payment and 2 for a floor search.
 * mainWithCamera must run first in scan tests, because it grants CAMERA and takes the scanner
 * start that the grant itself triggers.
 */
package com.example.millennium_student.ui.home;

import static com.example.millennium_student.ui.Gestures.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.location.*;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.millennium_student.BackendTest;
import com.example.millennium_student.R;
import com.example.millennium_student.ui.MainActivity;
import com.example.millennium_student.ui.card.CardActivity;
import com.example.millennium_student.ui.food.home.FoodSearchActivity;
import com.example.millennium_student.ui.food.home.food_detail.SearchActivity;
import com.example.millennium_student.ui.home.express.ExpressActivity;
import com.example.millennium_student.ui.home.part.PartActivity;
import com.example.millennium_student.ui.home.sign.SignActivity;
import com.example.millennium_student.ui.mine.AbsentActivity;
import com.example.millennium_student.ui.mine.other.HelpDetailActivity;
import com.example.millennium_student.utils.VerticalScrollTextView;
import com.google.gson.JsonObject;
import com.stx.xhb.xbanner.XBanner;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class HomeTest extends BackendTest {

    @Test
    public void messagesNoticesRefreshMoreAndDetail() {
        // The type extra "1" opens the notices list, which also sets the title.
        HomeMessageActivity a = open(HomeMessageActivity.class, new Intent().putExtra("type", "1"));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // The first page holds 20 notices.
        await(() -> count(a, R.id.recyclerView) == 20);
        assertEquals("公告", text(a, R.id.title_text));
        list.scrollToPosition(19);
        idle();
        // At the bottom, a pull with false loads one more page: 20 + 2 = 22, so the fixture holds
        // 22 notices.
        pull(a.findViewById(R.id.refresh), false);
        await(() -> count(a, R.id.recyclerView) == 22);
        list.scrollToPosition(0);
        idle();
        // At the top, a pull with true refreshes, and the count falls back to 20, so a refresh
        // replaces the rows rather than appending them.
        pull(a.findViewById(R.id.refresh), true);
        await(() -> count(a, R.id.recyclerView) == 20);

        tap(list, 1);
        // Tapping row 1 starts the detail screen; its title bar, heading and body are joined with
        // spaces and compared in one assertion.
        HelpDetailActivity shown = open(HelpDetailActivity.class, started(a));
        assertEquals("公告 图书馆开放时间调整 图书馆开放时间调整：详情请见学校官网或咨询辅导员。",
                text(shown, R.id.title_text) + " " + text(shown, R.id.title) + " " + text(shown, R.id.content));

        // The message tab swaps the same list to the two messages; the notice tab brings back the
        // first page of notices.
        click(a, R.id.message);
        await(() -> count(a, R.id.recyclerView) == 2);
        assertEquals("订单已送达", text(row(list, 0), R.id.title));
        click(a, R.id.notice);
        await(() -> count(a, R.id.recyclerView) == 20);
    }

    @Test
    public void dailyCheckInShowsTheWeekAndSignsOnce() {
        SignActivity a = open(SignActivity.class);
        // The week strip shows seven days.
        await(() -> count(a, R.id.date_recycle) == 7);
        // Only a change in the count is checked, not its value, so the test does not depend on the
        // fixture's starting total.
        String before = text(a, R.id.num);
        click(a, R.id.sign);
        await(() -> toast() != null && toast().startsWith("签到成功"));
        await(() -> !text(a, R.id.num).equals(before));
        idle();
        // A second check-in the same day is refused and writes nothing: exactly one sign_ins row
        // remains.
        click(a, R.id.sign);
        awaitToast("今日已签到");
        assertEquals(1, backend.table("sign_ins").size());
    }

    /** Scans text with the scanner stand-in and hands its result back to the main screen. */
    private static void scan(MainActivity main, String text) {
        // With CAMERA already granted, this tap starts the scanner for a result instead of asking
        // for permission.
        click(main, R.id.achievement);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, request.intent).setup().get();
        // The capture screen's content root holds a form whose child 0 is the text field and child
        // 1 the submit button; the helper depends on that order.
        ViewGroup form = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(text);
        form.getChildAt(1).performClick();
        // The capture's own result code and intent are passed back so MainActivity handles them as
        // a real scan; idle lets that handling run.
        shadowOf(main).receiveResult(request.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        idle();
    }

    private MainActivity mainWithCamera() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.achievement);
        // Without the permission, the first tap only requests CAMERA.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.CAMERA));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The grant opens the scanner.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[1]);
        idle();
        // Taking this start here means scan() later sees only its own request.
        assertEquals(new ComponentName(main, CaptureActivity.class), shadowOf(main).getNextStartedActivityForResult().intent.getComponent());
        return main;
    }

    @Test
    public void homeShowsSlidesAndNoticesAndOpensItsEntries() {
        MainActivity main = open(MainActivity.class);
        XBanner banner = main.findViewById(R.id.banner);
        // The banner's first child is its ViewPager, which holds the three slides once loaded.
        await(() -> ((ViewPager) banner.getChildAt(0)).getAdapter().getCount() == 3);
        VerticalScrollTextView notices = main.findViewById(R.id.notice_text);
        // The scrolling notice line must show the first notice.
        await(() -> "开学典礼通知".equals(((TextView) notices.getCurrentView()).getText().toString()));

        // Each row gives a view id and the expected activity; rows of four also give an extra key
        // and its expected value.
        Object[][] entries = {{R.id.notice_rl, HomeMessageActivity.class, "type", "1"}, {R.id.notice, HomeMessageActivity.class, "type", "2"},
                {R.id.notice_text, HomeMessageActivity.class, "type", "1"}, {R.id.huodong, FoodSearchActivity.class, "is_activity", "1"},
                {R.id.search, SearchActivity.class}, {R.id.security, CardActivity.class}, {R.id.kuaidi, ExpressActivity.class},
                {R.id.jianzhi, PartActivity.class}, {R.id.daka, SignActivity.class}};
        for (Object[] e : entries) {
            click(main, (int) e[0]);
            Intent i = started(main);
            assertEquals(((Class<?>) e[1]).getName(), i.getComponent().getClassName());
            // Only rows longer than two check an extra; the others check just the target class.
            if (e.length > 2) assertEquals(e[3], i.getStringExtra((String) e[2]));
        }
        // This entry only shows a toast and starts nothing.
        click(main, R.id.dayin);
        assertEquals("功能暂未开启", toast());
        assertNull(started(main));
    }

    @Test
    public void courseCodeSignsInWithTheDeviceLocation() {
        MainActivity main = mainWithCamera();
        // a=3 selects course sign-in, and b gives the course code.
        scan(main, "a=3&b=course1");
        await(() -> popupShown());
        View popup = popup().getContentView();
        assertEquals("高等数学", text(popup, R.id.classes));
        assertEquals("王老师", text(popup, R.id.name));
        popup.findViewById(R.id.sign).performClick();
        // Signing in first asks for fine location.
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.ACCESS_FINE_LOCATION));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.5);
        fix.setLongitude(114.25);
        // The fix is stamped with the current time so it counts as the device's latest position.
        fix.setTime(System.currentTimeMillis());
        shadowOf(context.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Request code 1 and an all-zero result array grant every permission asked.
        main.onRequestPermissionsResult(1, asked, new int[asked.length]);
        awaitToast("签到成功");
        assertFalse(popup().isShowing());
        JsonObject sign = backend.find("course_signs", "user_id", 1);
        // The stored sign-in carries course 1 and exactly the coordinates of the location set
        // above.
        assertEquals("1 30.5 114.25", sign.get("course_id") + " " + sign.get("lat").getAsString() + " " + sign.get("lng").getAsString());

        // Signing in again the same day is refused; the popup's record entry opens attendance.
        scan(main, "a=3&b=course1");
        await(() -> popupShown());
        // The same course the same day is refused.
        popup().getContentView().findViewById(R.id.sign).performClick();
        awaitToast("今日已签到");
        scan(main, "a=3&b=course1");
        await(() -> popupShown());
        // The record entry opens attendance and closes the popup.
        popup().getContentView().findViewById(R.id.signList).performClick();
        assertEquals(AbsentActivity.class.getName(), opened(main));
        assertFalse(popup().isShowing());
        // An unknown course code is reported as invalid.
        scan(main, "a=3&b=nothing");
        awaitToast("二维码无效");
    }

    @Test
    public void storeFloorAndFailedScans() {
        MainActivity main = mainWithCamera();
        // a=4 selects a store; the popup shows its name and address.
        scan(main, "a=4&b=store1");
        await(() -> popupShown());
        View popup = popup().getContentView();
        assertEquals("川味小馆", text(popup, R.id.name));
        assertEquals("一食堂二楼", text(popup, R.id.address));
        EditText amount = popup.findViewById(R.id.num);
        // Empty, zero and decimal amounts all get the same prompt, so only a positive whole amount
        // such as 20 passes.
        for (String bad : new String[]{"", "0", "12.5"}) {
            amount.setText(bad);
            popup.findViewById(R.id.confirm).performClick();
            assertEquals("请输入支付金额", toast());
        }
        amount.setText("20");
        popup.findViewById(R.id.confirm).performClick();
        // The refused payment stores no store_payments row.
        awaitToast("支付未完成");
        assertEquals(0, backend.table("store_payments").size());
        backend.allowPayments(true);
        // The retry on the same popup works once payments are allowed.
        popup.findViewById(R.id.confirm).performClick();
        awaitToast("支付成功");
        JsonObject pay = backend.find("store_payments", "user_id", 1);
        // The row records store 1 and money 20, and the popup closes.
        assertEquals("1 20", pay.get("store_id") + " " + pay.get("money"));
        assertFalse(popup().isShowing());

        scan(main, "a=2&b=F2");
        // a=2 passes b on as floor_content to the food search.
        Intent search = started(main);
        assertEquals(FoodSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("F2", search.getStringExtra("floor_content"));
        // Empty text and a query without b both fail to parse.
        scan(main, "");
        assertEquals("解析二维码失败", toast());
        // Both failures show the same text, so the reset makes the second assertion prove a new
        // toast was shown.
        ShadowToast.reset();
        scan(main, "a=3");
        assertEquals("解析二维码失败", toast());
    }
}
