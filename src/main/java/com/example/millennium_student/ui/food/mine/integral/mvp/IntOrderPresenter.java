/*
 * Requests one page of points orders and answers through IntOrderContract.View.
 */
package com.example.millennium_student.ui.food.mine.integral.mvp;

import com.example.millennium_student.base.BasePresenter;
import com.example.millennium_student.bean.OrderBean;

/**
 * A page of the user's points orders of one status: "5" waiting, "4" done.
 */
public class IntOrderPresenter extends BasePresenter<IntOrderContract.View> {
    public IntOrderPresenter(IntOrderContract.View view) {
        super(view);
    }

    public void orderList(String token, String type, String page, String limit) {
        // The lambda captures type and returns it with the bean, so a view loading both "5" and
        // "4" pages can tell which list a reply belongs to.
        post("orderList", OrderBean.class, (Success<OrderBean>) bean -> view.success(bean, type),
                "token", token, "type", type, "page", page, "limit", limit);
    }
}
