/*
 * Checks the "mine" side of the food section: the user's coupons, collections, evaluations, the
 * food tab bar and the profile page's entries. Each test adds its own rows with add(), opens a
 * screen, waits on the list or text it should show, and checks the screen it starts as well as the
 * backend tables. Unlike the ordering test, rows here are read from the views the RecyclerView has
 * laid out. Paging is driven by calling the refresh layout's load-more method through reflection.
 */
package com.example.millennium_student.ui.food.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.millennium_student.BackendTest;
import com.example.millennium_student.R;
import com.example.millennium_student.ui.food.FoodActivity;
import com.example.millennium_student.ui.food.home.FoodHomeFragment;
import com.example.millennium_student.ui.food.mine.integral.IntegralActivity;
import com.example.millennium_student.ui.food.order.FoodOrderFragment;
import com.example.millennium_student.ui.mine.address.AddressActivity;
import com.example.millennium_student.ui.mine.other.SettingActivity;
import com.example.millennium_student.ui.mine.other.UserMessageActivity;
import com.example.millennium_student.ui.food.home.food_detail.FoodDetailActivity;
import com.kaelli.niceratingbar.NiceRatingBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class FoodMineTest extends BackendTest {
    /**
     * A row that already has an id is appended with that id kept, so later rows can point to it; a
     * row without one is left to backend.insert.
     */
    private void add(String table, String json) {
        JsonObject row = JsonParser.parseString(json).getAsJsonObject();
        if (row.has("id")) backend.table(table).add(row);
        else backend.insert(table, row);
    }

    /**
     * Reads only the children the list has laid out, so rows further down that were never laid out
     * are missed.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    @Test
    public void myCouponsAreTheUnusedOnesTheUserHolds() {
        // 901 is held unused by user 1 and must be listed; 902 is used by user 1 and only unused
        // for user 2, so it must not be listed.
        add("coupons", "{id: 901, store_id: 1, coupon_name: '测试满10减1', full_price: 10, offset_price: 1}");
        add("coupons", "{id: 902, store_id: 1, coupon_name: '已用券', full_price: 10, offset_price: 2}");
        add("user_coupons", "{user_id: 1, coupon_id: 901, status: 0}");
        add("user_coupons", "{user_id: 1, coupon_id: 902, status: 1}");
        add("user_coupons", "{user_id: 2, coupon_id: 902, status: 0}");
        CouMineActivity a = open(CouMineActivity.class);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        await(() -> texts(list, R.id.name).contains("测试满10减1"));
        int row = texts(list, R.id.name).indexOf("测试满10减1");
        // The condition line comes from full_price 10 and the value from offset_price 1.
        assertEquals("满10可用", texts(list, R.id.time).get(row));
        assertEquals("¥1", texts(list, R.id.value).get(row));
        assertFalse(texts(list, R.id.name).contains("已用券"));
    }

    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /**
     * Scrolls first so that the holder at that position is laid out and attached, then returns the
     * list's real row view.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Counts selected children as filled stars; it returns a float so it can be compared with a
     * delta.
     */
    private static float rating(NiceRatingBar bar) {
        int filled = 0;
        for (int i = 0; i < bar.getChildCount(); i++) if (bar.getChildAt(i).isSelected()) filled++;
        return filled;
    }

    @Test
    public void collectionsListLoadMoreAndOpenOnlyOpenStores() throws Exception {
        add("collections", "{user_id: 1, store_id: 3, type: 'shop'}");
        // The store-1 and store-2 collections the test later relies on, plus these 23, give 25
        // rows for user 1; user 2's row must not count.
        for (int i = 0; i < 22; i++) add("collections", "{user_id: 1, store_id: 4, type: 'shop'}");
        add("collections", "{user_id: 2, store_id: 5, type: 'shop'}");
        ActivityController<CollectActivity> controller = Robolectric.buildActivity(CollectActivity.class).setup();
        CollectActivity a = controller.get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Twenty rows arrive before loading more, so the next page adds the last 5.
        await(() -> count(list) == 20);
        assertEquals("川味小馆", ((TextView) row(list, 0).findViewById(R.id.name)).getText().toString());
        TwinklingRefreshLayout refresh = a.findViewById(R.id.refresh);
        // startLoadmore is not public, so reflection sets off loading the next page as a pull-up
        // would.
        java.lang.reflect.Method loadMore = TwinklingRefreshLayout.class.getDeclaredMethod("startLoadmore");
        loadMore.setAccessible(true);
        loadMore.invoke(refresh);
        await(() -> count(list) == 25);
        // Coming back reloads from page 1 instead of appending the current page again.
        controller.pause().resume();
        await(() -> count(list) == 20);

        // Row 2 is store 3, which is closed, so tapping it starts nothing; row 1 opens store 2.
        row(list, 2).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        row(list, 1).performClick();
        Intent store = started(a);
        assertEquals(FoodDetailActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("2", store.getStringExtra("id"));
    }

    @Test
    public void collectionsEditSelectAndDelete() {
        CollectActivity a = open(CollectActivity.class);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        TextView record = a.findViewById(R.id.record);
        await(() -> count(list) == 2);
        click(a, R.id.record);
        assertEquals("取消", record.getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.bottom_rl).getVisibility());
        // With nothing chosen, delete only shows a toast and opens no confirm dialog.
        click(a, R.id.delete);
        assertEquals("请选择删除项", toast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Select all, then leaving edit mode clears every choice.
        idle();
        click(a, R.id.check_ll);
        // Select-all shows the check image on each row.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.check_img).getVisibility());
        idle();
        click(a, R.id.record);
        assertEquals("编辑", record.getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.bottom_rl).getVisibility());
        idle();
        // Entering edit mode again after leaving it has nothing chosen, so delete is refused
        // again.
        click(a, R.id.record);
        idle();
        click(a, R.id.delete);
        assertEquals("请选择删除项", toast());

        // Pick one row (a tap in edit mode picks instead of opening) and delete it after confirming.
        row(list, 1).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        idle();
        click(a, R.id.delete);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否确定删除", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast("删除成功");
        await(() -> count(list) == 1);
        // Only the picked collection, id 2, is removed; id 1 stays.
        assertNull(backend.find("collections", "id", 2));
        assertTrue(backend.find("collections", "id", 1) != null);
    }

    @Test
    public void myEvaluationOpensItsDetail() {
        // shipping_userid 1 gives the evaluation a rider part, whose rating comes from
        // shipping_level 5; level 4 is the goods rating.
        add("evaluations", "{id: 801, user_id: 1, nickname: '张同学', order_id: 1, store_id: 1, goods_id: 1, sku_name: '', level: 4, "
                + "content: '好吃不贵', pics: ['{base}img/p1.png', '{base}img/p2.png'], shipping_userid: 1, shipping_level: '5', create_time: 1765000000}");
        MineEvaActivity list = open(MineEvaActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        await(() -> count(rows) == 1);
        assertEquals("好吃不贵", texts(rows, R.id.name).get(0));
        rows.getChildAt(0).performClick();
        Intent detail = started(list);
        assertEquals("801", detail.getStringExtra("id"));

        EvaDetailActivity a = open(EvaDetailActivity.class, detail);
        TextView store = a.findViewById(R.id.store_name);
        await(() -> "川味小馆".equals(store.getText().toString()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ship_rl).getVisibility());
        assertEquals(5f, rating(a.findViewById(R.id.niceRatingBar)), 0);
        assertEquals(4f, rating(a.findViewById(R.id.good_niceRatingBar)), 0);
        assertEquals("宫保鸡丁", ((TextView) a.findViewById(R.id.good_name)).getText().toString());
        assertEquals("好吃不贵", ((TextView) a.findViewById(R.id.content)).getText().toString());
        // Both pictures in pics are shown.
        assertEquals(2, count(a.findViewById(R.id.img_recycle)));
        click(a, R.id.name_ll);
        // The store row opens the evaluated store, store 1.
        assertEquals("1", started(a).getStringExtra("id"));

        // A pickup order's evaluation has no rider part.
        add("evaluations", "{id: 802, user_id: 1, store_id: 2, goods_id: 4, level: 3, content: '一般', pics: [], shipping_userid: 0, shipping_level: '', create_time: 1765000000}");
        EvaDetailActivity pickup = open(EvaDetailActivity.class, new Intent().putExtra("id", "802"));
        await(() -> "甜心奶茶".equals(((TextView) pickup.findViewById(R.id.store_name)).getText().toString()));
        assertEquals(View.GONE, pickup.findViewById(R.id.ship_rl).getVisibility());

        // One that is gone: its store row does nothing.
        EvaDetailActivity gone = open(EvaDetailActivity.class, new Intent().putExtra("id", "999"));
        awaitToast("评价不存在");
        // With no evaluation loaded, the store row starts nothing.
        click(gone, R.id.name_ll);
        assertNull(started(gone));
    }

    @Test
    public void foodTabsSwitchPagesAndBackCloses() {
        ActivityController<FoodActivity> screen = Robolectric.buildActivity(FoodActivity.class).setup();
        FoodActivity a = screen.get();
        // currentFragment follows the chosen tab.
        assertTrue(a.currentFragment instanceof FoodHomeFragment);
        click(a, R.id.tab_three);
        assertTrue(a.currentFragment instanceof FoodOrderFragment);
        click(a, R.id.tab_four);
        assertTrue(a.currentFragment instanceof FoodMineFragment);
        assertTrue(a.currentFragment.isVisible());
        click(a, R.id.tab_one);
        assertTrue(a.currentFragment instanceof FoodHomeFragment);
        // Going back to the home tab hides the mine fragment, which is found under the tag
        // "mineFarment".
        assertFalse(a.getSupportFragmentManager().findFragmentByTag("mineFarment").isVisible());
        // The back key finishes the activity.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
        // Closed, its order tab stops listening for "orderRefresh".
        screen.destroy();
    }

    @Test
    public void foodMineShowsTheSessionAndOpensEachEntry() {
        FoodActivity a = open(FoodActivity.class);
        click(a, R.id.tab_four);
        // Its view made anew, as a pager or back stack does, registers again without a crash.
        a.getSupportFragmentManager().beginTransaction().detach(a.currentFragment).commitNow();
        a.getSupportFragmentManager().beginTransaction().attach(a.currentFragment).commitNow();
        View page = a.currentFragment.getView();
        assertEquals("张同学", ((TextView) page.findViewById(R.id.name)).getText().toString());
        assertEquals("13800000000", ((TextView) page.findViewById(R.id.phone)).getText().toString());
        // The two arrays pair by index; jifen and sign both open IntegralActivity.
        int[] ids = {R.id.m_mess, R.id.leave_rl, R.id.address_rl, R.id.cou, R.id.pingjia, R.id.jifen, R.id.sign, R.id.setting};
        Class<?>[] screens = {UserMessageActivity.class, CollectActivity.class, AddressActivity.class, CouMineActivity.class,
                MineEvaActivity.class, IntegralActivity.class, IntegralActivity.class, SettingActivity.class};
        for (int i = 0; i < ids.length; i++) {
            page.findViewById(ids[i]).performClick();
            idle();
            assertEquals(screens[i].getName(), started(a).getComponent().getClassName());
        }
        // The page's back button finishes the hosting activity.
        page.findViewById(R.id.back).performClick();
        idle();
        assertTrue(a.isFinishing());
    }
}
