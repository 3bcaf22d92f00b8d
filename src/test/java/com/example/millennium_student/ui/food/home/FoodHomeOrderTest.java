package com.example.millennium_student.ui.food.home;

import static com.example.millennium_student.ui.food.home.FoodOrderingTest.count;
import static com.example.millennium_student.ui.food.home.FoodOrderingTest.list;
import static com.example.millennium_student.ui.food.home.FoodOrderingTest.pop;
import static com.example.millennium_student.ui.food.home.FoodOrderingTest.popup;
import static com.example.millennium_student.ui.food.home.FoodOrderingTest.root;
import static com.example.millennium_student.ui.food.home.FoodOrderingTest.row;
import static com.example.millennium_student.ui.food.home.FoodOrderingTest.tap;
import static com.example.millennium_student.ui.food.home.FoodOrderingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.example.millennium_student.BackendTest;
import com.example.millennium_student.R;
import com.example.millennium_student.ui.food.FoodActivity;
import com.example.millennium_student.ui.home.HomeMessageActivity;
import com.example.millennium_student.ui.home.express.PaymentActivity;
import com.example.millennium_student.ui.home.express.RemarkActivity;
import com.example.millennium_student.ui.Gestures;
import com.example.millennium_student.ui.mine.address.AddressActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The takeout home tab, and confirming an order.
 */
public class FoodHomeOrderTest extends BackendTest {
    /**
     * Runs after every test and pairs with the screens opened through FoodOrderingTest.open.
     */
    @After
    public void destroyScreens() {
        FoodOrderingTest.closeAll();
    }

    /**
     * Reads the name text of the store row at the given position in the home list.
     */
    private static String storeName(View root, int position) {
        return text(row(root, R.id.recyclerView, position), R.id.name);
    }

    /**
     * Page size shows in the counts: the first page holds 20 stores, and one load more brings the
     * list to 22, whose last row is 小吃17, the final copy inserted.
     */
    @Test
    public void homeShowsTheSchoolsStoresPagesAndChangesSchool() {
        for (int i = 0; i < 18; i++) {
            // deepCopy leaves the seeded store 2 unchanged while the copies are renamed 小吃0 to
            // 小吃17.
            JsonObject store = backend.find("stores", "id", 2).deepCopy();
            store.addProperty("name", "小吃" + i);
            backend.insert("stores", store);
        }
        // A bare AppCompatActivity hosts the fragment in android.R.id.content, and commitNow makes
        // the fragment's view exist on the very next line.
        AppCompatActivity host = FoodOrderingTest.open(AppCompatActivity.class, new Intent());
        FoodHomeFragment home = new FoodHomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        View root = home.getView();
        // Waits for the first page of 20, because the reply arrives from the backend thread.
        await(() -> count(root, R.id.recyclerView) == 20);
        assertEquals("师范大学", text(root, R.id.school_text));
        assertEquals(3, count(root, R.id.nav_recycle));
        assertEquals(3, count(root, R.id.cou_recycle));
        assertEquals("满30减5", text(row(root, R.id.cou_recycle, 0), R.id.name));
        // Load more appends the next page; pull to refresh starts again from page 1.
        NestedScrollView scroll = root.findViewById(R.id.nes_view);
        // With the scroll view at its end, an upward drag means load more; at its top, a downward
        // drag means refresh.
        scroll.scrollTo(0, 100000);
        Gestures.pull(root.findViewById(R.id.refresh), false);
        await(() -> count(root, R.id.recyclerView) == 22);
        assertEquals("小吃17", storeName(root, 21));
        scroll.scrollTo(0, 0);
        Gestures.pull(root.findViewById(R.id.refresh), true);
        // Refresh replaces the list, so it shows 20 rows again, not 42.
        await(() -> count(root, R.id.recyclerView) == 20);
        // A store opens its page; a closed one does not; a nav opens its category's stores.
        tap(row0(root));
        // getNextStartedActivity pops each intent, so every check sees only its own tap. Row 2 is
        // a closed store, and tapping it starts nothing.
        assertEquals("1", shadowOf(host).getNextStartedActivity().getStringExtra("id"));
        tap(row(root, R.id.recyclerView, 2));
        assertNull(shadowOf(host).getNextStartedActivity());
        tap(row(root, R.id.nav_recycle, 1));
        assertEquals("2", shadowOf(host).getNextStartedActivity().getStringExtra("category_id"));
        tap(row(root, R.id.cou_recycle, 2));
        assertEquals("2", shadowOf(host).getNextStartedActivity().getStringExtra("id"));
        tap(root.findViewById(R.id.notice));
        Intent notice = shadowOf(host).getNextStartedActivity();
        assertEquals(HomeMessageActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("2", notice.getStringExtra("type"));

        // After a load more, another school's list starts again from its page 1.
        scroll.scrollTo(0, 100000);
        Gestures.pull(root.findViewById(R.id.refresh), false);
        await(() -> count(root, R.id.recyclerView) == 22);
        // The picker pages its 25 schools; opened again, it starts from page 1.
        tap(root.findViewById(R.id.school_ll));
        // The first page holds 20 of the 25 schools; the second page brings the count to 25.
        await(() -> popup() != null && popup().isShowing() && count(pop(), R.id.recyclerView) == 20);
        Gestures.popupList().scrollBy(0, 100000);
        Gestures.pull(pop().findViewById(R.id.refresh), false);
        await(() -> count(pop(), R.id.recyclerView) == 25);
        // Dismissed and reopened, the picker is back at 20 rows, so it resets its paging each time
        // it opens.
        popup().dismiss();
        tap(root.findViewById(R.id.school_ll));
        await(() -> popup().isShowing() && count(pop(), R.id.recyclerView) == 20);
        // Row 3 is 理工大学, whose single store and single coupon replace the lists below.
        tap(row(pop(), R.id.recyclerView, 3));
        await(() -> count(root, R.id.recyclerView) == 1);
        assertEquals("理工大学", text(root, R.id.school_text));
        assertEquals("理工食堂", storeName(root, 0));
        assertEquals(1, count(root, R.id.cou_recycle));
        assertTrue(!popup().isShowing());
    }

    /**
     * Switches to the fourth tab and recreates the activity, as a configuration change would. The
     * restored fragments must not stack, so exactly one is visible and it is currentFragment. A
     * non-back key must leave the screen open, and back must finish it.
     */
    @Test
    public void foodScreenRestoredShowsOnePageAndOnlyBackCloses() {
        ActivityController<FoodActivity> screen = Robolectric.buildActivity(FoodActivity.class).setup();
        click(screen.get(), R.id.tab_four);
        screen.recreate();
        idle();
        FoodActivity food = screen.get();
        assertEquals(1, food.getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).count());
        assertTrue(food.currentFragment.isVisible());
        food.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(!food.isFinishing());
        food.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(food.isFinishing());
        // Destroys the activity this test built itself through its own controller.
        screen.destroy();
    }

    /**
     * Returns the last order of store 2 in the orders table, or null. It holds the backend's
     * monitor while iterating, so the walk cannot overlap code that holds the same lock.
     */
    private JsonObject order() {
        synchronized (backend) {
            JsonObject last = null;
            for (JsonElement e : backend.table("orders")) {
                if (e.getAsJsonObject().get("store_id").getAsInt() == 2) last = e.getAsJsonObject();
            }
            return last;
        }
    }

    private static String fee(View root, int position) {
        return text(row(root, R.id.recyclerView, position), R.id.peisongfei);
    }

    private static View row0(View root) {
        return row(root, R.id.recyclerView, 0);
    }

    /**
     * Waits for the choice dialog, picks its first item, then runs the callbacks that choice
     * posted.
     */
    private static void pickFirst() {
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
    }

    @Test
    public void confirmOrderWithFeesCouponsTimeRemarkAddressAndSubmit() {
        // Adds a user_coupons row for user 1 with coupon_id 3 and status 0 before the screen
        // loads.
        backend.insert("user_coupons", JsonParser.parseString("{user_id:1,coupon_id:3,status:0}").getAsJsonObject());
        // id "2" confirms only store 2's cart.
        ConOrderActivity confirm = FoodOrderingTest.open(ConOrderActivity.class, new Intent().putExtra("id", "2"));
        View root = root(confirm);
        // 8 + 2 x 12 less 满15减2, and the store's delivery fee 1.
        await(() -> "¥31".equals(text(confirm, R.id.all_price)));
        assertEquals("1号宿舍楼3楼302", text(confirm, R.id.address));
        assertEquals("张同学   13800000000", text(confirm, R.id.name));
        assertEquals("¥1", text(row0(root), R.id.peisongfei));
        // Pickup drops the delivery fee of 1, taking the total from 31 to 30; switching back to
        // delivery adds it again.
        click(confirm, R.id.ziqu);
        assertEquals("¥30", text(confirm, R.id.all_price));
        click(confirm, R.id.peisong);
        assertEquals("¥31", text(confirm, R.id.all_price));

        // A store coupon gives up the store's activity; a platform coupon keeps it; none is none.
        tap(row0(root).findViewById(R.id.cou_rl));
        await(() -> popup() != null && popup().isShowing() && count(pop(), R.id.cou_recycle) == 2);
        assertEquals("2027-12-31到期|2027-03-31到期", text(row(pop(), R.id.cou_recycle, 0), R.id.time) + "|" + text(row(pop(), R.id.cou_recycle, 1), R.id.time));
        tap(row(pop(), R.id.cou_recycle, 1));
        assertEquals("¥30", text(confirm, R.id.all_price));
        // The coupons already chosen are not offered again.
        tap(row0(root).findViewById(R.id.cou_rl));
        // Once a coupon is chosen, only one of the two is still offered. no_cou clears the choice,
        // the total goes back to ¥31, and both coupons return.
        await(() -> popup().isShowing() && count(pop(), R.id.cou_recycle) == 1);
        tap(pop().findViewById(R.id.no_cou));
        assertEquals("¥31", text(confirm, R.id.all_price));
        tap(row0(root).findViewById(R.id.cou_rl));
        await(() -> popup().isShowing() && count(pop(), R.id.cou_recycle) == 2);
        tap(row(pop(), R.id.cou_recycle, 0));
        // Row 0 gives ¥29: 32 for the goods, less the activity's 2 and the coupon's 2, plus the
        // fee of 1. These are the same amounts the stored order carries below.
        assertEquals("¥29", text(confirm, R.id.all_price));

        tap(row0(root).findViewById(R.id.time_rl));
        pickFirst();
        assertEquals("00:30", text(row0(root), R.id.time));
        tap(row0(root).findViewById(R.id.remark_rl));
        Intent remark = shadowOf(confirm).getNextStartedActivity();
        assertEquals(RemarkActivity.class.getName(), remark.getComponent().getClassName());
        // Delivers RemarkActivity's result with result code 100 and the remark in the extra data.
        shadowOf(confirm).receiveResult(remark, 100, new Intent().putExtra("data", "少放辣"));
        assertEquals("少放辣", text(row0(root), R.id.remark));

        // A second address record, with status "0" and an address field of just "518".
        JsonObject other = backend.find("addresses", "id", 1).deepCopy();
        other.addProperty("status", "0");
        other.addProperty("address", "518");
        int otherId = backend.insert("addresses", other);
        click(confirm, R.id.address_rl);
        Intent pick = shadowOf(confirm).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("result", pick.getStringExtra("type"));
        // Result code 102. The label is used only for display; the order below stores the record's
        // own field "518", which belongs to the chosen id.
        shadowOf(confirm).receiveResult(pick, 102, new Intent().putExtra("address", "1号宿舍楼3楼518")
                .putExtra("id", "" + otherId).putExtra("name", "张同学   13800000000"));
        assertEquals("1号宿舍楼3楼518", text(confirm, R.id.address));
        idle();

        click(confirm, R.id.all_pay);
        // peek waits without consuming, so the intent is still there for getNextStartedActivity.
        await(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(29.0, Double.parseDouble(pay.getStringExtra("pay_amount")), 0);
        JsonObject order = order();
        assertEquals("" + order.get("id").getAsInt(), pay.getStringExtra("order_id"));
        assertEquals("29", order.get("pay_amount").getAsString());
        // Status 4, an empty cart for store 2, and coupon_id 9 with status 1 are what submitting
        // leaves in the backend.
        assertEquals(4, order.get("order_status_id").getAsInt());
        assertEquals("2", order.get("activity_amount").getAsString());
        assertEquals("2", order.get("coupon_amount").getAsString());
        assertEquals("00:30", order.get("shipping_time").getAsString());
        assertEquals("少放辣", order.get("user_message").getAsString());
        assertEquals("518", order.get("receiver_address").getAsString());
        assertNull(backend.find("cart", "store_id", 2));
        assertEquals(1, backend.find("user_coupons", "coupon_id", 9).get("status").getAsInt());
    }

    @Test
    public void confirmOrderChecksAddressPhoneAndPickupTime() {
        // From the cart's pay button: every store's selected items, no delivery/pickup switch.
        ConOrderActivity whole = FoodOrderingTest.open(ConOrderActivity.class, new Intent().putExtra("id", ""));
        await(() -> count(root(whole), R.id.recyclerView) == 1 && "¥31".equals(text(whole, R.id.all_price)));
        assertEquals(View.GONE, whole.findViewById(R.id.ll1).getVisibility());
        // Over two stores, each row shows its own store's fee (川味小馆 2, 甜心奶茶 1; 0 until they come).
        backend.insert("cart", JsonParser.parseString("{user_id:1,store_id:1,goods_id:1,sku_id:'',pocket:1,num:1,is_select:1}").getAsJsonObject());
        View two = root(FoodOrderingTest.open(ConOrderActivity.class, new Intent().putExtra("id", "")));
        await(() -> count(two, R.id.recyclerView) == 2 && "¥2|¥1".equals(fee(two, 0) + "|" + fee(two, 1)));
        assertEquals("川味小馆", text(row(two, R.id.recyclerView, 0), R.id.store_name));
        // A store whose fee fails keeps 0; the other store's fee still counts: 18 + 30 + 1.
        Backend.Endpoint fees = backend.endpoint("getRunningExpenses");
        backend.on("getRunningExpenses", r -> {
            // Refusal makes the backend answer store 1's fee request with an error.
            if ("1".equals(r.get("store_id"))) throw new Backend.Refusal("超出配送范围");
            return fees.handle(r);
        });
        ConOrderActivity failed = FoodOrderingTest.open(ConOrderActivity.class, new Intent().putExtra("id", ""));
        await(() -> "¥49".equals(text(failed, R.id.all_price)));
        assertEquals("¥0|¥1", fee(root(failed), 0) + "|" + fee(root(failed), 1));
        // Restored so that later screens in this test get normal fees.
        backend.on("getRunningExpenses", fees);

        // With the seed address's status set to "0", the screen opens showing no address.
        backend.find("addresses", "id", 1).addProperty("status", "0");
        ConOrderActivity confirm = FoodOrderingTest.open(ConOrderActivity.class, new Intent().putExtra("id", "2"));
        await(() -> count(root(confirm), R.id.recyclerView) == 1);
        assertEquals("", text(confirm, R.id.address));
        // Pay checks the address first, then under pickup the phone, then the pickup time; each
        // missing item shows its own toast.
        click(confirm, R.id.all_pay);
        assertEquals("请选择收货地址", toast());
        click(confirm, R.id.address_rl);
        shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivity(), 102,
                new Intent().putExtra("address", "1号宿舍楼3楼302").putExtra("id", "1").putExtra("name", "张同学"));
        click(confirm, R.id.ziqu);
        click(confirm, R.id.all_pay);
        assertEquals("请输入手机号", toast());
        ((EditText) confirm.findViewById(R.id.phone)).setText("13800000000");
        idle();
        click(confirm, R.id.all_pay);
        assertEquals("请选择自取时间", toast());
        click(confirm, R.id.time);
        pickFirst();
        assertEquals("00:30", text(confirm, R.id.time));
        click(confirm, R.id.all_pay);
        await(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        JsonObject order = order();
        // View.VISIBLE is the int 0, so this expects shipping_type 0.
        assertEquals(View.VISIBLE, order.get("shipping_type").getAsInt());
        // Pickup leaves out the fee, giving 30, as the screen showed with ziqu in the previous
        // test.
        assertEquals("30", order.get("pay_amount").getAsString());
        assertEquals("13800000000", order.get("receiver_mobile").getAsString());
        // The receipt code is four characters long.
        assertEquals(4, order.get("receipt_code").getAsString().length());
    }
}
