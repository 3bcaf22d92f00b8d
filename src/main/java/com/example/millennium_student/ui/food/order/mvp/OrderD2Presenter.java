/*
 * Posts order_detail with the token and order id and passes the parsed OrderDetailBean to the
 * view's success; AfterPresenter and EvaPresenter call the same endpoint.
 */
package com.example.millennium_student.ui.food.order.mvp;

import com.example.millennium_student.base.BasePresenter;
import com.example.millennium_student.bean.OrderDetailBean;

/**
 * The detail of a food order under way.
 */
public class OrderD2Presenter extends BasePresenter<OrderD2Contract.View> {
    public OrderD2Presenter(OrderD2Contract.View view) {
        super(view);
    }

    public void order_detail(String token, String id) {
        post("order_detail", OrderDetailBean.class, (Success<OrderDetailBean>) view::success, "token", token, "id", id);
    }
}
