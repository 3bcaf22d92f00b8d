package com.example.millennium_student.ui.food.mine.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.millennium_student.BackendTest;
import com.example.millennium_student.R;
import com.google.gson.JsonObject;

import org.junit.Test;

public class PointsTest extends BackendTest {
    private int points() {
        return backend.find("users", "id", 1).get("integral").getAsInt();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void exchangeTakesPointsAndCreatesAnOrder() {
        IntDetailActivity a = open(IntDetailActivity.class, new Intent().putExtra("id", "1"));
        await(() -> text(a, R.id.name).equals("保温杯"));
        assertEquals("300积分", text(a, R.id.points));
        click(a, R.id.exchange);
        awaitToast("兑换成功");
        assertTrue(a.isFinishing());
        assertEquals(200, points());
        JsonObject order = backend.find("integral_orders", "goods_id", 1);
        assertEquals(5, order.get("status").getAsInt());
        assertEquals(19, backend.find("integral_goods", "id", 1).get("stock").getAsInt());
    }

    @Test
    public void exchangeIsRefusedWhenShortOfPointsOrStock() {
        IntDetailActivity a = open(IntDetailActivity.class, new Intent().putExtra("id", "2"));
        await(() -> text(a, R.id.name).equals("雨伞"));
        click(a, R.id.exchange);
        awaitToast("积分不足");
        IntDetailActivity b = open(IntDetailActivity.class, new Intent().putExtra("id", "4"));
        await(() -> text(b, R.id.stock).equals("库存 0"));
        click(b, R.id.exchange);
        awaitToast("库存不足");
        assertEquals(500, points());
        assertEquals(1, backend.table("integral_orders").size());
    }

    @Test
    public void recordsListNewestFirst() {
        IntListActivity a = open(IntListActivity.class);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        await(() -> list.getChildCount() == 2);
        assertEquals("兑换笔记本", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("-100", ((TextView) list.getChildAt(0).findViewById(R.id.value)).getText().toString());
        assertEquals("+600", ((TextView) list.getChildAt(1).findViewById(R.id.value)).getText().toString());
    }

    @Test
    public void orderDetailShowsTheOrderAndRefusesOthersOrders() {
        IntOrderDetailActivity a = open(IntOrderDetailActivity.class, new Intent().putExtra("id", "1").putExtra("type", "4"));
        await(() -> text(a, R.id.name).equals("笔记本"));
        assertEquals("已完成", text(a, R.id.status));
        assertEquals("100积分 x1", text(a, R.id.points));
        assertEquals("订单编号:   JF17650000001", text(a, R.id.order_no));
        backend.find("integral_orders", "id", 1).addProperty("user_id", 2);
        open(IntOrderDetailActivity.class, new Intent().putExtra("id", "1").putExtra("type", "4"));
        awaitToast("订单不存在");
    }
}
