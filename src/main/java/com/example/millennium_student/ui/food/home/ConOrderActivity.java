/*
 * Shows the confirm-order screen for a takeout cart split into per-store rows, lets the user
 * choose delivery or pickup and set an address, time slots, coupons and remarks, keeps a running
 * total, and submits the order. Loading runs as a chain: initView asks the presenter for the
 * default address, addRessSuccess then asks for the cart, and carSuccess asks for one delivery fee
 * per store row once an address is known. Each row's fee, coupon and activity flag live on the
 * shared list rows, and the changes that touch them end in calculation, which rewrites price. The
 * field position records which row a time, coupon or remark tap was for, so the later picker,
 * popup or result callback writes into that row. Submitting sends one JSON object per row and, on
 * success, opens payment with the last computed price.
 */
package com.example.millennium_student.ui.food.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.CouBean;
import com.example.millennium_student.bean.DefAddBean;
import com.example.millennium_student.bean.ExTimeBean;
import com.example.millennium_student.bean.FoodCarBean1;
import com.example.millennium_student.bean.RunBean;
import com.example.millennium_student.ui.food.home.adapter.ConOrderAdapter;
import com.example.millennium_student.ui.food.home.mvp.ConOrderContract;
import com.example.millennium_student.ui.food.home.mvp.ConOrderPresenter;
import com.example.millennium_student.ui.home.express.PaymentActivity;
import com.example.millennium_student.ui.home.express.RemarkActivity;
import com.example.millennium_student.ui.home.express.adapter.CouAdapter;
import com.example.millennium_student.ui.mine.address.AddressActivity;
import com.example.millennium_student.utils.AppUtil;
import com.example.millennium_student.utils.Arith;
import com.example.millennium_student.utils.SPUtils;
import com.jiubaisoft.library.base.view.BaseActivity;
import com.jiubaisoft.library.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view, receives per-row taps from ConOrderAdapter through onChildClick,
 * and listens for the coupon popup closing so the screen dimming can be undone.
 */
public class ConOrderActivity extends BaseActivity<ConOrderPresenter> implements ConOrderContract.View, ConOrderAdapter.onChildClick, PopupWindow.OnDismissListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.peisong)
    TextView peisong;
    @BindView(R.id.ziqu)
    TextView ziqu;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.address_rl)
    RelativeLayout addressRl;
    @BindView(R.id.all_price)
    TextView allPrice;
    @BindView(R.id.all_pay)
    TextView allPay;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.store_address)
    TextView storeAddress;
    @BindView(R.id.store_address_rl)
    RelativeLayout storeAddressRl;
    @BindView(R.id.parent)
    RelativeLayout parent;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.time_ll)
    LinearLayout timeLl;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.all_ll)
    LinearLayout allLl;
    @BindView(R.id.bottom_rl)
    RelativeLayout bottomRl;
    private ConOrderAdapter adapter;
    /**
     * Cart rows, one per store; the same list instance is handed to the adapter, so it is cleared
     * and refilled in place rather than replaced.
     */
    private List<FoodCarBean1.ListBeanX> list;
    private String userToken;
    private String id;
    /**
     * Total from the last calculation run; it is sent with each fee request and as the pay amount.
     */
    private double price;
    private String wm_type = "0";  //外卖邮寄类型:1自取,0配送
    private String time_type = "0";  //时间类型:0店铺时间,1自取时间
    private String address_id;
    /**
     * Stays "0" unless a non-empty is_activity extra replaces it; "1" hides ll1 and is passed on
     * to the adapter.
     */
    private String is_activity = "0";
    /**
     * Last time-slot list from the presenter, read by startDateDialog and its select listener.
     */
    private ExTimeBean exTimeBean;
    private CouBean couBean;
    /**
     * Comma-joined coupon ids of all rows, rebuilt on each coupon tap.
     */
    private String couId;
    /**
     * Row index of the last time, coupon or remark tap; the picker, the coupon popup and the
     * remark result write into list at this index.
     */
    private int position;
    /**
     * Kept as a field so the click handlers inside showCouWindow can dismiss it.
     */
    private PopupWindow cou_pop;

    @Override
    public ConOrderPresenter binPresenter() {
        return new ConOrderPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_con_order);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        initView();
    }

    private void initView() {
        userToken = AppUtil.getToken(this);
        id = getIntent().getStringExtra("id");
        // Without a store id the ll1 section is hidden; the id is still passed as is to the cart
        // and pickup-time requests.
        if (TextUtils.isEmpty(id)) {
            ll1.setVisibility(View.GONE);
        }
        // Starts the load chain; the cart itself is only requested from addRessSuccess.
        mPresenter.userDefAddr(userToken);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("is_activity"))) {
            is_activity = getIntent().getStringExtra("is_activity");
        }
        list = new ArrayList<>();
        adapter = new ConOrderAdapter(this, list);
        // The adapter starts with the activity's wm_type and is_activity; the delivery and pickup
        // buttons push later wm_type changes to it.
        adapter.setWm_type(wm_type);
        adapter.setIs_activity(is_activity);
        adapter.setOnChildClick(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        if ("1".equals(is_activity)) {
            ll1.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.peisong, R.id.ziqu, R.id.address_rl, R.id.time, R.id.all_pay, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.peisong:
                // Switching mode shows either the delivery address or the store address, tells the
                // adapter, and recalculates, because calculation adds each row's delivery fee only
                // when wm_type is "0".
                addressRl.setVisibility(View.VISIBLE);
                storeAddressRl.setVisibility(View.GONE);
                peisong.setBackgroundResource(R.color.white);
                ziqu.setBackgroundResource(R.color.text_yellow);
                wm_type = "0";
                adapter.setWm_type(wm_type);
                adapter.notifyDataSetChanged();
                calculation();
                break;
            case R.id.ziqu:
                addressRl.setVisibility(View.GONE);
                storeAddressRl.setVisibility(View.VISIBLE);
                peisong.setBackgroundResource(R.color.text_yellow);
                ziqu.setBackgroundResource(R.color.white);
                wm_type = "1";
                adapter.setWm_type(wm_type);
                adapter.notifyDataSetChanged();
                calculation();
                break;
            case R.id.address_rl:
                startActivityForResult(new Intent(this, AddressActivity.class).putExtra("type", "result"), 100);
                break;
            case R.id.time:
                // time_type "1" makes the picker write into the pickup time field; the slot list
                // is asked for with the activity's id rather than a row's store id.
                time_type = "1";
                mPresenter.getExpressTimeList(userToken, id, wm_type);
                break;
            case R.id.all_pay:
                // An address is required before either mode can be submitted, pickup included.
                if (TextUtils.isEmpty(address_id)) {
                    showMessage("请选择收货地址");
                    return;
                }
                JSONArray array = new JSONArray();
                JSONObject object = new JSONObject();
                // Each row becomes one object with its store, chosen coupon, remark, time slot and
                // activity flag; after a JSONException the partly filled object is still added.
                for (FoodCarBean1.ListBeanX x : list) {
                    JSONObject object1 = new JSONObject();
                    try {
                        object1.put("store_id", "" + x.getStore_id());
                        object1.put("coupon_id", x.getCou_id());
                        object1.put("user_message", x.getRemark());
                        object1.put("shipping_time", x.getTime());
                        object1.put("is_activity", x.getIs_activity());
                        object1.put("is_today", "0");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    array.put(object1);
                }
                // Delivery sends an empty string for the pickup details and "1" in the fifth
                // argument, where pickup sends the details object and "0".
                if ("0".equals(wm_type)) {
                    mPresenter.addTakeoutOrder(userToken, array.toString(), address_id, "", "1", "1");
                } else {
                    // Pickup also needs a phone number and a pickup time set through the picker.
                    if (TextUtils.isEmpty(phone.getText().toString())) {
                        showMessage("请输入手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(time.getText().toString())) {
                        showMessage("请选择自取时间");
                        return;
                    }
                    try {
                        // The name comes from the stored userName preference, falling back to an
                        // empty string.
                        object.put("name", "" + SPUtils.get(this, "userName", ""));
                        object.put("mobile", phone.getText().toString());
                        object.put("shipping_time", time.getText().toString());
                        object.put("is_today", "0");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mPresenter.addTakeoutOrder(userToken, array.toString(), address_id, object.toString(), "0", "1");
                }
                break;
        }
    }

    @Override
    public void carSuccess(FoodCarBean1 foodCarBean1) {
        list.clear();
        list.addAll(foodCarBean1.getList());
        adapter.notifyDataSetChanged();
        // Store address and logo are taken from the first row only; an empty cart leaves them as
        // they were.
        if (foodCarBean1.getList().size() > 0) {
            storeAddress.setText(foodCarBean1.getList().get(0).getStore_address());
            AppUtil.loadImageCircle(this, img, foodCarBean1.getList().get(0).getStore_logo(), 20);
        }
        // One fee request goes out per row, tagged with its store id so runSuccess can match the
        // answer; none are sent while no address is set, and each carries price as it currently
        // stands.
        for (FoodCarBean1.ListBeanX x : list) {
            if (!TextUtils.isEmpty(address_id)) {
                mPresenter.getRunningExpenses(userToken, address_id, "2", "" + price, "" + x.getStore_id());
            }
        }
    }

    @Override
    public void couSuccess(CouBean couBean) {
        // Stored before the popup opens because the popup's item handler reads the coupons by
        // index.
        this.couBean = couBean;
        showCouWindow();
    }

    @Override
    public void addRessSuccess(DefAddBean defAddBean) {
        // The cart is requested before the address check, so it loads even when the user has no
        // default address; address_id then stays empty and carSuccess requests no fees.
        mPresenter.getTakeoutBuyList(userToken, id, "1", "1");
        if (defAddBean.getInfo().getId() == null) {
            return;
        }
        address_id = "" + defAddBean.getInfo().getId();
        address.setText(defAddBean.getInfo().getAddress());
        name.setText(defAddBean.getInfo().getName() + "   " + defAddBean.getInfo().getMobile());
    }

    @Override
    public void newSuccess(RunBean orderId) {
        // The pay amount is the total from the last calculation, not a value returned with the
        // order.
        startActivity(new Intent(this, PaymentActivity.class).putExtra("pay_amount", "" + price).putExtra("order_id", orderId.getInfo()).putExtra("order_type", "1").putExtra("type", "2"));
    }

    /**
     * Each fee goes to the row of the store it was asked for, in whatever order the answers come.
     */
    @Override
    public void runSuccess(RunBean runBean, String storeId) {
        for (FoodCarBean1.ListBeanX x : list) {
            if (storeId.equals(x.getStore_id())) {
                x.setPeisongfei(runBean.getInfo());
            }
        }
        // Recalculated after every fee reply, so the total catches up as each store's fee arrives.
        adapter.notifyDataSetChanged();
        calculation();
    }

    @Override
    public void timeSuccess(ExTimeBean exTimeBean) {
        this.exTimeBean = exTimeBean;
        startDateDialog();
    }

    @Override
    public void fail(String msg) {
        showMessage(msg);
    }

    @Override
    public void onTimeClick(int position) {
        this.position = position;
        // time_type "0" routes the picked slot into this row, and the slot list is asked for with
        // the row's store id.
        time_type = "0";
        mPresenter.getExpressTimeList(userToken, list.get(position).getStore_id(), wm_type);
    }

    @Override
    public void onCouClick(int position) {
        this.position = position;
        couId = "";
        // Joins every row's coupon id with commas: rows "5" and "8" give "5,8"; rows "" and "7"
        // give "7", since an empty start is replaced; rows "7" and "" give "7,".
        for (FoodCarBean1.ListBeanX x : list) {
            if (TextUtils.isEmpty(couId)) {
                couId = x.getCou_id();
            } else {
                couId = couId + "," + x.getCou_id();
            }
        }
        // Only the tapped row's store id is sent; the popup opens later from couSuccess.
        mPresenter.getTakeoutCouponList(userToken, "" + list.get(this.position).getStore_id(), couId);
    }

    @Override
    public void onRemarkClick(int position) {
        this.position = position;
        startActivityForResult(new Intent(this, RemarkActivity.class).putExtra("data", list.get(this.position).getRemark()), 101);
    }

    /**
     * The branch is picked by the result code the started screen returns. 100 carries a remark for
     * the row at position, and 102 carries a chosen address, which triggers a new round of fee
     * requests.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100) {
            list.get(position).setRemark(data.getStringExtra("data"));
            adapter.notifyDataSetChanged();
        }
        if (resultCode == 102) {
            address.setText(data.getStringExtra("address"));
            address_id = data.getStringExtra("id");
            name.setText(data.getStringExtra("name"));
            // A new address leaves each row's stored fee stale, so fees are requested again per
            // store and runSuccess recalculates.
            for (FoodCarBean1.ListBeanX x : list) {
                if (!TextUtils.isEmpty(address_id)) {
                    mPresenter.getRunningExpenses(userToken, address_id, "2", "" + price, "" + x.getStore_id());
                }
            }
        }
    }

    private void showCouWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_cou, null);
        RecyclerView couRecyclerView = view.findViewById(R.id.cou_recycle);
        TextView noCou = view.findViewById(R.id.no_cou);
        noCou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing no coupon zeroes the row's offset and sets is_activity to "1", so
                // calculation no longer adds the row's discount_amount.
                list.get(position).setCou_id("");
                list.get(position).setCou_num("0");
                list.get(position).setIs_activity("1");
                adapter.notifyDataSetChanged();
                calculation();
                cou_pop.dismiss();
            }
        });
        // This local adapter shadows the field, which is why the item handler reaches the row
        // adapter through ConOrderActivity.this.
        CouAdapter adapter = new CouAdapter(this, couBean.getList());
        couRecyclerView.setAdapter(adapter);
        couRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new BaseRecyclersAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, Object data) {
                // pos indexes couBean's list, while position still names the row tapped in
                // onCouClick.
                list.get(position).setCou_id("" + couBean.getList().get(pos).getId());
                list.get(position).setCou_num("" + couBean.getList().get(pos).getOffset_price());
                // A coupon with store_id 0 sets is_activity "1", so calculation leaves out
                // discount_amount; any other store_id sets "0" and the discount is added back.
                if (couBean.getList().get(pos).getStore_id() == 0) {   //平台
                    list.get(position).setIs_activity("1");
                } else {  //店铺
                    list.get(position).setIs_activity("0");
                }
                ConOrderActivity.this.adapter.notifyDataSetChanged();
                calculation();
                cou_pop.dismiss();
            }
        });
        // Popup height is 70% of the display height.
        int height = (int) (getWindowManager().getDefaultDisplay().getHeight() * 0.7);
        cou_pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height);
        cou_pop.setOnDismissListener(this);
        cou_pop.setContentView(view);
        cou_pop.setFocusable(true);
        cou_pop.setAnimationStyle(R.style.main_menu_animStyle);
        cou_pop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // The window is dimmed to 0.3 while the popup shows; onDismiss restores it.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.3f;
        getWindow().setAttributes(params);
    }


    /**
     * Rebuilds price from zero over all rows: each adds actual_amount minus its coupon offset,
     * plus its delivery fee in delivery mode, plus discount_amount unless is_activity is "1". A
     * delivery row with actual 20, fee 3, coupon 5 and discount 2 gives 20 + 3 - 5 + 2 = 20 with
     * is_activity "0" and 18 with "1"; in pickup mode the fee drops out, giving 17 and 15.
     */
    public void calculation() {
        price = 0;
        if ("0".equals(wm_type)) {
            for (FoodCarBean1.ListBeanX x : list) {
                if ("1".equals(x.getIs_activity())) {
                    double price1 = Arith.sub(Arith.add(Double.valueOf(x.getActual_amount()), Double.valueOf(x.getPeisongfei())), Double.valueOf(x.getCou_num()));
                    price = Arith.add(price, price1);
                } else {
                    double price2 = Arith.add(Arith.sub(Arith.add(Double.valueOf(x.getActual_amount()), Double.valueOf(x.getPeisongfei())), Double.valueOf(x.getCou_num())), Double.valueOf(x.getDiscount_amount()));
                    price = Arith.add(price, price2);
                }
            }
        } else {
            for (FoodCarBean1.ListBeanX x : list) {
                if ("1".equals(x.getIs_activity())) {
                    double price1 = Arith.sub(Double.valueOf(x.getActual_amount()), Double.valueOf(x.getCou_num()));
                    price = Arith.add(price, price1);
                } else {
                    double price2 = Arith.add(Arith.sub(Double.valueOf(x.getActual_amount()), Double.valueOf(x.getCou_num())), Double.valueOf(x.getDiscount_amount()));
                    price = Arith.add(price, price2);
                }
            }
        }
        // Only the label is formatted; price keeps the raw value used for fee requests and
        // payment.
        allPrice.setText("¥" + AppUtil.replace("" + price));
    }

    /**
     * Builds a one-column picker over the slots in exTimeBean; only options1 is used, as an index
     * into exTimeBean's data.
     */
    public void startDateDialog() {
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String s = exTimeBean.getData().get(options1).getTime();
                // time_type "0" writes the chosen slot into the row at position. "1" writes it into
                // the pickup time field that all_pay checks.
                if ("0".equals(time_type)) {
                    // list here is the field of cart rows, because the local list of labels is
                    // declared further down, after this listener.
                    list.get(position).setTime(s);
                    adapter.notifyDataSetChanged();
                } else {
                    time.setText(s);
                }

            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("时间选择")//标题
                .setSubCalSize(16)//确定和取消文字大小
                .setTitleSize(18)//标题文字大小
                .setTitleColor(0xff000000)//标题文字颜色
                .setSubmitColor(0xff1f1f1f)//确定按钮文字颜色
                .setCancelColor(0xff6e6e82)//取消按钮文字颜色
                .setContentTextSize(18)//滚轮文字大小
                .isCenterLabel(false)
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 1, 1)  //设置默认选中项
                .isDialog(false)//是否显示为对话框样式
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .build();
        // Labels follow the order of exTimeBean's data, so a picked index maps straight back to
        // its slot.
        List<String> list = new ArrayList<>();
        for (ExTimeBean.DataBean x : exTimeBean.getData()) {
            list.add(x.getTime());
        }
        pickerView.setPicker(list);
        pickerView.show();
    }

    @Override
    public void onDismiss() {
        // Undoes the 0.3 dimming set when the coupon popup opens.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }
}
