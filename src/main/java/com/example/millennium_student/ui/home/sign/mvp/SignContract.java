/*
 * Callbacks for the check-in screen: the week's record with points, and the check-in message.
 */
package com.example.millennium_student.ui.home.sign.mvp;

import com.example.millennium_student.base.BaseView;
import com.example.millennium_student.bean.InteBean;

public interface SignContract {
    interface View extends BaseView {
        void success(InteBean bean);

        void signSuccess(String msg);
    }
}
