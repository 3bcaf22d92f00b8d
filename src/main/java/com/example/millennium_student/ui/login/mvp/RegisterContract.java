/*
 * Callbacks for registration: the register message, the SMS-code message, and the school list
 * already unwrapped from its SchoolBean.
 */
package com.example.millennium_student.ui.login.mvp;

import com.example.millennium_student.base.BaseView;
import com.example.millennium_student.bean.SchoolBean;

import java.util.List;

public interface RegisterContract {
    interface View extends BaseView {
        void success(String msg);

        void verifySuccess(String msg);

        void SchoolSuccess(List<SchoolBean.ListBean> list);
    }
}
