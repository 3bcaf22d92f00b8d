/*
 * Sends one pay request with the token, order id and type. order_type, shipping_userid and
 * pay_amount are forwarded as given, so unused ones travel as whatever the caller passed. The
 * response's message text, not a bean, reaches paySuccess.
 */
package com.example.millennium_student.ui.home.express.mvp;

import com.example.millennium_student.base.BasePresenter;

/**
 * Asks the billing service to pay an order: type absent = express order, "1" VIP package,
 * "2" food order, "3" tip for a food order's rider (pay_amount is the tip).
 */
public class PaymentPresenter extends BasePresenter<PaymentContract.View> {

    public PaymentPresenter(PaymentContract.View view) {
        super(view);
    }

    public void pay(String token, String order_id, String type, String order_type, String shipping_userid, String pay_amount) {
        postMsg("pay", msg -> view.paySuccess(msg), "token", token, "order_id", order_id, "type", type,
                "order_type", order_type, "shipping_userid", shipping_userid, "pay_amount", pay_amount);
    }
}
