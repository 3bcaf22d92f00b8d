/*
 * Exercises the canteen order screens against BackendTest's in-memory backend. These are the order
 * list fragment, the two detail screens, evaluation and after-sales. Tests open screens through
 * openOrder, whose status argument picks the extra type each detail screen expects. They click the
 * real buttons and then check the intents started, the toasts, the popups and the rows the backend
 * stored. The list tests keep a host activity holding FoodOrderFragment alive while another screen
 * acts, which shows that changes reach the list without a pull. Picture picking, call permissions
 * and map markers are driven through Robolectric shadows by the helpers at the top and bottom.
 */
package com.example.millennium_student.ui.food.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.example.millennium_student.BackendTest;
import com.example.millennium_student.R;
import com.example.millennium_student.ui.home.express.PaymentActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

public class FoodOrderTest extends BackendTest {

    /**
     * Status is sent as an int when given an Integer, as a String when given a String, and not at
     * all when null, because OrderDetail1Activity reads an int and OrderDetail2Activity reads a
     * String.
     */
    private static <T extends Activity> T openOrder(Class<T> type, String id, Object status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("id", id);
        if (status instanceof Integer) intent.putExtra("status", (int) (Integer) status);
        if (status instanceof String) intent.putExtra("status", (String) status);
        return open(type, intent);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Binds row position of list and returns its view. */
    private static View row(RecyclerView list, int position) {
        // Builds and binds a fresh holder through the adapter instead of reading laid-out
        // children, so any position can be reached. Because each call returns a new view, anything
        // set on it must pass into the adapter's data to be seen by a later call; that is why the
        // picture loop fetches the row again each time.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static PopupWindow popup() {
        // Returns the newest popup the application has shown, or null when none has been shown
        // yet.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private JsonObject order(int id) {
        return backend.find("orders", "id", id);
    }

    /** Picks a picture in the gallery the last click opened and hands it back to activity. */
    private static void pickPicture(Activity activity) throws Exception {
        // Checks that the last click launched the gallery for a result with request code 188, then
        // feeds back one picture.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(188, picker.requestCode);
        // A three-byte temp file stands as the cropped picture, set through setCutPath.
        File file = File.createTempFile("order", ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setCutPath(file.getPath());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // Waits for the latest dialog to close, so the upload that follows the pick has finished
        // before the test goes on.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Zeroes DoubleUtils' static lastClickTime, so the next add click made in the same instant
        // is not dropped as a repeated click.
        java.lang.reflect.Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    private static void grantCall() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    }

    /** The call permission was asked for, and nothing called. */
    private static void assertAsked(Activity activity) {
        // The first requested permission must be CALL_PHONE, and no ACTION_CALL intent may have
        // been started.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(Intent.ACTION_CALL.equals(started(activity).getAction()));
        assertNull(started(activity));
    }

    private static void assertCalled(Activity activity, String phone) {
        Intent call = started(activity);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dial intent carries the number as a tel: URI.
        assertEquals("tel:" + phone, call.getDataString());
    }

    /**
     * Holds only the controller from the latest host() call, which is the one closeHost destroys.
     */
    private ActivityController<AppCompatActivity> host;

    /** A screen to hold the order list; closed after the test, so the list stops listening. */
    private AppCompatActivity host() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        return host.get();
    }

    @After
    public void closeHost() {
        if (host != null) host.destroy();
    }

    /** The order list in a host screen, loaded. */
    private RecyclerView orderList(AppCompatActivity host) {
        // commitNow attaches the fragment synchronously, so the RecyclerView can be found on the
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FoodOrderFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.recyclerView);
        // Waits for the first page, because the fragment loads it asynchronously.
        await(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void listOpensTheDetailOfEachKind() {
        AppCompatActivity host = host();
        RecyclerView list = orderList(host);
        // The seed user's ten orders, newest first.
        assertEquals(10, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("川味小馆", text(first, R.id.name));
        assertEquals("退款失败", text(first, R.id.status));
        assertEquals("共3件  ¥8", text(first, R.id.price));
        // Pairs of {list position, order id}. With ten orders shown newest first, the position is
        // 10 minus the id; for example, row 8 holds order 2.
        int[][] rows = {{9, 1}, {8, 2}, {6, 4}, {5, 5}, {4, 6}};
        for (int[] r : rows) {
            row(list, r[0]).performClick();
            Intent intent = shadowOf(host).getNextStartedActivity();
            assertEquals(r[1] + "", intent.getStringExtra("id"));
            // Orders 2 and 4 are under way and open OrderDetail2Activity; the others open
            // OrderDetail1Activity with their order_status_id as an int.
            if (r[1] == 2 || r[1] == 4) {
                // Under way: the shipping type ("0" = pickup) as a String.
                assertEquals(OrderDetail2Activity.class.getName(), intent.getComponent().getClassName());
                assertEquals(r[1] == 4 ? "0" : "1", intent.getStringExtra("status"));
            } else {
                assertEquals(OrderDetail1Activity.class.getName(), intent.getComponent().getClassName());
                assertEquals(order(r[1]).get("order_status_id").getAsInt(), intent.getIntExtra("status", 0));
            }
        }
        // "orderRefresh" reloads the first page.
        order(10).addProperty("order_status_txt", "已关闭");
        EventBus.getDefault().post("orderRefresh");
        await(() -> "已关闭".equals(text(row(list, 0), R.id.status)));
        // The count stays at 10, so the reload replaces the first page instead of appending it.
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void unpaidOrderIsPaid() {
        OrderDetail1Activity activity = openOrder(OrderDetail1Activity.class, "1", 4);
        await(() -> "¥22".equals(text(activity, R.id.all_price)));
        assertEquals("待付款", text(activity, R.id.status_text));
        assertEquals("1号宿舍楼3层302室", text(activity, R.id.address));
        assertEquals("少放辣", text(activity, R.id.remark));
        // An unpaid order hides the call button and the order-time line.
        assertEquals(View.GONE, activity.findViewById(R.id.call).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.order_time_ll).getVisibility());
        click(activity, R.id.all_pay);
        Intent pay = started(activity);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        // The amount goes to PaymentActivity as a plain number without the ¥ sign, and the order
        // id goes as a String.
        assertEquals("22", pay.getStringExtra("pay_amount"));
        assertEquals("1", pay.getStringExtra("order_id"));
        // A paid answer shows in the order list without a pull.
        RecyclerView list = orderList(host());
        // Row 9 is order 1, the oldest of the ten.
        assertEquals("待付款", text(row(list, 9), R.id.status));
        // Lets the backend accept payments, so the pay click succeeds.
        backend.allowPayments(true);
        click(open(PaymentActivity.class, pay), R.id.pay);
        await(() -> "已支付".equals(text(row(list, 9), R.id.status)));
    }

    @Test
    public void completedOrderEvaluateTipAndCopy() {
        OrderDetail1Activity activity = openOrder(OrderDetail1Activity.class, "5", 22);
        await(() -> "¥33".equals(text(activity, R.id.price)));
        assertEquals("¥2", text(activity, R.id.youhui_num));
        // The pay time is the backend's seconds shown as a date.
        long paid = order(5).get("pay_time").getAsLong() * 1000;
        assertEquals("支付时间:   " + new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(new java.util.Date(paid)),
                text(activity, R.id.pay_time));
        assertTrue(text(activity, R.id.pay_time).contains("2026-01-01"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pingjia).getVisibility());
        click(activity, R.id.pingjia);
        Intent evaluate = started(activity);
        assertEquals(EvaluateActivity.class.getName(), evaluate.getComponent().getClassName());
        assertEquals("5", evaluate.getStringExtra("id"));

        click(activity, R.id.dashang);
        View tip = popup().getContentView();
        tip.findViewById(R.id.confirm).performClick();
        // An empty amount and an amount of 0 get the same toast and start nothing.
        assertEquals("请输入打赏金额", toast());
        ((EditText) tip.findViewById(R.id.num)).setText("0");
        tip.findViewById(R.id.confirm).performClick();
        assertEquals("请输入打赏金额", toast());
        assertNull(started(activity));
        ((EditText) tip.findViewById(R.id.num)).setText("5");
        tip.findViewById(R.id.confirm).performClick();
        Intent pay = started(activity);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        // A tip pays through PaymentActivity with this order's id, type "3", order_type "2" and
        // shipping_userid "1", all as Strings.
        assertEquals("3", pay.getStringExtra("type"));
        assertEquals("2", pay.getStringExtra("order_type"));
        assertEquals("5", pay.getStringExtra("pay_amount"));
        assertEquals("5", pay.getStringExtra("order_id"));
        assertEquals("1", pay.getStringExtra("shipping_userid"));
        tip.findViewById(R.id.close).performClick();
        // The close button must dismiss the tip popup.
        assertFalse(popup().isShowing());

        click(activity, R.id.fuzhi);
        assertEquals("复制成功", toast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the order's order_no on the clipboard.
        assertEquals(order(5).get("order_no").getAsString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void refundOrderShowsItsRefundAndCallsService() {
        // Sets a fractional activity discount, so the shown ¥1.5 proves that cents are kept.
        order(7).addProperty("activity_amount", "1.5");
        OrderDetail1Activity activity = openOrder(OrderDetail1Activity.class, "7", 10);
        await(() -> "¥18".equals(text(activity, R.id.price)));
        assertEquals("¥1.5", text(activity, R.id.youhui_num));
        assertEquals("¥18", text(activity, R.id.all_price));
        assertEquals("退款申请中", text(activity, R.id.status_text));
        // An order awaiting refund hides the bottom action bar.
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_rl).getVisibility());
        // Customer service: its number in the popup; calling asks for the permission first.
        click(activity, R.id.kefu);
        await(() -> popup() != null && popup().isShowing());
        View phone = popup().getContentView();
        assertEquals("4008001234", text(phone, R.id.phone));
        phone.findViewById(R.id.call).performClick();
        assertAsked(activity);
        // Request code 1 with result -1, which is PERMISSION_DENIED, must give the retry toast and
        // place no call.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{-1});
        assertEquals("请允许拨号权限后重试", toast());
        // After the grant, the popup's call button dials straight away.
        grantCall();
        click(activity, R.id.kefu);
        await(() -> popup().isShowing());
        popup().getContentView().findViewById(R.id.call).performClick();
        assertCalled(activity, "4008001234");
        // The screen's own call button dials a different number from customer service.
        click(activity, R.id.call);
        assertCalled(activity, "13900000001");
    }

    @Test
    public void underWayOrderMapCallsAndAfterSales() {
        // Not yet taken by a rider: the store on the map, the store called.
        OrderDetail2Activity waiting = openOrder(OrderDetail2Activity.class, "2", "1");
        // The button's label tells whether a rider has taken the order.
        await(() -> "联系商家".equals(text(waiting, R.id.call)));
        assertMarker(waiting, R.mipmap.map_shop);
        click(waiting, R.id.call);
        assertAsked(waiting);
        grantCall();
        click(waiting, R.id.call);
        assertCalled(waiting, "13900000002");
        // A marker tap offers navigation to pickup orders only.
        marker(waiting).performClick();
        // A delivery order's marker tap must open no popup at all.
        assertNull(popup());
        click(waiting, R.id.shenqing);
        Intent after = started(waiting);
        assertEquals(AfterActivity.class.getName(), after.getComponent().getClassName());
        assertEquals("2", after.getStringExtra("id"));
        // Opening after-sales closes this detail screen.
        assertTrue(waiting.isFinishing());

        // Taken: the rider on the map, the rider called; a coupon with cents adds to the discount.
        order(3).addProperty("coupon_amount", "0.5");
        OrderDetail2Activity riding = openOrder(OrderDetail2Activity.class, "3", "1");
        await(() -> order(3).get("order_no").getAsString().equals(text(riding, R.id.order_no)));
        assertEquals("联系骑手", text(riding, R.id.call));
        // The 0.5 coupon is added to the discount of 3 already on order 3, giving ¥3.5.
        assertEquals("¥3.5", text(riding, R.id.youhui_num));
        assertMarker(riding, R.mipmap.map_rider);
        click(riding, R.id.call);
        assertCalled(riding, "13700000001");
    }

    @Test
    public void pickupOrderNavigation() {
        OrderDetail2Activity activity = openOrder(OrderDetail2Activity.class, "4", "0");
        // A pickup order shows its pickup code, the pickup-time label and the store's address.
        await(() -> "3721".equals(text(activity, R.id.order_code)));
        assertEquals("预计自取时间", text(activity, R.id.songType));
        assertEquals("一食堂二楼", text(activity, R.id.address));
        assertMarker(activity, R.mipmap.map_shop);
        marker(activity).performClick();
        View choose = popup().getContentView();
        choose.findViewById(R.id.gaode).performClick();
        // Neither map app is installed on the test device, so both navigation choices answer with
        // a toast.
        assertEquals("您尚未安装高德地图", toast());
        choose.findViewById(R.id.baidu).performClick();
        assertEquals("您尚未安装百度地图", toast());
        grantCall();
        click(activity, R.id.call);
        assertCalled(activity, "13900000001");
    }

    @Test
    public void anotherUsersOrderIsRefused() {
        JsonObject theirs = order(1).deepCopy();
        theirs.addProperty("user_id", 2);
        // The copy keeps order 1's contents under a new id but belongs to user 2, so only
        // ownership makes the backend refuse it.
        int id = backend.insert("orders", theirs);
        OrderDetail1Activity detail = openOrder(OrderDetail1Activity.class, id + "", 4);
        awaitToast("订单不存在");
        // order_no stays empty because nothing was loaded.
        assertEquals("", text(detail, R.id.order_no));
        // Nothing loaded: pay, copy, call and tip do nothing.
        grantCall();
        for (int button : new int[]{R.id.all_pay, R.id.fuzhi, R.id.call, R.id.dashang}) click(detail, button);
        ((EditText) popup().getContentView().findViewById(R.id.num)).setText("5");
        popup().getContentView().findViewById(R.id.confirm).performClick();
        assertNull(started(detail));
        // Clears earlier toasts, so the next awaitToast cannot be satisfied by the toast already
        // shown.
        ShadowToast.reset();
        AfterActivity after = openOrder(AfterActivity.class, id + "", null);
        awaitToast("订单不存在");
        click(after, R.id.confirm);
        // With no goods loaded there is nothing to choose, so confirm only asks for a choice and
        // name_ll starts nothing.
        assertEquals("请选择商品", toast());
        click(after, R.id.name_ll);
        assertNull(started(after));
        ShadowToast.reset();
        EvaluateActivity evaluate = openOrder(EvaluateActivity.class, id + "", null);
        awaitToast("订单不存在");
        click(evaluate, R.id.confirm);
        click(evaluate, R.id.name_ll);
        assertNull(started(evaluate));
        ShadowToast.reset();
        OrderDetail2Activity under = openOrder(OrderDetail2Activity.class, id + "", "1");
        awaitToast("订单不存在");
        click(under, R.id.call);
        click(under, R.id.fuzhi);
        assertNull(started(under));
    }

    /** Taps star number (from 1) of the rating bar under root with id. */
    private static void rate(View root, int id, int star) {
        ((ViewGroup) root.findViewById(id)).getChildAt(star - 1).performClick();
    }

    @Test
    public void evaluateRidersAndGoodsWithPictures() throws Exception {
        AppCompatActivity host = host();
        RecyclerView orders = orderList(host);
        EvaluateActivity activity = openOrder(EvaluateActivity.class, "5", null);
        await(() -> "刘骑手".equals(text(activity, R.id.name)));
        assertEquals("川味小馆", text(activity, R.id.store_name));
        assertEquals("¥33", text(activity, R.id.price));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ship_rl).getVisibility());
        // Untouched, the rider's bar shows the 3 it would send.
        ViewGroup riderBar = activity.findViewById(R.id.niceRatingBar);
        // Child 2 selected and child 3 not selected means exactly three stars are lit.
        assertTrue(riderBar.getChildAt(2).isSelected() && !riderBar.getChildAt(3).isSelected());
        rate(activity.getWindow().getDecorView(), R.id.niceRatingBar, 4);
        RecyclerView goods = activity.findViewById(R.id.recyclerView);
        assertEquals(2, goods.getAdapter().getItemCount());
        View first = row(goods, 0);
        assertEquals("麻辣香锅", text(first, R.id.good_name));
        rate(first, R.id.good_rating, 3);
        ((EditText) first.findViewById(R.id.good_content)).setText("分量足");
        // Two pictures for the first goods, then the first of them deleted.
        for (int i = 0; i < 2; i++) {
            RecyclerView pics = row(goods, 0).findViewById(R.id.good_pics);
            // The last picture cell is the add button; after each pick it moves one place on.
            row(pics, pics.getAdapter().getItemCount() - 1).findViewById(R.id.add).performClick();
            pickPicture(activity);
        }
        RecyclerView pics = row(goods, 0).findViewById(R.id.good_pics);
        // Two pictures plus the add cell make three items.
        assertEquals(3, pics.getAdapter().getItemCount());
        // Deleting the first picture leaves the second upload as the only stored picture, which is
        // why pics holds upload/2.
        row(pics, 0).findViewById(R.id.del).performClick();
        assertEquals(2, row(goods, 0).<RecyclerView>findViewById(R.id.good_pics).getAdapter().getItemCount());
        click(activity, R.id.confirm);
        awaitToast("评价成功");
        assertTrue(activity.isFinishing());
        // A successful evaluation moves order 5 to status 15.
        assertEquals(15, order(5).get("order_status_id").getAsInt());
        JsonObject spicy = null;
        JsonObject chicken = null;
        for (JsonElement e : backend.table("evaluations")) {
            JsonObject o = e.getAsJsonObject();
            // Matches rows by order_id: goods 2 is the first goods, and the other row is the
            // second goods.
            if (o.has("order_id") && o.get("order_id").getAsInt() == 5) {
                if (o.get("goods_id").getAsInt() == 2) spicy = o;
                else chicken = o;
            }
        }
        assertEquals(3, spicy.get("level").getAsInt());
        assertEquals("分量足", spicy.get("content").getAsString());
        assertEquals("小份", spicy.get("sku_name").getAsString());
        assertEquals(1, spicy.getAsJsonArray("pics").size());
        assertEquals(backend.url("upload/2"), spicy.getAsJsonArray("pics").get(0).getAsString());
        // shipping_level is stored as the String "4" from the rider bar and sent with each goods
        // row.
        assertEquals("4", spicy.get("shipping_level").getAsString());
        assertEquals(1, spicy.get("shipping_userid").getAsInt());
        // Untouched stars count as five; the rider's rating goes with each goods.
        assertEquals(5, chicken.get("level").getAsInt());
        // The list, told by "orderRefresh", shows the new status.
        await(() -> "已完成".equals(text(row(orders, 5), R.id.status)));
        // An order already evaluated is refused.
        EvaluateActivity again = openOrder(EvaluateActivity.class, "5", null);
        // Waits for the reload before confirming, so the refusal comes from the backend and not
        // from a half-filled screen.
        await(() -> "刘骑手".equals(text(again, R.id.name)));
        click(again, R.id.confirm);
        awaitToast("该订单不能评价");
    }

    @Test
    public void afterSalesRefundsTheChosenGoods() throws Exception {
        AppCompatActivity host = host();
        RecyclerView orders = orderList(host);
        AfterActivity activity = openOrder(AfterActivity.class, "2", null);
        await(() -> "甜心奶茶".equals(text(activity, R.id.name)));
        RecyclerView goods = activity.findViewById(R.id.recyclerView);
        // Row 1 already shows a refund status, so clicking it must select nothing.
        assertEquals(View.VISIBLE, row(goods, 1).findViewById(R.id.good_status).getVisibility());
        click(activity, R.id.confirm);
        assertEquals("请选择商品", toast());
        // A line already refunded cannot be chosen.
        row(goods, 1).performClick();
        // Lets the click finish before confirming, so the "choose goods" toast proves row 1 was
        // not selected.
        idle();
        click(activity, R.id.confirm);
        assertEquals("请选择商品", toast());
        row(goods, 0).performClick();
        await(() -> "¥24".equals(text(activity, R.id.price)));
        assertEquals("合计", text(activity, R.id.num));
        // Clicks on row 0 toggle it: ¥24, then ¥0, then ¥24 again.
        row(goods, 0).performClick();
        await(() -> "¥0".equals(text(activity, R.id.price)));
        row(goods, 0).performClick();
        await(() -> "¥24".equals(text(activity, R.id.price)));
        click(activity, R.id.confirm);
        assertEquals("请输入理由", toast());
        RecyclerView pics = activity.findViewById(R.id.img_recycle);
        // The picture list starts with only the add cell, so the single pick brings it to two
        // items.
        row(pics, 0).findViewById(R.id.add).performClick();
        pickPicture(activity);
        assertEquals(2, pics.getAdapter().getItemCount());
        ((EditText) activity.findViewById(R.id.content)).setText("少了珍珠");
        click(activity, R.id.confirm);
        awaitToast("申请成功");
        assertTrue(activity.isFinishing());
        JsonObject order = order(2);
        assertEquals(10, order.get("order_status_id").getAsInt());
        // Only the chosen first goods is marked as refunded, and the order moves to status 10.
        assertEquals(1, order.getAsJsonArray("goods_list").get(0).getAsJsonObject().get("goods_status").getAsInt());
        JsonObject refund = backend.find("refunds", "order_id", 2);
        assertEquals("24", refund.get("amount").getAsString());
        assertEquals("少了珍珠", refund.get("reason").getAsString());
        assertEquals("1", refund.get("pics").getAsString());
        // Row 8 is order 2; the open list shows the refund status without a pull.
        await(() -> "退款申请中".equals(text(row(orders, 8), R.id.status)));
        // Its detail now shows the refund.
        OrderDetail1Activity detail = openOrder(OrderDetail1Activity.class, "2", 10);
        // The detail of a status-10 order must show the refund amount of ¥24.
        await(() -> "¥24".equals(text(detail, R.id.price)));
    }

    private static ImageView marker(Activity activity) {
        MapView map = activity.findViewById(R.id.map);
        // The map must hold exactly one child, which is the marker image.
        assertEquals(1, map.getChildCount());
        return (ImageView) map.getChildAt(0);
    }

    /** One marker, with icon, at the centre the camera moved to. */
    private static void assertMarker(Activity activity, int icon) {
        ImageView marker = marker(activity);
        // Compares the resource the marker's bitmap was created from, which tells the shop icon
        // from the rider icon.
        assertEquals(icon, shadowOf(((BitmapDrawable) marker.getDrawable()).getBitmap()).getCreatedFromResId());
        ViewGroup map = activity.findViewById(R.id.map);
        // Lays the map out at 400 by 300. A centred marker then sits at half of the space left
        // over: a 40-pixel-wide marker gives (400-40)/2=180, checked to within half a pixel.
        map.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        map.layout(0, 0, 400, 300);
        assertEquals((400 - marker.getWidth()) / 2f, marker.getTranslationX(), 0.5f);
        assertEquals((300 - marker.getHeight()) / 2f, marker.getTranslationY(), 0.5f);
    }
}
