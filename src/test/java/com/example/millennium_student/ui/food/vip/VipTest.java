package com.example.millennium_student.ui.food.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.millennium_student.BackendTest;
import com.example.millennium_student.R;
import com.example.millennium_student.ui.home.express.PaymentActivity;
import com.example.millennium_student.utils.SPUtils;
import com.google.gson.JsonObject;
import com.jiubaisoft.library.base.view.BaseSingleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class VipTest extends BackendTest {
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void buyingAPackageIsUnpaidUntilAllowedThenMakesAMember() {
        BaseSingleActivity host = Robolectric.buildActivity(BaseSingleActivity.class).setup().get();
        NoVipFragment page = new NoVipFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView packages = page.getView().findViewById(R.id.jia_recycle);
        await(() -> packages.getChildCount() == 2);
        assertEquals("月卡会员", text(packages, 0, R.id.name));
        assertEquals("¥9.90", text(packages, 0, R.id.price));
        packages.getChildAt(0).performClick();
        idle();
        ShadowActivity.IntentForResult buy = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(PaymentActivity.class.getName(), buy.intent.getComponent().getClassName());
        assertEquals("1", buy.intent.getStringExtra("order_id"));
        assertEquals("1", buy.intent.getStringExtra("type"));
        assertEquals("9.90", buy.intent.getStringExtra("pay_amount"));

        PaymentActivity pay = open(PaymentActivity.class, buy.intent);
        click(pay, R.id.pay);
        awaitToast("支付未完成");
        JsonObject user = backend.find("users", "id", 1);
        assertEquals(0, user.get("is_vip").getAsInt());
        backend.allowPayments(true);
        idle();
        click(pay, R.id.pay);
        awaitToast("支付成功");
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        long end = user.get("vip_end_time").getAsLong();
        assertTrue(Math.abs(end - (System.currentTimeMillis() / 1000 + 30 * 86400)) < 60);

        // Back on the page, the reload finds the member and the VIP tab will show the member page.
        shadowOf(host).receiveResult(buy.intent, Activity.RESULT_OK, null);
        await(() -> "1".equals(SPUtils.get(context, "isVip", "")));
    }

    @Test
    public void purchasesListThePackagesBought() {
        backend.allowPayments(true);
        PaymentActivity pay = open(PaymentActivity.class, new Intent().putExtra("order_id", "2").putExtra("type", "1").putExtra("pay_amount", "25.00"));
        click(pay, R.id.pay);
        awaitToast("支付成功");
        VipListActivity a = open(VipListActivity.class);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        await(() -> list.getChildCount() == 1);
        assertEquals("季卡会员", text(list, 0, R.id.name));
        assertEquals("¥25.00", text(list, 0, R.id.value));
    }
}
