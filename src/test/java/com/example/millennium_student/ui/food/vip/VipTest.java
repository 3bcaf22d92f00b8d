/*
 * Drives the VIP membership screens in Robolectric against a backend fixture. A package chosen in
 * NoVipFragment starts PaymentActivity for a result. That payment is refused until
 * backend.allowPayments(true), and once it succeeds it sets is_vip and vip_end_time on user 1.
 * Handing RESULT_OK back makes the host reload and store the "isVip" preference as "1", and that
 * preference decides whether FoodActivity's second tab shows NoVipFragment or VipFragment. The
 * tests rely on the JsonObject from backend.find being the stored row, so it reflects later
 * backend writes.
 */
package com.example.millennium_student.ui.food.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.millennium_student.BackendTest;
import com.example.millennium_student.R;
import com.example.millennium_student.ui.food.FoodActivity;
import com.example.millennium_student.utils.DateUtil;
import com.example.millennium_student.ui.home.express.PaymentActivity;
import com.example.millennium_student.utils.SPUtils;
import com.google.gson.JsonObject;
import com.jiubaisoft.library.base.view.BaseSingleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;

public class VipTest extends BackendTest {
    /**
     * Reads the TextView with this id inside the row-th laid-out child of the list; getChildAt
     * counts attached views, so rows must already be laid out, which is why callers wait on
     * getChildCount first.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void buyingAPackageIsUnpaidUntilAllowedThenMakesAMember() {
        // Hosts NoVipFragment in a bare BaseSingleActivity; commitNow attaches it synchronously,
        // so getView() is non-null straight after.
        BaseSingleActivity host = Robolectric.buildActivity(BaseSingleActivity.class).setup().get();
        NoVipFragment page = new NoVipFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView packages = page.getView().findViewById(R.id.jia_recycle);
        // The package rows load asynchronously; two packages come back, and row 0 is the monthly
        // package priced 9.90.
        await(() -> packages.getChildCount() == 2);
        assertEquals("月卡会员", text(packages, 0, R.id.name));
        assertEquals("¥9.90", text(packages, 0, R.id.price));
        // The tap starts payment for a result: order_id carries the package id, type "1" marks a
        // VIP purchase, and pay_amount is the price without the currency sign.
        packages.getChildAt(0).performClick();
        idle();
        ShadowActivity.IntentForResult buy = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(PaymentActivity.class.getName(), buy.intent.getComponent().getClassName());
        assertEquals("1", buy.intent.getStringExtra("order_id"));
        assertEquals("1", buy.intent.getStringExtra("type"));
        assertEquals("9.90", buy.intent.getStringExtra("pay_amount"));

        // Payments are not yet allowed, so this first attempt is refused and is_vip stays 0: a
        // refused payment grants nothing.
        PaymentActivity pay = open(PaymentActivity.class, buy.intent);
        click(pay, R.id.pay);
        awaitToast("支付未完成");
        JsonObject user = backend.find("users", "id", 1);
        assertEquals(0, user.get("is_vip").getAsInt());
        // idle lets the allowance settle before the same payment screen is tapped again.
        backend.allowPayments(true);
        idle();
        click(pay, R.id.pay);
        awaitToast("支付成功");
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        long end = user.get("vip_end_time").getAsLong();
        // Worked number: a 30-day package ends at now in seconds plus 30 × 86400 = 2,592,000
        // seconds; the 60-second slack covers the time between the backend write and this check.
        assertTrue(Math.abs(end - (System.currentTimeMillis() / 1000 + 30 * 86400)) < 60);

        // Back on the page, the reload finds the member and the VIP tab will show the member page.
        shadowOf(host).receiveResult(buy.intent, Activity.RESULT_OK, null);
        await(() -> "1".equals(SPUtils.get(context, "isVip", "")));
    }

    @Test
    public void purchasesListThePackagesBought() {
        backend.allowPayments(true);
        // Pays package 2 directly with amount "25.00", skipping the package list, so the purchase
        // list has exactly one row to show.
        PaymentActivity pay = open(PaymentActivity.class, new Intent().putExtra("order_id", "2").putExtra("type", "1").putExtra("pay_amount", "25.00"));
        click(pay, R.id.pay);
        awaitToast("支付成功");
        VipListActivity a = open(VipListActivity.class);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        await(() -> list.getChildCount() == 1);
        assertEquals("季卡会员", text(list, 0, R.id.name));
        // The value column shows the amount paid with a "¥" prefix, not the package's own price
        // field.
        assertEquals("¥25.00", text(list, 0, R.id.value));
    }

    /**
     * Overload for any view tree, used for the member page and the popup content.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * The idle after the click lets FoodActivity swap fragments before the caller inspects
     * currentFragment.
     */
    private static void tab(FoodActivity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    @Test
    public void memberPageAfterBuyingThroughTheFoodTabs() {
        FoodActivity a = open(FoodActivity.class);
        // With no "isVip" preference set, the second tab must open the package list.
        tab(a, R.id.tab_two);
        assertTrue(a.currentFragment instanceof NoVipFragment);
        RecyclerView packages = a.currentFragment.getView().findViewById(R.id.jia_recycle);
        await(() -> packages.getChildCount() == 2);
        packages.getChildAt(0).performClick();
        idle();
        ShadowActivity.IntentForResult buy = shadowOf(a).getNextStartedActivityForResult();
        backend.allowPayments(true);
        PaymentActivity pay = open(PaymentActivity.class, buy.intent);
        click(pay, R.id.pay);
        awaitToast("支付成功");
        // Returning RESULT_OK to FoodActivity triggers the reload that writes "isVip"; the wait
        // below covers that asynchronous step.
        shadowOf(a).receiveResult(buy.intent, Activity.RESULT_OK, null);
        await(() -> "1".equals(SPUtils.get(context, "isVip", "")));

        // Leaving and re-entering the tab makes it pick its fragment again now that the preference
        // says member.
        tab(a, R.id.tab_one);
        tab(a, R.id.tab_two);
        assertTrue(a.currentFragment instanceof VipFragment);
        View page = a.currentFragment.getView();
        await(() -> text(page, R.id.name).equals("张同学"));
        String end = backend.find("users", "id", 1).get("vip_end_time").getAsString();
        // vip_end_time is in seconds, while DateUtil takes milliseconds like
        // System.currentTimeMillis, hence × 1000.
        String endDate = DateUtil.getDateToDay(Long.parseLong(end) * 1000);
        assertEquals(endDate + "到期", text(page, R.id.time));
        // These figures come from the fixture: 5.00 saved, 30 days left after one monthly package,
        // one item counted, and two coupons and two packages listed.
        assertEquals("5.00", text(page, R.id.save_price));
        assertEquals("请在会员有效期(剩余30天)内购买和使用", text(page, R.id.text));
        assertEquals("1", text(page, R.id.num));
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.quan_recycle)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.jia_recycle)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.xufei).getVisibility());

        // The validity popup leads to the purchases.
        page.findViewById(R.id.time_ll).performClick();
        idle();
        // The popup is read from the application shadow because it is not part of the page's view
        // tree.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        String today = DateUtil.getDateToDay(System.currentTimeMillis());
        assertEquals("有效期" + today + "-" + endDate, text(popup.getContentView(), R.id.time));
        popup.getContentView().findViewById(R.id.look).performClick();
        idle();
        // The popup's look entry opens the purchase list and must also dismiss the popup.
        assertEquals(VipListActivity.class.getName(), started(a).getComponent().getClassName());
        assertTrue(!popup.isShowing());

        // Renew shows the packages in the same tab; paying there moves the member page's end on.
        page.findViewById(R.id.xufei).performClick();
        idle();
        // Renew shows NoVipFragment in the same tab rather than starting a new screen, and it must
        // be visible, not just added.
        assertTrue(a.currentFragment instanceof NoVipFragment);
        assertTrue(a.currentFragment.isVisible());
        RecyclerView more = a.currentFragment.getView().findViewById(R.id.jia_recycle);
        await(() -> more.getChildCount() == 2);
        more.getChildAt(0).performClick();
        idle();
        // Payments are still allowed from earlier, so this second purchase succeeds without a
        // refusal first.
        click(open(PaymentActivity.class, shadowOf(a).getNextStartedActivityForResult().intent), R.id.pay);
        // No result is handed back here, so the wait is on the backend row itself before the tab
        // is re-entered.
        await(() -> backend.find("users", "id", 1).get("vip_end_time").getAsLong() > Long.parseLong(end));
        tab(a, R.id.tab_one);
        tab(a, R.id.tab_two);
        assertTrue(a.currentFragment instanceof VipFragment);
        // The member page view captured before renewing must come back, and the remaining days go
        // from 30 to 60, which shows that renewal extends from the old end rather than from today.
        await(() -> text(page, R.id.text).equals("请在会员有效期(剩余60天)内购买和使用"));
    }

    @Test
    public void anEndedMembershipIsNoLongerInForce() {
        JsonObject user = backend.find("users", "id", 1);
        user.addProperty("is_vip", 1);
        // The membership ended one day ago (now in seconds minus 86400), while the preference
        // below still claims member, so the tab opens VipFragment first.
        user.addProperty("vip_end_time", System.currentTimeMillis() / 1000 - 86400);
        SPUtils.put(context, "isVip", "1");
        FoodActivity a = open(FoodActivity.class);
        tab(a, R.id.tab_two);
        View page = a.currentFragment.getView();
        // With no valid membership, the text drops the days-left part and renew is hidden.
        await(() -> text(page, R.id.text).equals("请在会员有效期内购买和使用"));
        assertEquals(View.GONE, page.findViewById(R.id.xufei).getVisibility());
        // The member page found no member, so the next tap shows the packages.
        assertEquals("0", SPUtils.get(context, "isVip", ""));
        // The page has reset the preference to "0", so re-entering the tab now picks the package
        // list.
        tab(a, R.id.tab_two);
        assertTrue(a.currentFragment instanceof NoVipFragment);
    }

    @Test
    public void aFailedLoadOpensNoValidity() {
        SPUtils.put(context, "isVip", "1");
        // The member-page load is refused with a message, which must surface as a toast.
        backend.on("TakeoutNoVipiIndex", r -> {
            throw new backend.Backend.Refusal("服务繁忙");
        });
        FoodActivity a = open(FoodActivity.class);
        tab(a, R.id.tab_two);
        awaitToast("服务繁忙");
        // After a failed load there is no end date, so tapping the validity row must open no
        // popup.
        a.currentFragment.getView().findViewById(R.id.time_ll).performClick();
        idle();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == null);
    }
}
