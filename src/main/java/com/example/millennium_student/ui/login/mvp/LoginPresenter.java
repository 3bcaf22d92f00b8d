/*
 * Posts phone and password to the login endpoint, with no token, and passes the parsed LoginBean
 * to loginSuccess.
 */
package com.example.millennium_student.ui.login.mvp;

import com.example.millennium_student.base.BasePresenter;
import com.example.millennium_student.bean.LoginBean;

/**
 * Logs in with phone and password.
 */
public class LoginPresenter extends BasePresenter<LoginContract.View> {
    public LoginPresenter(LoginContract.View view) {
        super(view);
    }

    public void login(String phone, String password) {
        post("login", LoginBean.class, (LoginBean bean) -> view.loginSuccess(bean), "phone", phone, "password", password);
    }
}
