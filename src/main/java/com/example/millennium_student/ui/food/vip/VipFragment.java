/*
 * Shows a member's VIP page. On creation it reads the stored token and asks the presenter for the
 * member data, and the success callback fills in the avatar, name, savings, expiry, unused-coupon
 * count and two lists. Picking a package opens PaymentActivity with request code 1201, and either
 * a result for that code or unhiding the fragment reloads the same data. Tapping the expiry row
 * opens a centred popup with the validity period and dims the host window until onDismiss restores
 * it. vipBean and popupWindow are shared between the load callback, the popup and its dismiss
 * listener.
 */
package com.example.millennium_student.ui.food.vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.NoVipBean;
import com.example.millennium_student.ui.food.FoodActivity;
import com.example.millennium_student.ui.food.vip.adapter.NoQuanAdapter;
import com.example.millennium_student.ui.food.vip.adapter.VipAdapter;
import com.example.millennium_student.ui.food.vip.mvp.VipContract;
import com.example.millennium_student.ui.food.vip.mvp.VipPresenter;
import com.example.millennium_student.ui.home.express.PaymentActivity;
import com.example.millennium_student.utils.AppUtil;
import com.example.millennium_student.utils.DateUtil;
import com.example.millennium_student.utils.SPUtils;
import com.jiubaisoft.library.base.view.BaseFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Acts as both the presenter's view and the popup's dismiss listener, so the same instance is
 * passed to setOnDismissListener.
 */
public class VipFragment extends BaseFragment<VipPresenter> implements VipContract.View, PopupWindow.OnDismissListener {
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.time_ll)
    LinearLayout timeLl;
    @BindView(R.id.save_price)
    TextView savePrice;
    @BindView(R.id.save_ll)
    LinearLayout saveLl;
    @BindView(R.id.xufei)
    TextView xufei;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.quan_recycle)
    RecyclerView quanRecycle;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.jia_recycle)
    RecyclerView jiaRecycle;
    @BindView(R.id.parent)
    LinearLayout parent;
    /**
     * Read once in initView and reused for every reload, so a token stored later is not picked up
     * until the view is created again.
     */
    private String token;
    /**
     * Stays null until the first success, and a tap on time_ll is ignored until then.
     */
    private NoVipBean vipBean;
    /**
     * Replaced on each showCouWindow call; the popup's buttons dismiss whichever window is
     * current.
     */
    private PopupWindow popupWindow;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_food_vip, null);
        // Binding runs before the request so the views are set by the time success or fail is
        // called.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        token = AppUtil.getToken(getContext());
        mPresenter.TakeoutNoVipiIndex(token);
    }

    @Override
    public void success(NoVipBean noVipBean) {
        // showCouWindow reads vipBean, so the validity popup opens only after at least one
        // successful load.
        vipBean = noVipBean;
        // The VIP tab picks the member page or the packages by this, so an ended membership
        // gives the packages back on the next tap.
        SPUtils.put(getContext(), "isVip", noVipBean.getMember().getIs_vip());
        name.setText(noVipBean.getMember().getNickname());
        Glide.with(getContext()).load(noVipBean.getMember().getImage_url()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img);
        savePrice.setText(noVipBean.getMember().getVip_save_amount());
        time.setText(noVipBean.getMember().getVip_end_time_date() + "到期");
        // Compares the numeric end time with DateUtil's current time, so both must use the same
        // unit; only a future end shows the xufei button and the remaining-day count.
        if (Long.valueOf(noVipBean.getMember().getVip_end_time()) > DateUtil.getCurTimeLong()) {
            xufei.setVisibility(View.VISIBLE);
            // Dashes are stripped so the date matches dateReturn's yyyyMMdd pattern.
            text.setText("请在会员有效期(剩余" + dateReturn(DateUtil.getCurDate(), noVipBean.getMember().getVip_end_time_date().replace("-", "")) + "天)内购买和使用");
        } else {
            xufei.setVisibility(View.GONE);
            dateReturn(DateUtil.getCurDate(), noVipBean.getMember().getVip_end_time_date().replace("-", ""));
            text.setText("请在会员有效期内购买和使用");
        }
        // Counts only coupons whose status text equals the fixed "未使用" label; with no such coupon
        // the badge shows 0.
        int count = 0;
        for (NoVipBean.CouponListBean couponListBean : noVipBean.getCoupon_list()) {
            if ("未使用".equals(couponListBean.getStatus_txt())) {
                count++;
            }
        }
        num.setText(count + "");
        NoQuanAdapter noQuanAdapter = new NoQuanAdapter(getActivity(), noVipBean.getCoupon_list());
        noQuanAdapter.setType("1");
        quanRecycle.setAdapter(noQuanAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // The coupon list scrolls sideways, while the package list below keeps the default
        // vertical layout.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        quanRecycle.setLayoutManager(manager);
        VipAdapter adapter = new VipAdapter(getContext(), noVipBean.getMore_package());
        jiaRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        jiaRecycle.setAdapter(adapter);
        // The position indexes getMore_package() directly, the same list the adapter was built
        // from; id and amount travel as strings, and code 1201 matches onActivityResult.
        adapter.setOnItemClickListener(new BaseRecyclersAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                startActivityForResult(new Intent(getActivity(), PaymentActivity.class)
                        .putExtra("order_id", noVipBean.getMore_package().get(position).getId() + "")
                        .putExtra("type", "1")
                        .putExtra("pay_amount", noVipBean.getMore_package().get(position).getAmount() + ""), 1201);
            }
        });
    }

    @Override
    public void ApplySuccess(String success) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any result code, so a cancelled payment also refreshes the page.
        if (requestCode == 1201) {
            mPresenter.TakeoutNoVipiIndex(token);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Shown again, e.g. after a renewal on the packages tab: the member is loaded anew.
        if (!hidden) {
            mPresenter.TakeoutNoVipiIndex(token);
        }
    }

    @Override
    public void fail(String message) {
        showMessage(message);
    }

    @Override
    protected VipPresenter binPresenter() {
        return new VipPresenter(this);
    }

    @OnClick({R.id.back, R.id.time_ll, R.id.xufei})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Back closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.time_ll:
                if (vipBean == null) break;
                showCouWindow();
                break;
            // Casts the host to FoodActivity, so the fragment must be hosted there or this tap
            // throws ClassCastException.
            case R.id.xufei:
                //续费
                ((FoodActivity) getActivity()).setNoVipFragment();
                break;
        }
    }

    /**
     * 展示会员有效期弹窗
     */
    private void showCouWindow() {
        View couWindow = LayoutInflater.from(getActivity()).inflate(R.layout.popup_vip, null);
        TextView time = couWindow.findViewById(R.id.time);
        ImageView close = couWindow.findViewById(R.id.close);
        LinearLayout look = couWindow.findViewById(R.id.look);
        // Both dates come from the last loaded bean, not from a fresh request.
        time.setText("有效期" + vipBean.getMember().getVip_start_time_date() + "-" + vipBean.getMember().getVip_end_time_date());
        look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is dismissed after the new activity starts, which also runs onDismiss
                // and restores the window alpha.
                getActivity().startActivity(new Intent(getActivity(), VipListActivity.class));
                popupWindow.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // Full screen width, with height fitted to the popup content.
        popupWindow = new PopupWindow(couWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(this);
        // 设置弹窗的View
        popupWindow.setContentView(couWindow);
        // 设置弹窗可点击
        popupWindow.setFocusable(true);
        // 设置弹窗动画效果
        popupWindow.setAnimationStyle(R.style.main_menu_animStyle);
        // Anchored on the root layout and centred with no offset.
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        // Dims the whole activity window to 0.3 alpha; only onDismiss sets it back to 1, so every
        // way of closing the popup has to go through dismiss.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // 这句就是设置窗口里崆间透明度的
        lp.alpha = 0.3f;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // 这句就是设置窗口里崆间透明度的
        lp.alpha = 1;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Parses both yyyyMMdd strings, subtracts their millisecond values and divides by one day,
     * returning the whole-day difference as text; for example 864,000,000 ms / 86,400,000 gives
     * "10", and an end date before the start gives a negative number.
     */
    private String dateReturn(String start, String end) {
        String result;
        // 定义时间格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date d1 = null;
        Date d2 = null;
        try {
            d1 = sdf.parse(start);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            d2 = sdf.parse(end);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        GregorianCalendar cal1 = new GregorianCalendar();
        GregorianCalendar cal2 = new GregorianCalendar();
        cal1.setTime(d1);
        cal2.setTime(d2);
        // 1000 * 3600 * 24 = 86,400,000 fits in an int, and the long division drops any partial
        // day.
        long between_days = (cal2.getTimeInMillis() - cal1.getTimeInMillis()) / (1000 * 3600 * 24);
        result = (int) Math.ceil(between_days) + "";
        return result;
    }
}
