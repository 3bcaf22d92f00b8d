package com.example.millennium_student.ui.home.express;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.millennium_student.BackendTest;
import com.example.millennium_student.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ExpressTest extends BackendTest {

    private PaymentActivity payment(String... extras) {
        Intent intent = new Intent(context, PaymentActivity.class);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return open(PaymentActivity.class, intent);
    }

    /** Taps pay and waits for the backend's answer. */
    private static String pay(PaymentActivity screen) {
        int before = ShadowToast.shownToastCount();
        click(screen, R.id.pay);
        await(() -> ShadowToast.shownToastCount() > before);
        return toast();
    }

    @Test
    public void remarkIsHandedBackWithCode100() {
        RemarkActivity remark = open(RemarkActivity.class, new Intent(context, RemarkActivity.class).putExtra("data", "放门口"));
        EditText edit = remark.findViewById(R.id.edit);
        assertEquals("放门口", edit.getText().toString());
        edit.setText("轻拿轻放");
        click(remark, R.id.confirm);
        assertTrue(remark.isFinishing());
        assertEquals(100, shadowOf(remark).getResultCode());
        assertEquals("轻拿轻放", shadowOf(remark).getResultIntent().getStringExtra("data"));
    }

    @Test
    public void payIsRefusedUntilAllowedThenTheOrderIsPaid() {
        PaymentActivity screen = payment("pay_amount", "3", "order_id", "100001");
        assertEquals("¥3", ((TextView) screen.findViewById(R.id.price)).getText().toString());
        assertEquals("支付未完成", pay(screen));
        assertFalse(screen.isFinishing());
        JsonObject order = backend.find("express_orders", "id", 100001);
        assertEquals(4, order.get("order_status_id").getAsInt());

        backend.allowPayments(true);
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
        backend.allowPayments(true);
        JsonObject food = new JsonObject();
        food.addProperty("user_id", 1);
        food.addProperty("order_status_id", 4);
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
        assertEquals(1, food.get("order_status_id").getAsInt());
        assertEquals("订单不存在", pay(payment("pay_amount", "20", "order_id", "" + otherId, "order_type", "1", "type", "2")));
        assertEquals(4, other.get("order_status_id").getAsInt());
        // An express id is no food order.
        assertEquals("订单不存在", pay(payment("pay_amount", "3", "order_id", "100001", "type", "2")));

        // A tip for the food order's rider.
        assertEquals("支付成功", pay(payment("order_type", "2", "type", "3", "pay_amount", "5", "order_id", "" + foodId, "shipping_userid", "7")));
        JsonObject tip = backend.find("tips", "order_id", foodId);
        assertEquals("5", tip.get("amount").getAsString());
        assertEquals(7, tip.get("shipping_userid").getAsInt());

        // A VIP package: a purchase row and a membership that runs for the package's days.
        assertEquals("支付成功", pay(payment("order_id", "" + pkgId, "type", "1", "pay_amount", "9.9")));
        JsonObject user = backend.find("users", "id", 1);
        assertEquals(1, user.get("is_vip").getAsInt());
        long days = (user.get("vip_end_time").getAsLong() - System.currentTimeMillis() / 1000) / 86400;
        assertTrue(days >= 29 && days <= 30);
        assertEquals(pkgId, backend.find("vip_orders", "user_id", 1).get("package_id").getAsInt());

        backend.allowPayments(false);
        assertEquals("支付未完成", pay(payment("order_id", "" + pkgId, "type", "1", "pay_amount", "9.9")));
        assertEquals(1, backend.table("vip_orders").size());
    }
}
