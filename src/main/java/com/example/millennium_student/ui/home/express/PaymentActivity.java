/*
 * Shows the amount to pay and, on the pay button, sends the payment request with extras taken from
 * the starting Intent. paySuccess is the only path that posts the refresh event and sets
 * RESULT_OK. On failure the page stays open, so the user can tap pay again.
 */
package com.example.millennium_student.ui.home.express;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.millennium_student.R;
import com.example.millennium_student.ui.home.express.mvp.PaymentContract;
import com.example.millennium_student.ui.home.express.mvp.PaymentPresenter;
import com.example.millennium_student.utils.AppUtil;
import com.jiubaisoft.library.base.view.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Pays "order_id" for "pay_amount", passing on "type", "order_type" and "shipping_userid" as the
 * caller gave them. Paid: the message, "orderRefresh" for the order lists, RESULT_OK and back;
 * otherwise the backend's reason.
 */
public class PaymentActivity extends BaseActivity<PaymentPresenter> implements PaymentContract.View {

    @Override
    public PaymentPresenter binPresenter() {
        return new PaymentPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        // Read once and used for both the label and the request. A missing extra shows as "¥null"
        // and passes null to pay.
        String amount = getIntent().getStringExtra("pay_amount");
        ((TextView) findViewById(R.id.price)).setText("¥" + amount);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // The other extras are read at tap time from the same Intent. Any the caller did not put,
        // such as order_type from the VIP page, arrive as null.
        findViewById(R.id.pay).setOnClickListener(v -> mPresenter.pay(AppUtil.getToken(this),
                getIntent().getStringExtra("order_id"), getIntent().getStringExtra("type"),
                getIntent().getStringExtra("order_type"), getIntent().getStringExtra("shipping_userid"), amount));
    }

    @Override
    public void paySuccess(String msg) {
        showMessage(msg);
        // Posted as a plain String, so subscribers must match on this exact text.
        EventBus.getDefault().post("orderRefresh");
        // Set before finish so that the caller receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void fail(String msg) {
        showMessage(msg);
    }
}
