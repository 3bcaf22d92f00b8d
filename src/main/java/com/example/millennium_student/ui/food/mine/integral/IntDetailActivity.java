/*
 * Shows one points goods and lets the user exchange it. onCreate reads the token and the id extra,
 * wires the exchange button and requests the goods info. goodSuccess fills the page,
 * exchangeSuccess shows the server message and closes the screen, and fail shows the error. Both
 * requests use the same token and id held in fields.
 */
package com.example.millennium_student.ui.food.mine.integral;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.millennium_student.R;
import com.example.millennium_student.bean.IntegGoodBean;
import com.example.millennium_student.ui.food.mine.integral.mvp.IntDetailContract;
import com.example.millennium_student.ui.food.mine.integral.mvp.IntDetailPresenter;
import com.example.millennium_student.utils.AppUtil;
import com.jiubaisoft.library.base.view.BaseActivity;

/**
 * One points goods ("id"); exchange spends the user's points on it and creates a points order.
 */
public class IntDetailActivity extends BaseActivity<IntDetailPresenter<IntDetailContract.View>> implements IntDetailContract.View {
    /**
     * Both are set once in onCreate and reused by the exchange button, so any later tap sends the
     * same goods id.
     */
    private String userToken, id;

    @Override
    public IntDetailPresenter<IntDetailContract.View> binPresenter() {
        return new IntDetailPresenter<>(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_int_detail);
        userToken = AppUtil.getToken(this);
        id = getIntent().getStringExtra("id");
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // The button works even before goodSuccess has filled the page, because it needs only the
        // id.
        findViewById(R.id.exchange).setOnClickListener(v -> mPresenter.exchange(userToken, id));
        mPresenter.goodsInfo(userToken, id);
    }

    @Override
    public void goodSuccess(IntegGoodBean.ListBean bean) {
        ((TextView) findViewById(R.id.title_text)).setText(bean.getName());
        AppUtil.loadImageCircle(this, findViewById(R.id.img), bean.getImage_uri(), 10);
        ((TextView) findViewById(R.id.name)).setText(bean.getName());
        ((TextView) findViewById(R.id.points)).setText(bean.getPoints() + "积分");
        ((TextView) findViewById(R.id.stock)).setText("库存 " + bean.getStock());
        ((TextView) findViewById(R.id.content)).setText(bean.getContent());
    }

    @Override
    public void exchangeSuccess(String msg) {
        showMessage(msg);
        // Finishing after the message closes the screen once the exchange is accepted. A failure
        // goes to fail instead and leaves the screen open.
        finish();
    }

    @Override
    public void fail(String msg) {
        showMessage(msg);
    }
}
