/*
 * Shows one food order's details and offers actions on it: calling the store, paying, the dashang
 * payment, reviewing, copying the order number and contacting support. After onCreate binds the
 * views, the intent's status and id decide which rows are visible and which presenter request is
 * sent. The presenter answers through success, which stores the bean in detailBean and fills in
 * the address, prices, times and goods list, or through phoneSuccess and fail. Both popups use
 * this activity as their dismiss listener. Each popup dims the window to alpha 0.3 when shown, and
 * onDismiss restores full opacity.
 */
package com.example.millennium_student.ui.food.order;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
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

import com.example.millennium_student.R;
import com.example.millennium_student.bean.OrderDetailBean;
import com.example.millennium_student.bean.PhoneBean;
import com.example.millennium_student.ui.card.PhonePopupWindow;
import com.example.millennium_student.ui.food.order.adapter.OrderDAdapter;
import com.example.millennium_student.ui.food.order.mvp.OrderDContract;
import com.example.millennium_student.ui.food.order.mvp.OrderDPresenter;
import com.example.millennium_student.ui.home.express.PaymentActivity;
import com.example.millennium_student.utils.AppUtil;
import com.example.millennium_student.utils.DateUtil;
import com.jiubaisoft.library.base.view.BaseActivity;
import com.jiubaisoft.library.utils.StatusBarUtil;

import java.math.BigDecimal;

public class OrderDetail1Activity extends BaseActivity<OrderDPresenter> implements OrderDContract.View, PopupWindow.OnDismissListener {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.call)
    TextView call;
    @BindView(R.id.address_ll)
    LinearLayout addressLl;
    @BindView(R.id.order_code)
    TextView orderCode;
    @BindView(R.id.code_rl)
    RelativeLayout codeRl;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.name_ll)
    LinearLayout nameLl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.nes_view)
    NestedScrollView nesView;
    @BindView(R.id.all_ll)
    LinearLayout allLl;
    @BindView(R.id.peisongfei)
    TextView peisongfei;
    @BindView(R.id.peisongfei_rl)
    RelativeLayout peisongfeiRl;
    @BindView(R.id.manjain)
    TextView manjian;
    @BindView(R.id.manjian_rl)
    RelativeLayout manjian_rl;
    @BindView(R.id.quan_rl)
    RelativeLayout quan_rl;
    @BindView(R.id.youhuiquan)
    TextView youhuiquan;
    @BindView(R.id.songType)
    TextView songType;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.time_ll)
    LinearLayout timeLl;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.youhui_num)
    TextView youhuiNum;
    @BindView(R.id.all_price)
    TextView allPrice;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.status_text)
    TextView status_text;
    @BindView(R.id.pingjia)
    TextView pingjia;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.fuzhi)
    TextView fuzhi;
    @BindView(R.id.pay_time)
    TextView payTime;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.order_time_ll)
    LinearLayout orderTimeLl;
    @BindView(R.id.bottom_rl)
    RelativeLayout bottomRl;
    @BindView(R.id.call_rl)
    RelativeLayout callRl;
    @BindView(R.id.all_pay)
    TextView allPay;
    @BindView(R.id.parent)
    RelativeLayout parent;
    @BindView(R.id.dashang)
    TextView dashang;
    @BindView(R.id.kefu)
    TextView kefu;
    /**
     * Replaced on each showCouWindow call. The close button dismisses whichever popup this field
     * holds at that moment.
     */
    private PopupWindow cou_pop;
    /**
     * Created once in onCreate and reused by every phoneSuccess call.
     */
    private PhonePopupWindow phonePopupWindow;
    /**
     * userToken and id are read in initView and sent with every order request. id is also handed
     * on to EvaluateActivity.
     */
    private String userToken;
    private String id;
    /**
     * Stays null until success runs. The call, all_pay, fuzhi and dashang-confirm handlers do
     * nothing until then.
     */
    private OrderDetailBean detailBean;

    @Override
    public OrderDPresenter binPresenter() {
        return new OrderDPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind must come after setContentView so the views exist. initView must come after bind
        // because it changes those views' visibility.
        setContentView(R.layout.activity_order_detail1);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        initView();
        // The popup's call button uses the same CALL_PHONE check and request code 1 as the call
        // row.
        phonePopupWindow = new PhonePopupWindow(this);
        phonePopupWindow.setOnDismissListener(this);
        phonePopupWindow.setOnCallClick(new PhonePopupWindow.onCallClick() {
            @Override
            public void onCallClick(String phone) {
                if (ActivityCompat.checkSelfPermission(OrderDetail1Activity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(OrderDetail1Activity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                } else {
                    call(phone);
                }

            }
        });

    }

    /**
     * Each check reads the status extra again. A missing extra reads as 0, which matches no
     * branch, so no request is sent, success never runs and detailBean stays null.
     */
    private void initView() {
        userToken = AppUtil.getToken(this);
        id = getIntent().getStringExtra("id");
        // Status 4 shows the call row, hides the time row and the call text, and leaves bottomRl
        // as the layout sets it.
        if (4 == getIntent().getIntExtra("status", 0)) {
            mPresenter.order_detail(userToken, id);
            callRl.setVisibility(View.VISIBLE);
            timeLl.setVisibility(View.INVISIBLE);
            call.setVisibility(View.GONE);
        }
        // Statuses 22 and 15 set the same rows, except that 15 hides pingjia again at the end, so
        // only 22 shows the review button.
        if (22 == getIntent().getIntExtra("status", 0)) {
            bottomRl.setVisibility(View.INVISIBLE);
            pingjia.setVisibility(View.VISIBLE);
            callRl.setVisibility(View.VISIBLE);
            timeLl.setVisibility(View.INVISIBLE);
            orderTimeLl.setVisibility(View.VISIBLE);
            mPresenter.order_detail(userToken, id);
            dashang.setVisibility(View.VISIBLE);
        }
        // Statuses 10 to 13 use refundOrderInfo instead of order_detail, and they are the only
        // statuses that show the kefu button.
        if (10 == getIntent().getIntExtra("status", 0) ||
                11 == getIntent().getIntExtra("status", 0) ||
                12 == getIntent().getIntExtra("status", 0) ||
                13 == getIntent().getIntExtra("status", 0)) {
            status_text.setTextColor(getResources().getColor(R.color.theme_color));
            bottomRl.setVisibility(View.GONE);
            pingjia.setVisibility(View.GONE);
            timeLl.setVisibility(View.INVISIBLE);
            orderTimeLl.setVisibility(View.VISIBLE);
            callRl.setVisibility(View.VISIBLE);
            mPresenter.refundOrderInfo(userToken, id);
            kefu.setVisibility(View.VISIBLE);
        }
        if (15 == getIntent().getIntExtra("status", 0)) {
            bottomRl.setVisibility(View.INVISIBLE);
            pingjia.setVisibility(View.VISIBLE);
            callRl.setVisibility(View.VISIBLE);
            timeLl.setVisibility(View.INVISIBLE);
            orderTimeLl.setVisibility(View.VISIBLE);
            mPresenter.order_detail(userToken, id);
            dashang.setVisibility(View.VISIBLE);
            pingjia.setVisibility(View.GONE);
        }

    }

    /**
     * Dispatches on the clicked view's id. back, kefu and pingjia work without a loaded order, and
     * dashang opens its popup without one.
     */
    @OnClick({R.id.back, R.id.call, R.id.all_pay, R.id.dashang, R.id.pingjia, R.id.fuzhi, R.id.kefu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.call:
                if (detailBean == null) break;
                // Without CALL_PHONE this tap only requests the permission. The call is placed on
                // a later tap, once the permission is held.
                if (ActivityCompat.checkSelfPermission(OrderDetail1Activity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                } else {
                    call(detailBean.getInfo().getStore_info().getPhone());
                }
                break;
            case R.id.all_pay:
                if (detailBean == null) break;
                // The numeric order id is turned into text for the order_id extra, for example 123
                // becomes "123".
                startActivity(new Intent(this, PaymentActivity.class).putExtra("pay_amount", detailBean.getInfo().getPay_amount()).putExtra("order_id", "" + detailBean.getInfo().getId()));
                break;
            case R.id.dashang:
                showCouWindow();
                break;
            case R.id.kefu:
                mPresenter.customerService();
                break;
            case R.id.pingjia:
                Intent intent = new Intent(this, EvaluateActivity.class);
                // Passes the id from the intent rather than from detailBean, so the review screen
                // can open before success runs.
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.fuzhi:
                if (detailBean == null) break;
                AppUtil.copy(detailBean.getInfo().getOrder_no(), this);
                showMessage("复制成功");
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only a denial of the first requested permission is reported. A grant shows nothing and
        // places no call.
        if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "请允许拨号权限后重试", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    private void call(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        // ACTION_CALL needs CALL_PHONE, which is why both callers check it first.
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    @Override
    public void success(OrderDetailBean bean) {
        detailBean = bean;
        // A shipping_type other than 0 fills the address block from the receiver's building, floor
        // plus the 层 suffix, and address, and shows the postage row. A value of 0 uses the store's
        // address and phone and shows the receipt code row instead.
        if (bean.getInfo().getShipping_type() != 0) {
            songType.setText("预计送达时间");
            codeRl.setVisibility(View.GONE);
            peisongfeiRl.setVisibility(View.VISIBLE);
            address.setText(bean.getInfo().getBuildings_name() + bean.getInfo().getFloor() + "层" + bean.getInfo().getReceiver_address());
            phone.setText(bean.getInfo().getReceiver_name() + "   " + bean.getInfo().getReceiver_mobile());
        } else {
            songType.setText("预计自取时间");
            codeRl.setVisibility(View.VISIBLE);
            peisongfeiRl.setVisibility(View.GONE);
            address.setText(bean.getInfo().getStore_info().getAddress());
            phone.setText(bean.getInfo().getStore_name() + "   " + bean.getInfo().getStore_info().getPhone());
        }
        peisongfei.setText(bean.getInfo().getPostage_amount());
        orderCode.setText(bean.getInfo().getReceipt_code() + "");
        // detailBean is the same object as bean here, since it was assigned at the start of this
        // method.
        time.setText(DateUtil.timeStamp2Date(detailBean.getInfo().getShipping_time()));
        name.setText(bean.getInfo().getStore_info().getName());
        // manjian_rl and quan_rl are only ever hidden in this method, so a later success call
        // cannot bring back a row that an earlier call hid. Their text is set either way.
        if (TextUtils.isEmpty(bean.getInfo().getActivity_name())) {
            manjian_rl.setVisibility(View.GONE);
        }
        manjian.setText(bean.getInfo().getActivity_name());
        // Only the exact text "0" hides the coupon row. "0.00" keeps the row visible and shows
        // "-0.00".
        if ("0".equals(bean.getInfo().getCoupon_amount())) {
            quan_rl.setVisibility(View.GONE);
        }
        youhuiquan.setText("-" + bean.getInfo().getCoupon_amount());
        remark.setText(bean.getInfo().getUser_message());
        // Both amounts are decimal strings. For example, coupon "5" and activity "3" show ¥8, and
        // "2.5" and "3" show ¥5.5. Text such as "" throws NumberFormatException.
        youhuiNum.setText("¥" + new BigDecimal(bean.getInfo().getCoupon_amount()).add(new BigDecimal(bean.getInfo().getActivity_amount())));
        price.setText("¥" + bean.getInfo().getPay_amount());
        allPrice.setText("¥" + bean.getInfo().getPay_amount());
        orderNo.setText(bean.getInfo().getOrder_no());
        orderTime.setText("下单时间:   " + bean.getInfo().getCreate_time_date());
        // pay_time is multiplied by 1000 before formatting, while shipping_time goes to DateUtil
        // unscaled.
        payTime.setText("支付时间:   " + DateUtil.getDateToString(bean.getInfo().getPay_time()*1000));
        // Status 22 keeps whatever status_text already holds. Status 4 replaces the server's text
        // with a fixed label.
        if (22 != getIntent().getIntExtra("status", 0)) {
            status_text.setText(bean.getInfo().getOrder_status_txt());
        }
        if (4 == getIntent().getIntExtra("status", 0)) {
            status_text.setText("待付款");
        }
        // For statuses 10 to 13, both price rows show order_amount instead of pay_amount.
        if (10 == getIntent().getIntExtra("status", 0) ||
                11 == getIntent().getIntExtra("status", 0) ||
                12 == getIntent().getIntExtra("status", 0) ||
                13 == getIntent().getIntExtra("status", 0)) {
            price.setText("¥" + bean.getInfo().getOrder_amount());
            allPrice.setText("¥" + bean.getInfo().getOrder_amount());
        }
        // Each success call sets a new adapter and layout manager on the list.
        OrderDAdapter adapter = new OrderDAdapter(this, bean.getInfo().getGoods_list());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void phoneSuccess(PhoneBean bean) {
        // Dims the window before the phone popup appears. onDismiss undoes the dimming.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
        phonePopupWindow.setPhoneNum(bean.getShop_phone());
        phonePopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    @Override
    public void fail(String msg) {
        showMessage(msg);
    }

    /**
     * Inflates a fresh dashang layout on every call, so the amount field always starts empty.
     */
    private void showCouWindow() {
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        View menuView = mLayoutInflater.inflate(R.layout.popup_dashang, null);
        EditText num = menuView.findViewById(R.id.num);
        TextView confirm = menuView.findViewById(R.id.confirm);
        ImageView close = menuView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cou_pop.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text, or a parsed value of 0 or less, shows a prompt and leaves the popup
                // open. Text that Integer.valueOf cannot parse, such as "1.5", throws
                // NumberFormatException.
                if (detailBean == null) return;
                if (TextUtils.isEmpty(num.getText().toString())) {
                    showMessage("请输入打赏金额");
                    return;
                }
                if (Integer.valueOf(num.getText().toString()) <= 0) {
                    showMessage("请输入打赏金额");
                    return;
                }
                // pay_amount is the typed text as entered, for example "20". The popup is not
                // dismissed when PaymentActivity starts.
                startActivity(new Intent(OrderDetail1Activity.this, PaymentActivity.class).putExtra("order_type", "2").putExtra("type", "3").putExtra("pay_amount", num.getText().toString())
                        .putExtra("order_id", detailBean.getInfo().getId() + "").putExtra("shipping_userid", detailBean.getInfo().getShipping_userid() + ""));
            }
        });
        Display display = this.getWindowManager().getDefaultDisplay();// 获取屏幕宽、高
        int height = display.getHeight();
        int width = display.getWidth();
        // The popup is 85% of the display width, for example 1080 px gives 918 px. Its height
        // wraps the content.
        int poWidth = (int) (width * 0.85);
        cou_pop = new PopupWindow(menuView, poWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        cou_pop.setOnDismissListener(this);
        cou_pop.setContentView(menuView);
        // Focusable lets the amount EditText take keyboard input.
        cou_pop.setFocusable(true);
        cou_pop.setAnimationStyle(R.style.main_menu_animStyle);
        cou_pop.showAtLocation(parent, Gravity.CENTER, 0, 0);
        // Dimming is applied right after showAtLocation, and onDismiss restores alpha 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }
}
