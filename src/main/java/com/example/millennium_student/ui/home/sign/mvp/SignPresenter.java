/*
 * Fetches the check-in record through sign_record and checks in through sign_in, both keyed by the
 * token. The record arrives as an InteBean, and the check-in result as the server's message.
 */
package com.example.millennium_student.ui.home.sign.mvp;

import com.example.millennium_student.base.BasePresenter;
import com.example.millennium_student.bean.InteBean;

/**
 * The daily check-in and this week's record, through the points endpoints.
 */
public class SignPresenter extends BasePresenter<SignContract.View> {
    public SignPresenter(SignContract.View view) {
        super(view);
    }

    public void sign_record(String token) {
        post("sign_record", InteBean.class, (InteBean bean) -> view.success(bean), "token", token);
    }

    public void sign_in(String token, String type) {
        postMsg("sign_in", view::signSuccess, "token", token, "type", type);
    }
}
