/*
 * Fetches one order by id from order_detail, with the user's token, and hands the parsed
 * OrderDetailBean to the view's success callback.
 */
package com.example.millennium_student.ui.home.express.mvp;

import com.example.millennium_student.base.BasePresenter;
import com.example.millennium_student.bean.OrderDetailBean;

/**
 * One express order.
 */
public class ExODPresenter extends BasePresenter<ExODContract.View> {

    public ExODPresenter(ExODContract.View view) {
        super(view);
    }

    public void order_detail(String token, String id) {
        post("order_detail", OrderDetailBean.class, (OrderDetailBean bean) -> view.success(bean), "token", token, "id", id);
    }
}
