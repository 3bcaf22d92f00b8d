/*
 * Posts getTakeoutOrderList with the token, page and limit as strings and hands the parsed
 * OrderBean to the view's success; paging state is kept by the caller, not here.
 */
package com.example.millennium_student.ui.food.order.mvp;

import com.example.millennium_student.base.BasePresenter;
import com.example.millennium_student.bean.OrderBean;

/**
 * The user's food orders, newest first, a page at a time.
 */
public class FoodOrderPresenter extends BasePresenter<FoodOrderContract.View> {
    public FoodOrderPresenter(FoodOrderContract.View view) {
        super(view);
    }

    public void getTakeoutOrderList(String token, String page, String limit) {
        post("getTakeoutOrderList", OrderBean.class, (Success<OrderBean>) view::success, "token", token, "page", page, "limit", limit);
    }
}
