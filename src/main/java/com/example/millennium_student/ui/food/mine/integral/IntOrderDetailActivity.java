/*
 * Shows one points order. onCreate asks IntDetailPresenter for the order using the id extra and
 * the current token. success writes the goods, points, status, order number and time into the
 * layout, and fail shows the error message. Nothing is kept in fields, and each view is looked up
 * when the reply arrives.
 */
package com.example.millennium_student.ui.food.mine.integral;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.millennium_student.R;
import com.example.millennium_student.bean.OrderBean;
import com.example.millennium_student.ui.food.mine.integral.mvp.IntDetailContract;
import com.example.millennium_student.ui.food.mine.integral.mvp.IntDetailPresenter;
import com.example.millennium_student.utils.AppUtil;
import com.jiubaisoft.library.base.view.BaseActivity;

/**
 * One points order ("id"; "type" is the tab it was opened from): goods, points, status, number
 * and time.
 */
public class IntOrderDetailActivity extends BaseActivity<IntDetailPresenter<IntDetailContract.OrderView>> implements IntDetailContract.OrderView {

    @Override
    public IntDetailPresenter<IntDetailContract.OrderView> binPresenter() {
        return new IntDetailPresenter<>(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_int_order_detail);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // The id comes straight from the intent and is not stored, since nothing else here needs
        // it.
        mPresenter.orderInfo(AppUtil.getToken(this), getIntent().getStringExtra("id"));
    }

    @Override
    public void success(OrderBean.ListBean bean) {
        AppUtil.loadImageCircle(this, findViewById(R.id.img), bean.getImage_uri(), 10);
        ((TextView) findViewById(R.id.name)).setText(bean.getGoods_name());
        ((TextView) findViewById(R.id.points)).setText(bean.getPoints() + "积分 x" + bean.getNum());
        ((TextView) findViewById(R.id.status)).setText(bean.getStatus_txt());
        ((TextView) findViewById(R.id.time)).setText(bean.getCreate_time_date());
        ((TextView) findViewById(R.id.order_no)).setText("订单编号:   " + bean.getOrder_no());
        ((TextView) findViewById(R.id.order_time)).setText("兑换时间:   " + bean.getCreate_time_date());
    }

    @Override
    public void fail(String msg) {
        showMessage(msg);
    }
}
