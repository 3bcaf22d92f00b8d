/*
 * Callback that hands the parsed login response to the view for storing.
 */
package com.example.millennium_student.ui.login.mvp;

import com.example.millennium_student.base.BaseView;
import com.example.millennium_student.bean.LoginBean;

public interface LoginContract {
    interface View extends BaseView {
        void loginSuccess(LoginBean bean);
    }
}
