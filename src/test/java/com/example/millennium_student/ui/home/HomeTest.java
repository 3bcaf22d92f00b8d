package com.example.millennium_student.ui.home;

import static com.example.millennium_student.ui.Gestures.count;
import static com.example.millennium_student.ui.Gestures.pull;
import static com.example.millennium_student.ui.Gestures.tap;
import static com.example.millennium_student.ui.Gestures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.millennium_student.BackendTest;
import com.example.millennium_student.R;
import com.example.millennium_student.ui.Gestures;
import com.example.millennium_student.ui.MainActivity;
import com.example.millennium_student.ui.card.CardActivity;
import com.example.millennium_student.ui.food.home.FoodSearchActivity;
import com.example.millennium_student.ui.food.home.food_detail.SearchActivity;
import com.example.millennium_student.ui.home.express.ExpressActivity;
import com.example.millennium_student.ui.home.part.PartActivity;
import com.example.millennium_student.ui.home.sign.SignActivity;
import com.example.millennium_student.ui.mine.AbsentActivity;
import com.example.millennium_student.utils.VerticalScrollTextView;
import com.google.gson.JsonObject;
import com.stx.xhb.xbanner.XBanner;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.example.millennium_student.ui.mine.other.HelpDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

public class HomeTest extends BackendTest {

    private static int color(View root, int id) {
        return ((TextView) root.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void messagesShowNoticesAndMemberMessagesWithRefreshAndMore() {
        HomeMessageActivity a = open(HomeMessageActivity.class, new Intent().putExtra("type", "1"));
        View root = a.getWindow().getDecorView();
        await(() -> count(root, R.id.recyclerView) == 20);
        assertEquals("公告", text(root, R.id.title_text));
        assertEquals(a.getResources().getColor(R.color.theme_color), color(root, R.id.notice_text));
        ((RecyclerView) a.findViewById(R.id.recyclerView)).scrollToPosition(19);
        idle();
        pull(a.findViewById(R.id.refresh), false);
        await(() -> count(root, R.id.recyclerView) == 22);
        ((RecyclerView) a.findViewById(R.id.recyclerView)).scrollToPosition(0);
        idle();
        pull(a.findViewById(R.id.refresh), true);
        await(() -> count(root, R.id.recyclerView) == 20);

        tap(a.findViewById(R.id.recyclerView), 1);
        Intent detail = started(a);
        assertEquals(HelpDetailActivity.class.getName(), detail.getComponent().getClassName());
        HelpDetailActivity shown = open(HelpDetailActivity.class, detail);
        assertEquals("公告", text(shown.getWindow().getDecorView(), R.id.title_text));
        assertEquals("图书馆开放时间调整", text(shown.getWindow().getDecorView(), R.id.title));
        assertEquals("图书馆开放时间调整：详情请见学校官网或咨询辅导员。", text(shown.getWindow().getDecorView(), R.id.content));

        click(a, R.id.message);
        await(() -> count(root, R.id.recyclerView) == 2);
        assertEquals(a.getResources().getColor(R.color.theme_color), color(root, R.id.message_text));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        assertEquals("订单已送达", text(Gestures.row(list, 0), R.id.title));
        tap(list, 0);
        assertEquals(null, started(a));
        idle();
        click(a, R.id.notice);
        await(() -> count(root, R.id.recyclerView) == 20);

        HomeMessageActivity messages = open(HomeMessageActivity.class, new Intent().putExtra("type", "2"));
        await(() -> count(messages.getWindow().getDecorView(), R.id.recyclerView) == 2);
        assertEquals("消息", text(messages.getWindow().getDecorView(), R.id.title_text));
    }

    @Test
    public void dailyCheckInShowsTheWeekAndSignsOnce() {
        SignActivity a = open(SignActivity.class);
        View root = a.getWindow().getDecorView();
        await(() -> count(root, R.id.date_recycle) == 7);
        String before = text(root, R.id.num);
        click(a, R.id.sign);
        await(() -> toast() != null && toast().startsWith("签到成功"));
        await(() -> !text(root, R.id.num).equals(before));
        assertEquals(1, backend.table("sign_ins").size());
        idle();
        click(a, R.id.sign);
        awaitToast("今日已签到");
        assertEquals(1, backend.table("sign_ins").size());
    }

    private static String startedClass(android.app.Activity a) {
        Intent intent = started(a);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Scans text with the scanner stand-in and hands its result back to the main screen. */
    private static void scan(MainActivity main, String text) {
        click(main, R.id.achievement);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), request.intent.getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, request.intent).setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(text);
        form.getChildAt(1).performClick();
        shadowOf(main).receiveResult(request.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        idle();
    }

    private MainActivity mainWithCamera() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.achievement);
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        idle();
        return main;
    }

    @Test
    public void homeShowsSlidesAndNoticesAndOpensItsEntries() {
        MainActivity main = open(MainActivity.class);
        XBanner banner = main.findViewById(R.id.banner);
        await(() -> ((ViewPager) banner.getChildAt(0)).getAdapter().getCount() == 3);
        VerticalScrollTextView notices = main.findViewById(R.id.notice_text);
        await(() -> "开学典礼通知".equals(((TextView) notices.getCurrentView()).getText().toString()));

        click(main, R.id.notice_rl);
        assertEquals("1", started(main).getStringExtra("type"));
        click(main, R.id.notice);
        Intent messages = started(main);
        assertEquals(HomeMessageActivity.class.getName(), messages.getComponent().getClassName());
        assertEquals("2", messages.getStringExtra("type"));
        notices.performClick();
        assertEquals("1", started(main).getStringExtra("type"));
        idle();
        click(main, R.id.huodong);
        Intent activities = started(main);
        assertEquals(FoodSearchActivity.class.getName(), activities.getComponent().getClassName());
        assertEquals("1", activities.getStringExtra("is_activity"));
        int[] ids = {R.id.search, R.id.security, R.id.kuaidi, R.id.jianzhi, R.id.daka};
        Class<?>[] screens = {SearchActivity.class, CardActivity.class, ExpressActivity.class, PartActivity.class, SignActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(main, ids[i]);
            assertEquals(screens[i].getName(), startedClass(main));
        }
        click(main, R.id.dayin);
        assertEquals("功能暂未开启", toast());
        assertEquals(null, started(main));
    }

    @Test
    public void courseCodeSignsInWithTheDeviceLocation() {
        MainActivity main = mainWithCamera();
        scan(main, "a=3&b=course1");
        await(() -> Gestures.popup() != null && Gestures.popup().isShowing());
        View popup = Gestures.popup().getContentView();
        assertEquals("高等数学", text(popup, R.id.classes));
        assertEquals("王老师", text(popup, R.id.name));
        popup.findViewById(R.id.sign).performClick();
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.ACCESS_FINE_LOCATION));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.5);
        fix.setLongitude(114.25);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        int[] granted = new int[asked.length];
        main.onRequestPermissionsResult(1, asked, granted);
        awaitToast("签到成功");
        assertFalse(Gestures.popup().isShowing());
        JsonObject sign = backend.find("course_signs", "user_id", 1);
        assertEquals(1, sign.get("course_id").getAsInt());
        assertEquals("30.5", sign.get("lat").getAsString());
        assertEquals("114.25", sign.get("lng").getAsString());

        // Signing in again the same day is refused; the popup's record entry opens attendance.
        scan(main, "a=3&b=course1");
        await(() -> Gestures.popup().isShowing());
        Gestures.popup().getContentView().findViewById(R.id.sign).performClick();
        awaitToast("今日已签到");
        scan(main, "a=3&b=course1");
        await(() -> Gestures.popup().isShowing());
        Gestures.popup().getContentView().findViewById(R.id.signList).performClick();
        assertEquals(AbsentActivity.class.getName(), startedClass(main));
        assertFalse(Gestures.popup().isShowing());
        scan(main, "a=3&b=nothing");
        awaitToast("二维码无效");
    }

    @Test
    public void storeCodePaysFloorCodeSearchesAndFailedScanSays() {
        MainActivity main = mainWithCamera();
        scan(main, "a=4&b=store1");
        await(() -> Gestures.popup() != null && Gestures.popup().isShowing());
        View popup = Gestures.popup().getContentView();
        assertEquals("川味小馆", text(popup, R.id.name));
        assertEquals("一食堂二楼", text(popup, R.id.address));
        for (String amount : new String[]{"", "0"}) {
            ((EditText) popup.findViewById(R.id.num)).setText(amount);
            popup.findViewById(R.id.confirm).performClick();
            assertEquals("请输入支付金额", toast());
        }
        ((EditText) popup.findViewById(R.id.num)).setText("20");
        popup.findViewById(R.id.confirm).performClick();
        awaitToast("支付未完成");
        assertEquals(0, backend.table("store_payments").size());
        backend.allowPayments(true);
        popup.findViewById(R.id.confirm).performClick();
        awaitToast("支付成功");
        JsonObject pay = backend.find("store_payments", "user_id", 1);
        assertEquals(1, pay.get("store_id").getAsInt());
        assertEquals(20, pay.get("money").getAsInt());
        assertFalse(Gestures.popup().isShowing());

        scan(main, "a=2&b=F2");
        Intent search = started(main);
        assertEquals(FoodSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("F2", search.getStringExtra("floor_content"));
        scan(main, "");
        assertEquals("解析二维码失败", toast());
    }
}
