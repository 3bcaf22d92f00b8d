/*
 * Loads one express order by its id extra and fills the detail screen from the presenter's reply.
 * success stores the reply, then turns codes from its info block into labels and shows or hides
 * sections. An order with status id 4 shows the pay button and hides the receipt-code block; any
 * other status shows the code. The pay button passes the stored amount and order id to
 * PaymentActivity, so it depends on success having run.
 */
package com.example.millennium_student.ui.home.express;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.millennium_student.R;
import com.example.millennium_student.bean.OrderDetailBean;
import com.example.millennium_student.ui.home.express.mvp.ExODContract;
import com.example.millennium_student.ui.home.express.mvp.ExODPresenter;
import com.example.millennium_student.utils.AppUtil;
import com.example.millennium_student.utils.DateUtil;
import com.jiubaisoft.library.base.view.BaseActivity;
import com.jiubaisoft.library.utils.StatusBarUtil;

public class ExOrderDetailActivity extends BaseActivity<ExODPresenter> implements ExODContract.View {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.order_status)
    TextView order_status;
    @BindView(R.id.code_rl)
    RelativeLayout codeRl;
    @BindView(R.id.order_code)
    TextView orderCode;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.qu_rl1)
    RelativeLayout quRl1;
    @BindView(R.id.name1)
    TextView name1;
    @BindView(R.id.qu_text1)
    TextView quText1;
    @BindView(R.id.shou_rl1)
    RelativeLayout shouRl1;
    @BindView(R.id.shou_text1)
    TextView shouText1;
    @BindView(R.id.name2)
    TextView name2;
    @BindView(R.id.weight)
    TextView weight;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.cou_rl)
    RelativeLayout cou_rl;
    @BindView(R.id.cou)
    TextView cou;
    @BindView(R.id.pay_type)
    TextView payType;
    @BindView(R.id.want_ji)
    LinearLayout wantJi;
    @BindView(R.id.song_type)
    TextView songType;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.wan_time)
    TextView wanTime;
    @BindView(R.id.pay_time)
    TextView payTime;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.nes_view)
    NestedScrollView nesView;
    @BindView(R.id.fuzhi)
    TextView fuzhi;

    /**
     * userToken and id are read once in onCreate and sent with the single detail request.
     */
    private String userToken, id, isJi;
    private OrderDetailBean detailBean;

    @Override
    public ExODPresenter binPresenter() {
        return new ExODPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ex_order_detail);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarDarkTheme(this, false);

        userToken = AppUtil.getToken(this);
        id = getIntent().getStringExtra("id");
        isJi = getIntent().getStringExtra("isJi");
        // This is the only request; the screen stays unfilled until success or fail is called.
        mPresenter.order_detail(userToken, id);

    }

    @OnClick({R.id.back, R.id.pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.pay:
                // detailBean is set only in success, and success makes this button visible only
                // for status 4.
                startActivity(new Intent(this, PaymentActivity.class)
                        .putExtra("pay_amount", "" + detailBean.getInfo().getPay_amount())
                        .putExtra("order_id", "" + detailBean.getInfo().getId()));
                break;
        }
    }

    @Override
    public void success(OrderDetailBean data) {
        detailBean = data;
        quText1.setText(data.getInfo().getExpress_name());
        shouText1.setText(data.getInfo().getReceiver_address());
        // Weight code 1 shows as a small item; every other value, including 0, shows as a large
        // item.
        if (1 == data.getInfo().getWeight()) {
            weight.setText("小件");
        } else {
            weight.setText("大件");
        }

        remark.setText(data.getInfo().getUser_message());

        // An empty or null coupon name hides the coupon row; the next line still writes the name
        // into the hidden text.
        if (TextUtils.isEmpty(data.getInfo().getCoupon_name())) {
            cou_rl.setVisibility(View.GONE);
        }
        cou.setText(data.getInfo().getCoupon_name());
        payType.setText(data.getInfo().getPay_type_name());

        // is_real "0" means fixed-time delivery; any other string, including null, means real-time
        // delivery.
        if ("0".equals(data.getInfo().getIs_real())) {
            songType.setText("固定时间配送");
        } else {
            songType.setText("实时配送");
        }

        orderNo.setText("订单编号    " + data.getInfo().getOrder_no());
        // The time arrives in seconds, and appending "000" turns it into milliseconds before
        // DateUtil formats it; for example, 5 becomes 5000.
        time.setText("下单时间    " + DateUtil.getDateToString(Long.parseLong(data.getInfo().getCreate_time() + "000")));

        // Status 4 shows the pay button and hides the pay time and the receipt code; any other
        // status shows the receipt code.
        if (4 == data.getInfo().getOrder_status_id()) {
            payTime.setVisibility(View.GONE);
            wanTime.setVisibility(View.GONE);
            pay.setVisibility(View.VISIBLE);
            codeRl.setVisibility(View.GONE);
        } else {
            wanTime.setVisibility(View.GONE);
            codeRl.setVisibility(View.VISIBLE);
            orderCode.setText("" + data.getInfo().getReceipt_code());
        }

        // Whatever the status, the completion time ends up hidden.
        wanTime.setVisibility(View.GONE);

        // Filled with the same seconds-to-milliseconds conversion, even when the status-4 branch
        // has hidden this view.
        payTime.setText("支付时间    " + DateUtil.getDateToString(Long.parseLong(data.getInfo().getPay_time() + "000")));

        name1.setText(data.getInfo().getReceiver_name() + "   " + data.getInfo().getReceiver_mobile());

        // express_type "1" labels the code as a pickup code; any other value labels it as a
        // delivery code.
        if ("1".equals(data.getInfo().getExpress_type())) {
            order_status.setText("取件码");
        } else {
            order_status.setText("送件码");
        }

    }

    @Override
    public void fail(String data) {
        showMessage(data);
    }
}
