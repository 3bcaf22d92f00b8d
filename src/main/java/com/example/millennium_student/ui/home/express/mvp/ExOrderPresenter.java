/*
 * Requests the token holder's express orders from getExpressOrderList in one call with no paging.
 * The parsed ExOrderBean goes to the view's success callback.
 */
package com.example.millennium_student.ui.home.express.mvp;

import com.example.millennium_student.base.BasePresenter;
import com.example.millennium_student.bean.ExOrderBean;

/**
 * The user's express orders.
 */
public class ExOrderPresenter extends BasePresenter<ExOrderContract.View> {

    public ExOrderPresenter(ExOrderContract.View view) {
        super(view);
    }

    public void getExpressOrderList(String token) {
        post("getExpressOrderList", ExOrderBean.class, (ExOrderBean bean) -> view.success(bean), "token", token);
    }
}
