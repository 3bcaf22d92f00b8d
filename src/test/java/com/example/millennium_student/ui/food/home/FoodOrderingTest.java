/*
 * Drives the food-ordering screens end to end against the in-memory backend held by BackendTest:
 * stores, goods pages, sku and cart popups, search, and the cart screen. Screens are opened
 * through open(), which records each controller so that the @After hook can pause, stop and
 * destroy them all. Views are reached through the decor view and the latest popup window. Each
 * step's result is checked on screen and also in the backend's cart table, which cart() flattens
 * to "goods:sku:pocket:num" strings. Most checks wait on a condition with await, because the
 * screens fill in from backend replies.
 */
package com.example.millennium_student.ui.food.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.millennium_student.BackendTest;
import com.example.millennium_student.R;
import com.example.millennium_student.ui.food.home.food_detail.FoodDetailActivity;
import com.example.millennium_student.ui.food.home.food_detail.GoodDetailActivity;
import com.example.millennium_student.ui.food.home.food_detail.GoodEvaListActivity;
import com.example.millennium_student.ui.food.home.food_detail.GoodSearchActivity;
import com.example.millennium_student.ui.food.home.food_detail.SearchActivity;
import com.example.millennium_student.ui.food.home.food_detail.StordActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores, goods, search and the cart, through the screens as the app joins them.
 */
public class FoodOrderingTest extends BackendTest {
    /**
     * Static, because the static open helpers add to it; it is emptied only by closeAll, after
     * each test or when a test calls destroyScreens part way through.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** Opens a screen that is destroyed after the test, so that it leaves EventBus. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views and first
        // requests exist before the caller uses it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent());
    }

    @After
    public void destroyScreens() {
        closeAll();
    }

    static void closeAll() {
        // Each screen goes through pause and stop before destroy, so the activity's own teardown
        // order is kept for every screen this test opened.
        for (ActivityController<?> controller : OPENED) controller.pause().stop().destroy();
        OPENED.clear();
    }

    static PopupWindow popup() {
        // Always the most recent popup the application showed; a dismissed one is still returned
        // until another popup replaces it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static View pop() {
        return popup().getContentView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(root(activity), id);
    }

    /** The row at position of a list, bound as the list would show it. */
    static View row(RecyclerView list, int position) {
        // A new holder is created and bound on each call, and it is never attached to the list.
        // Calling row again after a change therefore shows the adapter's current data, while a
        // view kept from an earlier call does not update.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** View id of the i-th item row inside a list row's goods_ll. */
    static View item(View row, int i, int id) {
        // Pocket rows in the cart popup stack their item rows as children of goods_ll, so i is the
        // item's order within one pocket.
        return ((android.view.ViewGroup) row.findViewById(R.id.goods_ll)).getChildAt(i).findViewById(id);
    }

    static View row(View root, int id, int position) {
        return row(list(root, id), position);
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static RecyclerView list(View root, int id) {
        return root.findViewById(id);
    }

    static int count(View root, int id) {
        RecyclerView list = list(root, id);
        // Returns -1 while no adapter is set yet, so waits such as count(...) > 0 do not pass
        // before the list has been filled.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    static void settle() {
        // Only wall-clock time is tested here, so this is a fixed pause of at least 400 ms passed
        // through await, not a check of any state.
        long end = System.currentTimeMillis() + 400;
        await(() -> System.currentTimeMillis() > end);
    }

    static void tap(View view) {
        view.performClick();
        idle();
    }

    /** The user's cart rows of a store, as "goods:sku:pocket:num". */
    List<String> cart(int store) {
        List<String> rows = new ArrayList<>();
        // Reads under the backend's lock, so this does not interleave with other code that
        // synchronizes on the same object.
        synchronized (backend) {
            for (JsonElement e : backend.table("cart")) {
                JsonObject c = e.getAsJsonObject();
                // Filters by store only, not by user, so every cart row of that store in the table
                // counts.
                if (c.get("store_id").getAsInt() == store) {
                    // An empty sku_id gives an empty field: goods 1 without sku, in pocket 1 with
                    // one unit, reads "1::1:1".
                    rows.add(c.get("goods_id").getAsInt() + ":" + c.get("sku_id").getAsString() + ":" + c.get("pocket").getAsInt() + ":" + c.get("num").getAsInt());
                }
            }
        }
        return rows;
    }

    private FoodDetailActivity openStore(String id) {
        FoodDetailActivity store = open(FoodDetailActivity.class, new Intent().putExtra("id", id));
        // Waits both for the goods list and for the cart total, so later checks on all_num and
        // all_price start from loaded values.
        await(() -> count(root(store), R.id.recyclerView_) > 0 && !text(store, R.id.all_price).isEmpty());
        return store;
    }

    @Test
    public void storePageShowsInfoCategoriesAndGoods() {
        FoodDetailActivity store = openStore("1");
        View root = root(store);
        assertEquals("川味小馆", text(store, R.id.name));
        assertEquals("营业时间  08:00 - 22:00", text(store, R.id.time));
        assertEquals("满20减3,满40减8", text(store, R.id.act));
        assertEquals(2, count(root, R.id.recyclerView_));
        assertEquals("宫保鸡丁", text(row(root, R.id.recyclerView_, 0), R.id.name));
        // The first category is chosen; choosing the second shows its goods and moves the mark.
        RecyclerView categories = list(root, R.id.recyclerView_left);
        assertEquals(2, categories.getAdapter().getItemCount());
        // Clicks a freshly bound category row, which runs the same listener the visible row has.
        tap(row(categories, 1));
        await(() -> "米饭".equals(text(row(root, R.id.recyclerView_, 0), R.id.name)));
        assertEquals(1, count(root, R.id.recyclerView_));
        // The tab pages are exclusive, and the intro screen gets the store's introduction.
        click(store, R.id.text2);
        assertEquals(View.VISIBLE, store.findViewById(R.id.ll2).getVisibility());
        assertEquals(View.GONE, store.findViewById(R.id.ll1).getVisibility());
        click(store, R.id.jieshao_rl);
        Intent intro = started(store);
        assertEquals(StordActivity.class.getName(), intro.getComponent().getClassName());
        StordActivity stord = open(StordActivity.class, intro);
        assertEquals("正宗川菜，现炒现做。", text(stord, R.id.content));
        click(store, R.id.text3);
        await(() -> count(root, R.id.eva_recycler) == 3);
        assertEquals(View.VISIBLE, store.findViewById(R.id.eva_recycler).getVisibility());
        assertEquals("分量足", text(row(root, R.id.eva_recycler, 0), R.id.content));
        // After the category switch, the first goods row is 米饭, and the detail screen it starts
        // gets id "3".
        tap(row(root, R.id.recyclerView_, 0));
        assertEquals("3", started(store).getStringExtra("id"));
        // Both pay and the cart button are refused with a toast while the store's cart is empty.
        click(store, R.id.pay);
        assertEquals("请先添加商品", toast());
        click(store, R.id.shop_rl);
        assertEquals("购物车暂无商品, 请添加", toast());
    }

    @Test
    public void storeCartAddsRemovesWithSkuAndPockets() {
        FoodDetailActivity store = openStore("1");
        View root = root(store);
        RecyclerView goods = list(root, R.id.recyclerView_);
        // The row view is taken again before each tap, so each tap goes to a holder bound to the
        // current data.
        tap(row(goods, 0).findViewById(R.id.jia));
        await(() -> "1".equals(text(store, R.id.all_num)));
        assertEquals("¥18", text(store, R.id.all_price));
        tap(row(goods, 0).findViewById(R.id.jia));
        await(() -> "2".equals(text(store, R.id.all_num)));
        tap(row(goods, 0).findViewById(R.id.jian));
        await(() -> "1".equals(text(store, R.id.all_num)));
        // Two adds and one remove leave a single unit of goods 1, with no sku, in pocket 1.
        assertEquals(List.of("1::1:1"), cart(1));
        // The cart popup shows what was added, and its pay goes on to confirm the order.
        click(store, R.id.shop_rl);
        await(() -> popup() != null && popup().isShowing());
        // The popup formats its price with a space after the sign, unlike the store bar's "¥18".
        assertEquals("1|¥ 18", text(pop(), R.id.shop_all_num) + "|" + text(pop(), R.id.shop_all_price));
        tap(pop().findViewById(R.id.pay));
        assertEquals(ConOrderActivity.class.getName(), started(store).getComponent().getClassName());
        // Dismissed directly and followed by a pause, so the sku popup opened next becomes the
        // latest popup.
        popup().dismiss();
        settle();

        // Goods with skus: the popup preselects the first; another chosen, + adds that sku.
        View skuRow = row(goods, 1);
        tap(skuRow.findViewById(R.id.sku));
        View sku = pop();
        assertEquals("¥15", text(sku, R.id.sku_price));
        tap(row(sku, R.id.sku_recycle, 1));
        assertEquals("¥25", text(sku, R.id.sku_price));
        tap(sku.findViewById(R.id.jia));
        await(() -> "1".equals(text(sku, R.id.num)));
        // ¥43 is the ¥18 unit of goods 1 plus one ¥25 unit of sku 22.
        assertEquals("¥43", text(store, R.id.all_price));
        assertEquals(List.of("1::1:1", "2:22:1:1"), cart(1));
        popup().dismiss();
        settle();
        // Opened again, the popup's +/- go to, and show, its preselected first sku.
        tap(row(goods, 1).findViewById(R.id.sku));
        View again = pop();
        tap(again.findViewById(R.id.jia));
        await(() -> "1".equals(text(again, R.id.num)));
        tap(again.findViewById(R.id.jian));
        // One + and then one − on the preselected first sku add that sku's row and remove it
        // again, so the cart table ends exactly as before.
        await(() -> "0".equals(text(again, R.id.num)));
        assertEquals(List.of("1::1:1", "2:22:1:1"), cart(1));
        popup().dismiss();
        settle();

        // The cart popup: pockets with their items; +/- on an item, then clear.
        click(store, R.id.shop_rl);
        await(() -> pop().findViewById(R.id.shop_all_num) != null && popup().isShowing());
        View shop = pop();
        assertEquals("2", text(shop, R.id.shop_all_num));
        RecyclerView pockets = list(shop, R.id.shop_recyclerView);
        assertEquals(1, pockets.getAdapter().getItemCount());
        View pocket = row(pockets, 0);
        // Item 1 of the only pocket is sku 22, so its + raises that row from 1 to 2 and the popup
        // total from 2 to 3.
        tap(item(pocket, 1, R.id.jia));
        await(() -> "3".equals(text(shop, R.id.shop_all_num)));
        assertEquals(List.of("1::1:1", "2:22:1:2"), cart(1));
        // Item 0 is goods 1 with one unit, so its − deletes that row and the total returns to 2.
        tap(item(row(pockets, 0), 0, R.id.jian));
        await(() -> "2".equals(text(shop, R.id.shop_all_num)));
        assertEquals(List.of("2:22:1:2"), cart(1));
        // A chosen category survives the reload that clearing starts, and stays highlighted.
        tap(row(root, R.id.recyclerView_left, 1));
        await(() -> "米饭".equals(text(row(root, R.id.recyclerView_, 0), R.id.name)));
        // Keeps the current category adapter, so the wait below can see that clearing the cart
        // reloaded the store and installed a new one.
        Object shown = list(root, R.id.recyclerView_left).getAdapter();
        // Clicked without idling, so the toast is awaited rather than read at once.
        shop.findViewById(R.id.clear_shop).performClick();
        awaitToast("删除成功");
        await(() -> "0".equals(text(store, R.id.all_num)) && list(root, R.id.recyclerView_left).getAdapter() != shown);
        assertTrue(cart(1).isEmpty());
        await(() -> "米饭".equals(text(row(root, R.id.recyclerView_, 0), R.id.name)));
        RecyclerView categories = list(root, R.id.recyclerView_left);
        // The chosen category is drawn in white and the others in black; the second stays chosen
        // after the reload.
        assertEquals(store.getResources().getColor(R.color.white), ((TextView) row(categories, 1)).getCurrentTextColor());
        assertEquals(store.getResources().getColor(R.color.black), ((TextView) row(categories, 0)).getCurrentTextColor());

        // Store 2's seed cart has two pockets; emptying the first renumbers the chosen second.
        destroyScreens();
        click(openStore("2"), R.id.shop_rl);
        await(() -> popup().isShowing() && count(pop(), R.id.shop_recyclerView) == 2);
        // Tapping a pocket's title makes that pocket the current one.
        tap(row(pop(), R.id.shop_recyclerView, 1).findViewById(R.id.title));
        tap(item(row(pop(), R.id.shop_recyclerView, 0), 0, R.id.jian));
        await(() -> count(pop(), R.id.shop_recyclerView) == 1);
        // Emptying pocket 1 removes it, and the seeded row for sku 42 moves from pocket 2 to
        // pocket 1 with its 2 units unchanged.
        assertEquals(List.of("4:42:1:2"), cart(2));
        // The renumbered pocket keeps its current mark in its title.
        assertTrue(text(row(pop(), R.id.shop_recyclerView, 0), R.id.title).endsWith("（当前）"));
    }

    @Test
    public void storeCollectsReceivesCouponsAndRefusesClosedStore() {
        FoodDetailActivity store = openStore("1");
        // Store 1 is among the seed user's collections: a tap takes it out, the next puts it back.
        click(store, R.id.coll);
        awaitToast("取消收藏");
        assertNull(backend.find("collections", "store_id", 1));
        click(store, R.id.cou_button);
        await(() -> popup() != null && popup().isShowing());
        RecyclerView coupons = list(pop(), R.id.cou_recycle);
        // Coupon 1 is already held by the seed user, so only the second row can still be taken.
        assertEquals("已领取", text(row(coupons, 0), R.id.state));
        assertEquals("领取", text(row(coupons, 1), R.id.state));
        tap(row(coupons, 1));
        awaitToast("领取成功");
        assertNotNull(backend.find("user_coupons", "coupon_id", 2));
        // Taking a coupon also closes the coupon popup.
        assertFalse(popup().isShowing());
        click(store, R.id.coll);
        awaitToast("收藏成功");
        assertNotNull(backend.find("collections", "store_id", 1));
        // A closed store's goods cannot be added.
        FoodDetailActivity closed = openStore("3");
        // Store 3 refuses the add with a toast, and nothing reaches the cart table.
        tap(row(root(closed), R.id.recyclerView_, 0).findViewById(R.id.jia));
        awaitToast("店铺休息中");
        assertTrue(cart(3).isEmpty());
    }

    @Test
    public void goodsPageAddsWithAndWithoutSkuAndItsCartPopup() {
        // The row is written before the goods page opens, so its first load already counts these 2
        // units of goods 3 in the store's total.
        backend.insert("cart", JsonParser.parseString("{user_id:1,store_id:1,goods_id:3,sku_id:'',pocket:1,num:2,is_select:1}").getAsJsonObject());
        GoodDetailActivity plain = open(GoodDetailActivity.class, new Intent().putExtra("id", "1"));
        await(() -> "宫保鸡丁".equals(text(plain, R.id.name)) && "2".equals(text(plain, R.id.all_num)));
        assertEquals("用户评价（2）", text(plain, R.id.evaNum));
        // sku_num is this goods' own count, while all_num is the whole store cart: adding once
        // moves them from 0 and 2 to 1 and 3.
        assertEquals("0", text(plain, R.id.sku_num));
        click(plain, R.id.add_img);
        await(() -> "3".equals(text(plain, R.id.all_num)) && "1".equals(text(plain, R.id.sku_num)));
        click(plain, R.id.more);
        GoodEvaListActivity evaluations = open(GoodEvaListActivity.class, started(plain));
        await(() -> count(root(evaluations), R.id.recyclerView) == 2);

        GoodDetailActivity sku = open(GoodDetailActivity.class, new Intent().putExtra("id", "2"));
        await(() -> "麻辣香锅".equals(text(sku, R.id.name)));
        // Goods with skus hide the direct add button, so units are added only through the sku
        // popup.
        assertEquals(View.GONE, sku.findViewById(R.id.add_img).getVisibility());
        click(sku, R.id.sku_rl);
        View popup = pop();
        tap(popup.findViewById(R.id.jia));
        await(() -> "1".equals(text(popup, R.id.num)));
        // The popup's + adds its preselected first sku, 21, so the store total becomes 2 + 1 + 1 =
        // 4.
        assertEquals(List.of("3::1:2", "1::1:1", "2:21:1:1"), cart(1));
        await(() -> "4".equals(text(sku, R.id.all_num)));
        assertEquals("¥37", text(sku, R.id.all_price));
        // Before its details have come (here they never do), a goods page's buttons wait for them.
        GoodDetailActivity gone = open(GoodDetailActivity.class, new Intent().putExtra("id", "99"));
        awaitToast("商品不存在");
        // Each of these clicks is expected to start nothing while the page has no goods details.
        for (int id : new int[]{R.id.shop_rl, R.id.sku_rl, R.id.more, R.id.pay}) click(gone, id);
        assertNull(started(gone));
        // The page for id 99 showed no popup, so this dismisses the sku popup of the goods-2 page.
        popup().dismiss();
        idle();
        await(() -> "1".equals(text(sku, R.id.sku_num)));

        // The cart popup: pay goes to the store's order, clear empties the store's cart.
        click(sku, R.id.shop_rl);
        await(() -> popup().isShowing() && pop().findViewById(R.id.clear_shop) != null);
        View shop = pop();
        tap(shop.findViewById(R.id.pay));
        // Pay from a goods page starts the order with the store's id, "1", and not the goods id.
        assertEquals("1", started(sku).getStringExtra("id"));
        tap(shop.findViewById(R.id.clear_shop));
        await(() -> cart(1).isEmpty());
        // Clearing affects only store 1; store 2's two seeded rows remain.
        assertEquals(2, cart(2).size());
    }

    @Test
    public void activityStoreCartPopupsOrderAsAnActivity() {
        FoodDetailActivity store = open(FoodDetailActivity.class, new Intent().putExtra("id", "4").putExtra("is_activity", "1"));
        await(() -> count(root(store), R.id.recyclerView_) == 1 && !text(store, R.id.all_price).isEmpty());
        tap(row(root(store), R.id.recyclerView_, 0).findViewById(R.id.jia));
        await(() -> "1".equals(text(store, R.id.all_num)));
        click(store, R.id.shop_rl);
        await(() -> popup() != null && popup().isShowing());
        tap(pop().findViewById(R.id.pay));
        // The store's is_activity flag is passed on to the order screen.
        assertEquals("1", started(store).getStringExtra("is_activity"));
        popup().dismiss();
        settle();
        // So from the store's goods page and its goods search.
        tap(row(root(store), R.id.recyclerView_, 0));
        GoodDetailActivity goods = open(GoodDetailActivity.class, started(store));
        await(() -> "1".equals(text(goods, R.id.all_num)));
        click(goods, R.id.shop_rl);
        await(() -> popup().isShowing());
        tap(pop().findViewById(R.id.pay));
        Intent fromGoods = started(goods);
        // The goods page passes on both the store id and the activity flag, taken from the intent
        // the store started it with.
        assertEquals("4|1", fromGoods.getStringExtra("id") + "|" + fromGoods.getStringExtra("is_activity"));
        popup().dismiss();
        click(store, R.id.search);
        SearchActivity search = open(SearchActivity.class, started(store));
        ((EditText) search.findViewById(R.id.search_edit)).setText("预约");
        click(search, R.id.search);
        GoodSearchActivity found = open(GoodSearchActivity.class, started(search));
        // The one unit added above shows on the search result's cart bar.
        await(() -> "1".equals(text(found, R.id.all_num)));
        click(found, R.id.shop_rl);
        await(() -> popup().isShowing());
        tap(pop().findViewById(R.id.pay));
        assertEquals("1", started(found).getStringExtra("is_activity"));
    }

    @Test
    public void searchesGoodsInAStoreAndStores() {
        // With type "good", the search is limited to store 2's goods and passes on that store and
        // its activity flag.
        SearchActivity search = open(SearchActivity.class, new Intent().putExtra("type", "good").putExtra("id", "2").putExtra("is_activity", "0"));
        ((EditText) search.findViewById(R.id.search_edit)).setText("奶");
        click(search, R.id.search);
        GoodSearchActivity goods = open(GoodSearchActivity.class, started(search));
        View root = root(goods);
        // all_num 3 is store 2's seeded cart: one unit of goods 5 and two of sku 42.
        await(() -> count(root, R.id.recyclerView) == 1 && "3".equals(text(goods, R.id.all_num)));
        assertEquals("珍珠奶茶", text(row(root, R.id.recyclerView, 0), R.id.name));
        // Its cart popup's +/- reach this screen (it registers for them).
        click(goods, R.id.shop_rl);
        await(() -> popup() != null && popup().isShowing() && list(pop(), R.id.shop_recyclerView).getAdapter() != null);
        View shop = pop();
        tap(item(row(shop, R.id.shop_recyclerView, 1), 0, R.id.jia));
        await(() -> "4".equals(text(shop, R.id.shop_all_num)));
        // Item 0 of pocket 2 is sku 42, so its + raises it from 2 to 3 and the total from 3 to 4.
        assertEquals(List.of("5::1:1", "4:42:2:3"), cart(2));
        popup().dismiss();
        click(goods, R.id.shop_rl);
        // Reopening shows the raised total, read back after the first popup was dismissed.
        await(() -> popup().isShowing() && "4".equals(text(pop(), R.id.shop_all_num)));
        popup().dismiss();
        settle();
        // A sku picked once is not the one a reopened popup's + changes.
        tap(row(root, R.id.recyclerView, 0).findViewById(R.id.sku));
        tap(row(pop(), R.id.sku_recycle, 1));
        popup().dismiss();
        settle();
        tap(row(root, R.id.recyclerView, 0).findViewById(R.id.sku));
        View sku = pop();
        tap(sku.findViewById(R.id.jia));
        await(() -> "1".equals(text(sku, R.id.num)));
        // The earlier pick of the second sku was not kept, so + adds the first sku, 41, as a new
        // row in pocket 1.
        assertEquals(List.of("5::1:1", "4:42:2:3", "4:41:1:1"), cart(2));

        // Opened without extras, the search screen searches stores, and its results go to
        // FoodSearchActivity.
        SearchActivity stores = open(SearchActivity.class);
        ((EditText) stores.findViewById(R.id.search_edit)).setText("奶");
        click(stores, R.id.search);
        FoodSearchActivity result = open(FoodSearchActivity.class, started(stores));
        await(() -> count(root(result), R.id.recyclerView) == 1);
        tap(row(root(result), R.id.recyclerView, 0));
        assertEquals("2", started(result).getStringExtra("id"));
        // A nav's category: the closed store is listed but does not open.
        FoodSearchActivity night = open(FoodSearchActivity.class, new Intent().putExtra("category_id", "3"));
        await(() -> count(root(night), R.id.recyclerView) == 1);
        View closed = row(root(night), R.id.recyclerView, 0);
        // The closed store shows its status mark, and tapping it starts no screen.
        assertEquals(View.VISIBLE, closed.findViewById(R.id.status).getVisibility());
        tap(closed);
        assertNull(started(night));
    }

    @Test
    public void cartSelectsDeletesAndTotals() {
        CarActivity car = open(CarActivity.class);
        View root = root(car);
        await(() -> count(root, R.id.recyclerView) == 1);
        // 8 + 2 x 12 = 32, less the store's 满15减2.
        assertEquals("¥30", text(car, R.id.all_price));
        assertEquals("¥2", text(car, R.id.youhui_price));
        View store = row(root, R.id.recyclerView, 0);
        tap(item(store, 0, R.id.check_img));
        // Unselecting item 0, the ¥8 row, leaves 24, still at least 15, so the total is 24 − 2 =
        // 22.
        await(() -> "¥22".equals(text(car, R.id.all_price)));
        // The store row's own check selects all its items again, so the total returns to ¥30.
        tap(row(root, R.id.recyclerView, 0).findViewById(R.id.check_img));
        await(() -> "¥30".equals(text(car, R.id.all_price)));
        // check_ll toggles every row; pressing it once from all-selected leaves nothing selected
        // and the total at ¥0, and pay is then refused.
        click(car, R.id.check_ll);
        await(() -> "¥0".equals(text(car, R.id.all_price)));
        click(car, R.id.all_pay);
        assertEquals("请先添加商品", toast());
        click(car, R.id.check_ll);
        await(() -> "¥30".equals(text(car, R.id.all_price)));
        click(car, R.id.all_pay);
        assertEquals(ConOrderActivity.class.getName(), started(car).getComponent().getClassName());

        // Edit mode: unselect 柠檬茶, delete the selected 珍珠奶茶.
        click(car, R.id.record);
        assertEquals("取消", text(car, R.id.record));
        assertEquals(View.VISIBLE, car.findViewById(R.id.delete).getVisibility());
        // In edit mode the same check toggles the selection used by delete, here leaving only the
        // ¥24 item selected.
        tap(item(row(root, R.id.recyclerView, 0), 0, R.id.check_img));
        await(() -> "¥22".equals(text(car, R.id.all_price)));
        click(car, R.id.delete);
        awaitToast("删除成功");
        // After the selected row is deleted, only the unselected goods-5 row remains and is still
        // unselected, so the total reads ¥0.
        await(() -> "¥0".equals(text(car, R.id.all_price)));
        assertEquals(List.of("5::1:1"), cart(2));
        // An empty cart.
        backend.table("cart").remove(0);
        CarActivity empty = open(CarActivity.class);
        await(() -> count(root(empty), R.id.recyclerView) == 0 && "¥0".equals(text(empty, R.id.all_price)));
        click(empty, R.id.all_pay);
        assertEquals("请先添加商品", toast());
        assertNull(started(empty));
    }
}
