/*
 * Drives the points screens against the in-memory backend that BackendTest provides. The screens
 * covered are the home screen, the two-tab order list, exchange, the records list and the order
 * detail. Each test first seeds or edits backend rows, then opens a screen. It waits with await or
 * awaitToast, because every answer arrives asynchronously. It then checks both the views and the
 * rows the backend stored. The small helpers read the seeded user's balance and the text of a
 * TextView, either on a screen or inside a list child.
 */
package com.example.millennium_student.ui.food.mine.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.millennium_student.BackendTest;
import com.example.millennium_student.R;
import com.google.gson.JsonObject;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;

import backend.Backend;

public class PointsTest extends BackendTest {
    /**
     * Reads user 1's balance from the users table, so the assertions check what the backend stored
     * rather than what the screen shows.
     */
    private int points() {
        return backend.find("users", "id", 1).get("integral").getAsInt();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Uses laid-out children, so position only reaches rows that exist as views; callers await a
     * child count before calling it.
     */
    private static TextView row(RecyclerView list, int position, int id) {
        return list.getChildAt(position).findViewById(id);
    }

    @Test
    public void pointsHomeSignInCategoriesAndEntries() {
        IntegralActivity a = open(IntegralActivity.class);
        RecyclerView days = a.findViewById(R.id.date_recycle);
        RecyclerView types = a.findViewById(R.id.type_recycler);
        RecyclerView goods = a.findViewById(R.id.goods_recycler);
        // Waits for all three loads in one condition, because the balance, the five goods and the
        // seven week days arrive separately.
        await(() -> text(a, R.id.num).equals("500") && goods.getChildCount() == 5 && days.getChildCount() == 7);
        assertEquals("张同学", text(a, R.id.name));
        // The banner's first child is its ViewPager, and that pager's adapter must report two
        // pages.
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) ((XBanner) a.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        assertEquals(4, types.getChildCount());
        assertEquals("全部商品", row(types, 0, R.id.name).getText().toString());

        // Check in once: points and today's mark; the second time the backend refuses.
        click(a, R.id.sign);
        awaitToast("签到成功，积分+10");
        await(() -> text(a, R.id.num).equals("510"));
        // Maps Calendar's Sunday=1 to Saturday=7 onto a Monday-first row index: Monday (2) gives
        // (2+5)%7=0, and Sunday (1) gives (1+5)%7=6.
        int today = (java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7;
        assertEquals("已签", row(days, today, R.id.state).getText().toString());
        // Runs the pending work first, so the second click is handled after the first check-in's
        // answer has been applied.
        idle();
        click(a, R.id.sign);
        awaitToast("今日已签到");
        // The refused second check-in must leave the balance at 510; the log must hold exactly the
        // one 10-point entry.
        assertEquals(510, points());
        assertEquals("每日签到", backend.find("integral_logs", "points", 10).get("remark").getAsString());

        // A category filters the goods; "全部商品" shows all again.
        types.getChildAt(2).performClick();
        await(() -> goods.getChildCount() == 2);
        assertEquals("笔记本", row(goods, 0, R.id.name).getText().toString());
        types.getChildAt(0).performClick();
        await(() -> goods.getChildCount() == 5);

        // The second goods row opens the detail and passes its id as a String extra.
        goods.getChildAt(1).performClick();
        Intent detail = started(a);
        assertEquals(IntDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("id"));
        click(a, R.id.mingxi);
        assertEquals(IntListActivity.class.getName(), started(a).getComponent().getClassName());
        idle();
        click(a, R.id.order);
        assertEquals(IntOrderActivity.class.getName(), started(a).getComponent().getClassName());
    }

    @Test
    public void pointsOrdersInTwoTabsOpenTheirDetail() {
        // A status-5 copy of order 1 gives each tab one row: the first tab shows the copy, and the
        // message tab shows the original finished order.
        JsonObject waiting = backend.find("integral_orders", "id", 1).deepCopy();
        waiting.addProperty("status", 5);
        waiting.addProperty("goods_name", "保温杯");
        backend.insert("integral_orders", waiting);
        IntOrderActivity a = open(IntOrderActivity.class);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        await(() -> list.getChildCount() == 1);
        assertEquals("保温杯", row(list, 0, R.id.name).getText().toString());
        assertEquals("待领取", row(list, 0, R.id.status).getText().toString());
        click(a, R.id.message);
        await(() -> list.getChildCount() == 1 && row(list, 0, R.id.name).getText().toString().equals("笔记本"));
        assertEquals("已完成", row(list, 0, R.id.status).getText().toString());
        list.getChildAt(0).performClick();
        Intent detail = started(a);
        // The detail screen gets the order id and the tab's type, both as Strings.
        assertEquals(IntOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("id"));
        assertEquals("4", detail.getStringExtra("type"));
    }

    /**
     * Returns a fresh deep copy on every call, so each insert adds a separate row instead of
     * reusing one object.
     */
    private JsonObject waiting() {
        JsonObject order = backend.find("integral_orders", "id", 1).deepCopy();
        order.addProperty("status", 5);
        return order;
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgain() throws Exception {
        // 21 rows make a full first page of 20 and leave one row for load-more.
        for (int i = 0; i < 21; i++) backend.insert("integral_orders", waiting());
        IntOrderActivity a = open(IntOrderActivity.class);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 20);
        // startLoadmore is private in TwinklingRefreshLayout; reflection triggers a load-more
        // without a scroll gesture.
        java.lang.reflect.Method loadMore = TwinklingRefreshLayout.class.getDeclaredMethod("startLoadmore");
        loadMore.setAccessible(true);
        // Keeps the real handler so it can be put back once the refusal has been seen.
        Backend.Endpoint orders = backend.endpoint("orderList");
        backend.on("orderList", r -> {
            throw new Backend.Refusal("服务繁忙");
        });
        loadMore.invoke(a.findViewById(R.id.refresh));
        awaitToast("服务繁忙");
        backend.on("orderList", orders);
        // The retry must ask for the same page again; if the failed page had counted as loaded,
        // the count would never reach 21.
        loadMore.invoke(a.findViewById(R.id.refresh));
        await(() -> list.getAdapter().getItemCount() == 21);
    }

    @Test
    public void aLateAnswerStaysInItsOwnTab() {
        backend.insert("integral_orders", waiting());
        // The latch holds back the first tab's answer until the test has switched tabs.
        CountDownLatch switched = new CountDownLatch(1);
        Backend.Endpoint orders = backend.endpoint("orderList");
        backend.on("orderList", r -> {
            // Any tab type other than "5" is refused at once; type "5" waits for the latch and
            // then returns the real handler's answer.
            if (!r.get("type").equals("5")) throw new Backend.Refusal("服务繁忙");
            try {
                switched.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            return orders.handle(r);
        });
        IntOrderActivity a = open(IntOrderActivity.class);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        click(a, R.id.message);
        // Released only after the switch, so the status-5 answer lands while the message tab is
        // showing.
        switched.countDown();
        awaitToast("服务繁忙");
        // The late answer must not fill the message tab.
        assertEquals(0, list.getAdapter().getItemCount());
        click(a, R.id.notice);
        // Back on the first tab, the single waiting order must show right away, with no await.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void exchangeTakesPointsAndCreatesAnOrder() {
        IntDetailActivity a = open(IntDetailActivity.class, new Intent().putExtra("id", "1"));
        await(() -> text(a, R.id.name).equals("保温杯"));
        assertEquals("300积分", text(a, R.id.points));
        click(a, R.id.exchange);
        awaitToast("兑换成功");
        assertTrue(a.isFinishing());
        // 300 points taken from 500 leaves 200; the new order starts at status 5 and the stock
        // ends at 19.
        assertEquals(200, points());
        JsonObject order = backend.find("integral_orders", "goods_id", 1);
        assertEquals(5, order.get("status").getAsInt());
        assertEquals(19, backend.find("integral_goods", "id", 1).get("stock").getAsInt());
    }

    @Test
    public void exchangeIsRefusedWhenShortOfPointsOrStock() {
        // Goods 2 costs more than the balance and goods 4 has no stock; neither refusal may take
        // points or add an order, so the table keeps its one seeded row.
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
        // Newest first: the 100-point exchange debit comes before the earlier 600-point credit.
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
        // Gives order 1 to user 2 by editing the row that find returned; the same request must
        // then be refused.
        backend.find("integral_orders", "id", 1).addProperty("user_id", 2);
        open(IntOrderDetailActivity.class, new Intent().putExtra("id", "1").putExtra("type", "4"));
        awaitToast("订单不存在");
    }
}
