/*
 * Shows one order's details and a map pin for it. onCreate binds the views, starts the MapView and
 * asks the presenter for the order using the stored token and the "id" extra; the presenter
 * answers through success or fail. success keeps the bean, fills the text rows, hides rows with no
 * data and places a marker. The marker's position and icon depend on the "status" extra and, for
 * non-"0" orders, on the shipping accept status. The call and copy buttons read the kept bean, so
 * they do nothing until success has run, and each lifecycle callback is passed on to the MapView.
 */
package com.example.millennium_student.ui.food.order;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.example.millennium_student.R;
import com.example.millennium_student.bean.OrderDetailBean;
import com.example.millennium_student.ui.food.order.adapter.OrderDAdapter;
import com.example.millennium_student.ui.food.order.mvp.OrderD2Contract;
import com.example.millennium_student.ui.food.order.mvp.OrderD2Presenter;
import com.example.millennium_student.utils.AppUtil;
import com.example.millennium_student.utils.DateUtil;
import com.jiubaisoft.library.base.view.BaseActivity;

import java.math.BigDecimal;
import java.util.List;

/**
 * description ：订单详情
 */
public class OrderDetail2Activity extends BaseActivity<OrderD2Presenter> implements OrderD2Contract.View, PopupWindow.OnDismissListener {

    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.shenqing)
    TextView shenqing;
    @BindView(R.id.bottom_rl)
    RelativeLayout bottomRl;
    @BindView(R.id.songType)
    TextView songType;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.time_ll)
    LinearLayout timeLl;
    @BindView(R.id.call)
    TextView call;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.name_ll)
    LinearLayout nameLl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.peisongfei)
    TextView peisongfei;
    @BindView(R.id.peisongfei_rl)
    RelativeLayout peisongfeiRl;
    @BindView(R.id.manjain)
    TextView manjian;
    @BindView(R.id.youhuiquan)
    TextView youhuiquan;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.youhui_num)
    TextView youhuiNum;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.fuzhi)
    TextView fuzhi;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.pay_time)
    TextView payTime;
    @BindView(R.id.order_time_ll)
    LinearLayout orderTimeLl;
    @BindView(R.id.order_code)
    TextView orderCode;
    @BindView(R.id.code_rl)
    RelativeLayout codeRl;
    @BindView(R.id.youhuiquan_rl)
    RelativeLayout youhuiquan_rl;
    @BindView(R.id.manjain_rl)
    RelativeLayout manjian_rl;
    @BindView(R.id.remark_rl)
    RelativeLayout remark_rl;
    @BindView(R.id.nes_view)
    NestedScrollView nesView;
    @BindView(R.id.parent)
    RelativeLayout parent;
    /**
     * Map controller taken from mMapView once in initView; success adds the marker to it and moves
     * its camera.
     */
    private AMap aMap;
    private String id;
    /**
     * Value of the "status" extra. "0" selects the pickup layout in success, the number dialled in
     * onViewClicked and whether a marker tap opens the navigation popup.
     */
    private String type;
    /**
     * Kept as strings: parsed to doubles for the marker, and pasted unchanged into both navigation
     * URIs in showPopupWindow.
     */
    private String lat;
    private String lng;
    /**
     * Store address from the last success, used as the place title in both navigation URIs.
     */
    private String store_address;
    /**
     * Null until success runs, which is why the call and copy handlers check it first.
     */
    private OrderDetailBean detailBean;
    private String userToken;
    /**
     * Replaced on each showPopupWindow call; its button handlers dismiss whichever instance is
     * current.
     */
    private PopupWindow popupWindow;
    private CameraUpdate cameraUpdate;


    @Override
    public OrderD2Presenter binPresenter() {
        return new OrderD2Presenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail2);
        ButterKnife.bind(this);
        // MapView.onCreate must run before initView, since initView takes the controller from
        // mMapView.getMap().
        mMapView.onCreate(savedInstanceState);
        initView();
    }


    private void initView() {
        // The token and order id read here are the two arguments of the detail request below; the
        // answer arrives later through success or fail.
        userToken = AppUtil.getToken(this);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("status");
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        mPresenter.order_detail(userToken, id);
    }


    @OnClick({R.id.back, R.id.shenqing, R.id.call, R.id.fuzhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.call:
                // Before the detail has loaded there is no number to dial, so the tap is ignored.
                if (detailBean == null) break;
                // Without CALL_PHONE the permission is requested and the tap ends there; nothing
                // dials after a grant, so the user must tap again.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    break;
                }
                // Same choice as the button label set in success. Pickup orders ("0") and delivery
                // orders whose shipping accept status is 0 dial the store; other delivery orders
                // dial the shipping user's mobile.
                if ("0".equals(type)) {
                    call(detailBean.getInfo().getStore_info().getPhone());
                } else {
                    if (detailBean.getInfo().getShipping_accept_status() == 0) {
                        call(detailBean.getInfo().getStore_info().getPhone());
                    } else {
                        call(detailBean.getInfo().getShipping_user().getMobile());
                    }
                }
                break;
            case R.id.shenqing:
                Intent intent = new Intent(OrderDetail2Activity.this, AfterActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                // The detail screen closes after opening AfterActivity, so going back from there
                // does not return here.
                finish();
                break;
            case R.id.fuzhi:
                if (detailBean == null) break;
                // Skipped until the detail has loaded; otherwise copies the order number through
                // AppUtil and shows a toast.
                AppUtil.copy(detailBean.getInfo().getOrder_no(), this);
                showMessage("复制成功");
                break;
        }
    }


    //权限
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked, and only a refusal is reported; a grant shows nothing
        // and places no call.
        if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(OrderDetail2Activity.this, "请允许拨号权限后重试", Toast.LENGTH_SHORT).show();
        }

    }


    private void call(String s) {
        // ACTION_CALL dials at once rather than opening the dialer, which is why CALL_PHONE is
        // checked in onViewClicked first.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + s);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void success(OrderDetailBean bean) {
        detailBean = bean;
        // Delivery branch: shows the peisongfei row and hides the code row. It builds the address
        // from building name, floor plus "层" and receiver address, so "B", "3" and "Room 2" give
        // "B3层Room 2".
        if (!"0".equals(type)) {
            songType.setText("预计送达时间");
            codeRl.setVisibility(View.GONE);
            peisongfeiRl.setVisibility(View.VISIBLE);
            call.setText("联系骑手");
            // Status 0 puts the pin and the call button on the store; any other status uses the
            // driver's coordinates and keeps the label set just above.
            if (bean.getInfo().getShipping_accept_status() == 0) {
                call.setText("联系商家");
                lat = bean.getInfo().getStore_info().getLat();
                lng = bean.getInfo().getStore_info().getLng();
            } else {
                lat = bean.getInfo().getDriver().getLat();
                lng = bean.getInfo().getDriver().getLng();
            }
            address.setText(bean.getInfo().getBuildings_name() + bean.getInfo().getFloor() + "层" + bean.getInfo().getReceiver_address());
        } else {
            songType.setText("预计自取时间");
            codeRl.setVisibility(View.VISIBLE);
            peisongfeiRl.setVisibility(View.GONE);
            call.setText("联系商家");
            lat = bean.getInfo().getStore_info().getLat();
            lng = bean.getInfo().getStore_info().getLng();
            address.setText(bean.getInfo().getStore_info().getAddress());
            phone.setVisibility(View.GONE);
        }
        peisongfei.setText(bean.getInfo().getPostage_amount());
        orderCode.setText(bean.getInfo().getReceipt_code() + "");
        time.setText(DateUtil.timeStamp2Date(bean.getInfo().getShipping_time()));
        phone.setText(bean.getInfo().getReceiver_name() + "   " + bean.getInfo().getReceiver_mobile());
        name.setText(bean.getInfo().getStore_info().getName());
        // These rows are only hidden here, never made visible again, so a later success cannot
        // bring back a row an earlier one hid.
        if(TextUtils.isEmpty(bean.getInfo().getActivity_name())){
            manjian_rl.setVisibility(View.GONE);
        }
        // The coupon row is hidden only for the exact string "0"; "0.00" keeps it visible and
        // shows "-0.00".
        if("0".equals(bean.getInfo().getCoupon_amount())){
            youhuiquan_rl.setVisibility(View.GONE);
        }
        manjian.setText(bean.getInfo().getActivity_name());
        youhuiquan.setText("-"+bean.getInfo().getCoupon_amount());
        if(TextUtils.isEmpty(bean.getInfo().getUser_message())){
            remark_rl.setVisibility(View.GONE);
        }
        remark.setText(bean.getInfo().getUser_message());
        // Both amounts are parsed as decimals and summed, e.g. coupon "5" and activity "3" show ¥8,
        // and "0.5" and "3" show ¥3.5.
        youhuiNum.setText("¥" + new BigDecimal(bean.getInfo().getCoupon_amount()).add(new BigDecimal(bean.getInfo().getActivity_amount())));
        price.setText("¥" + bean.getInfo().getPay_amount());
        orderNo.setText(bean.getInfo().getOrder_no());
        orderTime.setText("下单时间:   " + bean.getInfo().getCreate_time_date());
        // Pay time is multiplied by 1000 before formatting, while shipping time above goes to
        // timeStamp2Date unscaled, so the two DateUtil methods receive values on different scales.
        payTime.setText("支付时间:   " + DateUtil.getDateToString(bean.getInfo().getPay_time()*1000));
        OrderDAdapter adapter = new OrderDAdapter(this, bean.getInfo().getGoods_list());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        store_address = bean.getInfo().getStore_info().getAddress();

        // Double.valueOf throws on a null or non-numeric lat or lng, which would stop success
        // here, after the text rows are filled.
        LatLng latLng = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        // The icon follows the same rule as lat and lng: the shop icon whenever the pin is on the
        // store, the rider icon only for delivery orders whose shipping accept status is not 0.
        if (!"0".equals(type)) {
            if (bean.getInfo().getShipping_accept_status() == 0) {
                options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.map_shop)));
            } else {
                options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.map_rider)));
            }
        } else {
            options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.map_shop)));

        }
        options.draggable(true);
        options.setFlat(false);
        // Each success call adds another marker; earlier markers stay on the map.
        aMap.addMarker(options);
        // Zoom 15, tilt 0 and bearing 30 degrees, centred on the pin.
        cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15, 0, 30));
        aMap.moveCamera(cameraUpdate);
        // Only pickup orders open the navigation popup on a marker tap; returning false leaves
        // AMap's default marker handling in place.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if ("0".equals(type)) {
                    showPopupWindow();
                }
                return false;
            }
        });
    }

    @Override
    public void fail(String error) {
        showMessage(error);
    }

    /**
     * Builds a bottom popup with two buttons, each launching an installed navigation app at the
     * store's lat, lng and address. It dims the activity window to alpha 0.3 until onDismiss
     * restores it.
     */
    private void showPopupWindow() {
        View contentView = LayoutInflater.from(OrderDetail2Activity.this).inflate(R.layout.popselectmap, null);
        TextView gaode = contentView.findViewById(R.id.gaode);
        TextView baidu = contentView.findViewById(R.id.baidu);
        gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The app is launched only when checkPackInfo finds its package; otherwise a toast
                // is shown and the popup stays open.
                if (!checkPackInfo(OrderDetail2Activity.this, "com.autonavi.minimap")) {
                    showMessage("您尚未安装高德地图");
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://poi/detail?poiname=" + store_address + "&lat=" + lat + "&lon=" + lng + "&poiid="));
                    startActivity(intent);
                    popupWindow.dismiss();
                }
            }
        });
        baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkPackInfo(OrderDetail2Activity.this, "com.baidu.BaiduMap")) {
                    showMessage("您尚未安装百度地图");
                } else {
                    Intent intent = new Intent();
                    // This URI declares coord_type=gcj02, the coordinate system AMap itself uses,
                    // so the same lat and lng serve both apps.
                    intent.setData(Uri.parse("baidumap://map/marker?location=" + lat + "," + lng + "&title=" + store_address + "&coord_type=gcj02&traffic=on&src=andr.baidu.openAPIdemo"));
                    startActivity(intent);
                    popupWindow.dismiss();
                }
            }
        });
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The activity is the dismiss listener, so every dismissal, including the one after a
        // launch, ends in onDismiss and restores the window alpha.
        popupWindow.setOnDismissListener(this);
        popupWindow.setContentView(contentView);
        popupWindow.setFocusable(true);
        //设置PopupWindow的弹出和消失效果
        popupWindow.setAnimationStyle(R.style.main_menu_animStyle);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.3f;
        getWindow().setAttributes(params);
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }

    /**
     * 判断是否安装目标应用
     *
     * @param packagename 目标应用安装后的包名
     * @return 是否已安装目标应用
     */
    public static boolean checkPackInfo(Context contexts, String packagename) {
        // Flag 0 asks for basic info on the installed apps. The list is scanned for an exact
        // package name, and a null list or no match gives false.
        List<ApplicationInfo> packages = contexts.getPackageManager().getInstalledApplications(0);
        if (packages != null) {
            for (ApplicationInfo packageInf : packages) {
                if (packageInf.packageName.equals(packagename)) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each lifecycle callback from here down is passed on to the MapView, which needs these
        // calls to manage its rendering and resources.
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map's state is saved into the same bundle that onCreate later hands back to
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }

}
