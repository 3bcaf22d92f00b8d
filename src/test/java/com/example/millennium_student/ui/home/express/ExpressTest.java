/*
 * Tests the errand flow against a backend fixture: RemarkActivity's result, PaymentActivity's
 * routing of its extras to express orders, food orders, rider tips and VIP packages,
 * ExpressActivity's form and its ordered checks, and the order list and detail screens. Screens
 * started for a result are run through answer(), which opens the requested screen, lets a lambda
 * act on it and feeds its result back, and pickAddress and pickCoupon are built on it. Payments
 * are refused until backend.allowPayments(true). The JsonObjects from backend.insert and
 * backend.find are the stored rows, so assertions on them see the backend's later writes.
 */
package com.example.millennium_student.ui.home.express;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.example.millennium_student.ui.mine.address.AddressTest.clickRow;
import static com.example.millennium_student.ui.mine.address.AddressTest.latestPopup;
import static com.example.millennium_student.ui.mine.address.AddressTest.pickFromPopup;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.millennium_student.BackendTest;
import com.example.millennium_student.R;
import com.example.millennium_student.ui.login.AgreeActivity;
import com.example.millennium_student.ui.mine.address.AddressActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import androidx.recyclerview.widget.RecyclerView;

public class ExpressTest extends BackendTest {

    private PaymentActivity payment(String... extras) {
        // Extras come as key, value pairs; an odd count would index past the end of the array.
        Intent intent = new Intent(context, PaymentActivity.class);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return open(PaymentActivity.class, intent);
    }

    /** Taps pay and waits for the backend's answer. */
    private static String pay(PaymentActivity screen) {
        // Counting toasts first makes the wait end only on a new toast, even one with the same
        // text as before; the latest text is returned.
        int before = ShadowToast.shownToastCount();
        click(screen, R.id.pay);
        await(() -> ShadowToast.shownToastCount() > before);
        return toast();
    }

    @Test
    public void remarkIsHandedBackWithCode100() {
        // The data extra pre-fills the text field.
        RemarkActivity remark = open(RemarkActivity.class, new Intent(context, RemarkActivity.class).putExtra("data", "放门口"));
        EditText edit = remark.findViewById(R.id.edit);
        assertEquals("放门口", edit.getText().toString());
        edit.setText("轻拿轻放");
        click(remark, R.id.confirm);
        assertTrue(remark.isFinishing());
        // The result code is 100, not RESULT_OK, so a caller must match 100.
        assertEquals(100, shadowOf(remark).getResultCode());
        assertEquals("轻拿轻放", shadowOf(remark).getResultIntent().getStringExtra("data"));
    }

    @Test
    public void payIsRefusedUntilAllowedThenTheOrderIsPaid() {
        PaymentActivity screen = payment("pay_amount", "3", "order_id", "100001");
        // The amount is shown as given, with only "¥" prepended.
        assertEquals("¥3", ((TextView) screen.findViewById(R.id.price)).getText().toString());
        // A refused payment keeps the screen open and leaves order 100001 at status 4.
        assertEquals("支付未完成", pay(screen));
        assertFalse(screen.isFinishing());
        JsonObject order = backend.find("express_orders", "id", 100001);
        assertEquals(4, order.get("order_status_id").getAsInt());

        backend.allowPayments(true);
        // A successful payment finishes with RESULT_OK, sets status 1 and pay_time, and issues a
        // receipt code.
        assertEquals("支付成功", pay(screen));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(1, order.get("order_status_id").getAsInt());
        assertTrue(order.get("pay_time").getAsLong() > 0);
        assertFalse(order.get("receipt_code").getAsString().isEmpty());
        // Paid once: a second payment is refused.
        assertEquals("订单已支付", pay(payment("pay_amount", "3", "order_id", "100001")));
    }

    @Test
    public void payFindsEachKindInItsOwnTable() {
        // Payments stay allowed until near the end of this test.
        backend.allowPayments(true);
        JsonObject food = new JsonObject();
        food.addProperty("user_id", 1);
        food.addProperty("order_status_id", 4);
        // A food order for user 1, one for user 2, and a 30-day package are inserted, and their
        // ids drive the cases below.
        int foodId = backend.insert("orders", food);
        JsonObject other = new JsonObject();
        other.addProperty("user_id", 2);
        other.addProperty("order_status_id", 4);
        int otherId = backend.insert("orders", other);
        JsonObject pkg = new JsonObject();
        pkg.addProperty("name", "月卡");
        pkg.addProperty("amount", "9.9");
        pkg.addProperty("days", 30);
        int pkgId = backend.insert("vip_packages", pkg);

        // A food order (ConOrderActivity's extras), and someone else's order, which is not found.
        assertEquals("支付成功", pay(payment("pay_amount", "20", "order_id", "" + foodId, "order_type", "1", "type", "2")));
        // The food order is paid, so its status goes from 4 to 1.
        assertEquals(1, food.get("order_status_id").getAsInt());
        // Another user's order counts as missing and keeps status 4.
        assertEquals("订单不存在", pay(payment("pay_amount", "20", "order_id", "" + otherId, "order_type", "1", "type", "2")));
        assertEquals(4, other.get("order_status_id").getAsInt());
        // An express id is no food order.
        assertEquals("订单不存在", pay(payment("pay_amount", "3", "order_id", "100001", "type", "2")));
        // A checkout over two stores pays both of its orders.
        JsonObject second = new JsonObject();
        // A second unpaid order for user 1, plus the first one reset to 4, so both must change
        // again.
        second.addProperty("user_id", 1);
        second.addProperty("order_status_id", 4);
        int secondId = backend.insert("orders", second);
        food.addProperty("order_status_id", 4);
        // Comma-separated ids pay every listed order; the amount 40 is 20 + 20.
        assertEquals("支付成功", pay(payment("pay_amount", "40", "order_id", foodId + "," + secondId, "type", "2")));
        assertEquals(1, food.get("order_status_id").getAsInt());
        assertEquals(1, second.get("order_status_id").getAsInt());
        // Without a type, an id that is no express order is a food order (OrderDetail1Activity's extras).
        JsonObject unpaid = new JsonObject();
        unpaid.addProperty("user_id", 1);
        unpaid.addProperty("order_status_id", 4);
        // With no type extra, an id that is not an express order is paid as a food order.
        int unpaidId = backend.insert("orders", unpaid);
        assertEquals("支付成功", pay(payment("pay_amount", "20", "order_id", "" + unpaidId)));
        assertEquals(1, unpaid.get("order_status_id").getAsInt());

        // A tip for the food order's rider.
        assertEquals("支付成功", pay(payment("order_type", "2", "type", "3", "pay_amount", "5", "order_id", "" + foodId, "shipping_userid", "7")));
        // The tip is stored against the food order's id, with the amount and the rider id taken
        // from the extras.
        JsonObject tip = backend.find("tips", "order_id", foodId);
        assertEquals("5", tip.get("amount").getAsString());
        assertEquals(7, tip.get("shipping_userid").getAsInt());

        // A VIP package: a purchase row and a membership that runs for the package's days.
        assertEquals("支付成功", pay(payment("order_id", "" + pkgId, "type", "1", "pay_amount", "9.9")));
        JsonObject user = backend.find("users", "id", 1);
        assertEquals(1, user.get("is_vip").getAsInt());
        // Integer division in whole days: a 30-day end is 2,592,000 seconds ahead, and once a
        // second has passed (2,591,999 / 86400) it gives 29, so both 29 and 30 are accepted.
        long days = (user.get("vip_end_time").getAsLong() - System.currentTimeMillis() / 1000) / 86400;
        assertTrue(days >= 29 && days <= 30);
        // The purchase row links user 1 to the package.
        assertEquals(pkgId, backend.find("vip_orders", "user_id", 1).get("package_id").getAsInt());

        backend.allowPayments(false);
        // With payments refused again, the same package adds no second vip_orders row.
        assertEquals("支付未完成", pay(payment("order_id", "" + pkgId, "type", "1", "pay_amount", "9.9")));
        assertEquals(1, backend.table("vip_orders").size());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Runs the screen that caller started for a result with act, and hands its result back. */
    private static <T extends Activity> T answer(Activity caller, Class<T> type, java.util.function.Consumer<T> act) {
        // The for-result record supplies the intent to run and to answer.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        // Also pops the same start from the plain started list, so a later started() or
        // peekNextStartedActivity in the test sees only newer starts.
        shadowOf(caller).getNextStartedActivity();
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        T screen = open(type, request.intent);
        act.accept(screen);
        // The lambda must finish the screen, so there is a result to return.
        assertTrue(screen.isFinishing());
        // Hands the screen's code and intent back, as the framework would, and idle lets the
        // caller process them.
        shadowOf(caller).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
        return screen;
    }

    private static void pickAddress(ExpressActivity express, int row) {
        answer(express, AddressActivity.class, list -> {
            RecyclerView rows = list.findViewById(R.id.recyclerView);
            // Addresses load asynchronously; the wait ensures the wanted row exists before
            // clicking it.
            await(() -> rows.getAdapter().getItemCount() > row);
            clickRow(rows, row);
        });
    }

    private static void pickCoupon(ExpressActivity express, int row) {
        answer(express, CouActivity.class, screen -> {
            RecyclerView rows = screen.findViewById(R.id.recyclerView);
            // A negative row means choosing no coupon.
            if (row < 0) {
                click(screen, R.id.no_con);
                return;
            }
            // The adapter is set only after loading, so it is null-checked before its count is
            // read.
            await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > row);
            clickRow(rows, row);
        });
    }

    @Test
    public void sendOrderWithPointAddressSizeSlotCouponRemarkAndCode() {
        ExpressActivity express = open(ExpressActivity.class);
        // The checks, in their order.
        click(express, R.id.confirm);
        assertEquals("请选择快递点", toast());
        click(express, R.id.guding);
        assertEquals("请先选择快递点", toast());
        click(express, R.id.coupon_rl);
        assertEquals("请选择地址", toast());

        // The popup shown before is kept so pickFromPopup can pick from the one this click opens.
        PopupWindow before = latestPopup();
        click(express, R.id.qu_rl2);
        pickFromPopup(before, 0);
        assertEquals("菜鸟驿站(南门)", text(express, R.id.qu_text2));
        // With a point set, confirm now stops at the address.
        click(express, R.id.confirm);
        assertEquals("请选择地址", toast());

        click(express, R.id.shou_rl2);
        pickAddress(express, 0);
        assertEquals("1号宿舍楼3楼302", text(express, R.id.shou_text2));
        assertEquals("张同学   13800000000", text(express, R.id.name2));
        // The fee appears once both point and address are set: ¥3 for the default size.
        await(() -> "¥3".equals(text(express, R.id.price)));

        // Big costs 2 more: the fee follows the size, and so does the coupon list; no coupon, then one.
        click(express, R.id.big);
        // Big adds 2: 3 + 2 = 5; small returns to 3.
        await(() -> "¥5".equals(text(express, R.id.price)));
        click(express, R.id.small);
        await(() -> "¥3".equals(text(express, R.id.price)));
        click(express, R.id.big);
        click(express, R.id.coupon_rl);
        // Choosing no coupon keeps the big size's ¥5.
        pickCoupon(express, -1);
        await(() -> "¥5".equals(text(express, R.id.price)));
        click(express, R.id.coupon_rl);
        pickCoupon(express, 0);
        // Coupon 0 takes 1 off: 5 − 1 = 4.
        assertEquals("-1", text(express, R.id.coupon));
        await(() -> "¥4".equals(text(express, R.id.price)));

        // Fixed time: the point's slots, the first chosen; real time hides them.
        click(express, R.id.guding);
        RecyclerView slots = express.findViewById(R.id.recyclerView);
        // Fixed time loads the point's six delivery slots.
        await(() -> slots.getAdapter() != null && slots.getAdapter().getItemCount() == 6);
        click(express, R.id.shishi);
        // Real time hides the slot list.
        assertEquals(View.GONE, slots.getVisibility());
        RecyclerView.Adapter<?> first = slots.getAdapter();
        click(express, R.id.guding);
        // Choosing fixed time again installs a fresh adapter; waiting for it stops the click from
        // landing on the old rows.
        await(() -> slots.getAdapter() != first);
        // This slot choice is what later makes the order's shipping_time "10:00".
        clickRow(slots, 2);

        click(express, R.id.remark_rl);
        // The remark screen returns its text, which the form then shows.
        answer(express, RemarkActivity.class, remark -> {
            ((EditText) remark.findViewById(R.id.edit)).setText("放门口");
            click(remark, R.id.confirm);
        });
        assertEquals("放门口", text(express, R.id.remark));
        click(express, R.id.code);

        click(express, R.id.agreement);
        // The agreement start is taken here so it is not mistaken for the payment start later.
        assertEquals(AgreeActivity.class.getName(), started(express).getComponent().getClassName());
        click(express, R.id.confirm);
        // Confirm is blocked until the agreement box is checked.
        assertEquals("请点击同意条款", toast());
        click(express, R.id.check);
        click(express, R.id.confirm);
        // The order is created asynchronously, and payment starts only after that.
        await(() -> shadowOf(express).peekNextStartedActivity() != null);
        Intent pay = started(express);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        // 4 is the big fee of 5 less the coupon's 1; the saved order is unpaid (status 4), weight
        // 2 is the big size, and is_real "0" is the fixed-time choice.
        assertEquals("4", pay.getStringExtra("pay_amount"));
        JsonObject order = backend.find("express_orders", "id", pay.getStringExtra("order_id"));
        assertEquals(4, order.get("order_status_id").getAsInt());
        assertEquals(2, order.get("weight").getAsInt());
        assertEquals("1", order.get("express_type").getAsString());
        assertEquals("0", order.get("is_real").getAsString());
        assertEquals("10:00", order.get("shipping_time").getAsString());
        assertEquals("0", order.get("is_code").getAsString());
        assertEquals("放门口", order.get("user_message").getAsString());
        assertEquals("跑腿立减券", order.get("coupon_name").getAsString());
        // The coupon is spent.
        assertEquals(1, backend.find("express_coupons", "id", 1).get("status").getAsInt());
    }

    @Test
    public void pickUpTabFillsItsOwnRowsAndOrdersRealTime() {
        // The pick-up tab swaps which section is visible.
        ExpressActivity express = open(ExpressActivity.class);
        click(express, R.id.qu);
        assertEquals(View.VISIBLE, express.findViewById(R.id.want_ji).getVisibility());
        assertEquals(View.GONE, express.findViewById(R.id.want_qu).getVisibility());
        // This tab fills its own rows (the shou_rl1, qu_rl1 and text1 ids) and takes point row 1.
        click(express, R.id.shou_rl1);
        pickAddress(express, 0);
        assertEquals("1号宿舍楼3楼302", text(express, R.id.shou_text1));
        PopupWindow before = latestPopup();
        click(express, R.id.qu_rl1);
        pickFromPopup(before, 1);
        assertEquals("京东快递(北门)", text(express, R.id.qu_text1));
        // With no coupon and no size change, this point and tab come to ¥4.
        await(() -> "¥4".equals(text(express, R.id.price)));
        click(express, R.id.check);
        // No fixed time was chosen, so the order is real-time.
        click(express, R.id.confirm);
        await(() -> shadowOf(express).peekNextStartedActivity() != null);
        JsonObject order = backend.find("express_orders", "id", started(express).getStringExtra("order_id"));
        // express_type is "2" for this tab, and with no coupon the coupon name is empty.
        assertEquals("2", order.get("express_type").getAsString());
        assertEquals("1", order.get("is_real").getAsString());
        assertEquals("4", order.get("pay_amount").getAsString());
        assertEquals("", order.get("coupon_name").getAsString());
    }

    @Test
    public void myOrdersOpenUnpaidAndPaidDetails() {
        ExOrderActivity orders = open(ExOrderActivity.class);
        RecyclerView rows = orders.findViewById(R.id.recyclerView);
        // The user has two express orders.
        await(() -> rows.getAdapter().getItemCount() == 2);
        clickRow(rows, 1);
        Intent unpaid = started(orders);
        // Row 1 is the unpaid order 100001; its intent carries id and isJi.
        assertEquals("100001", unpaid.getStringExtra("id"));
        assertEquals("2", unpaid.getStringExtra("isJi"));
        ExOrderDetailActivity detail = open(ExOrderDetailActivity.class, unpaid);
        // The pay button appears only after the detail loads for an unpaid order, and the code row
        // stays hidden.
        await(() -> detail.findViewById(R.id.pay).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.code_rl).getVisibility());
        assertEquals("小件", text(detail, R.id.weight));
        assertEquals("实时配送", text(detail, R.id.song_type));
        assertEquals(View.GONE, detail.findViewById(R.id.cou_rl).getVisibility());
        click(detail, R.id.pay);
        // Paying from the detail screen passes the order's amount and id.
        Intent pay = started(detail);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("3", pay.getStringExtra("pay_amount"));
        assertEquals("100001", pay.getStringExtra("order_id"));

        clickRow(rows, 0);
        ExOrderDetailActivity paid = open(ExOrderDetailActivity.class, started(orders));
        // Row 0 is paid: it shows a pickup code and hides pay.
        await(() -> "362514".equals(text(paid, R.id.order_code)));
        assertEquals(View.VISIBLE, paid.findViewById(R.id.code_rl).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.pay).getVisibility());
        assertEquals("取件码", text(paid, R.id.order_status));
        assertEquals("大件立减券", text(paid, R.id.cou));
        assertEquals("固定时间配送", text(paid, R.id.song_type));
        // The pay-time line starts with its label and the fixture's pay date.
        assertTrue(text(paid, R.id.pay_time).startsWith("支付时间    2026-01-01"));

        // Someone else's order is not shown.
        JsonObject other = backend.find("express_orders", "id", 100001);
        // Moving the order to user 2 makes opening it by id fail with a not-found toast, so the
        // detail screen checks who owns the order.
        other.addProperty("user_id", 2);
        open(ExOrderDetailActivity.class, new Intent(context, ExOrderDetailActivity.class).putExtra("id", "100001"));
        awaitToast("订单不存在");
    }
}
