/*
 * Requests a food order's detail, its refund view, or the customer service phone number, and sends
 * each reply to the bound view. Both order calls hand an OrderDetailBean to the same success
 * callback, so the view cannot tell which request answered.
 */
package com.example.millennium_student.ui.food.order.mvp;

import com.example.millennium_student.base.BasePresenter;
import com.example.millennium_student.bean.OrderDetailBean;
import com.example.millennium_student.bean.PhoneBean;

/**
 * A food order's detail, its refund, and the customer service number.
 */
public class OrderDPresenter extends BasePresenter<OrderDContract.View> {
    public OrderDPresenter(OrderDContract.View view) {
        super(view);
    }

    public void order_detail(String token, String id) {
        post("order_detail", OrderDetailBean.class, (Success<OrderDetailBean>) view::success, "token", token, "id", id);
    }

    /**
     * The order with its refund: order_amount is the amount refunded.
     */
    public void refundOrderInfo(String token, String id) {
        post("refundOrderInfo", OrderDetailBean.class, (Success<OrderDetailBean>) view::success, "token", token, "id", id);
    }

    public void customerService() {
        // Unlike the order calls, this sends no token, and its reply goes to phoneSuccess rather
        // than success.
        post("customerService", PhoneBean.class, (Success<PhoneBean>) view::phoneSuccess);
    }
}
