/*
 * Callback through which ExOrderPresenter delivers the user's express order list to its view.
 */
package com.example.millennium_student.ui.home.express.mvp;

import com.example.millennium_student.base.BaseView;
import com.example.millennium_student.bean.ExOrderBean;

public interface ExOrderContract {
    interface View extends BaseView {
        void success(ExOrderBean bean);
    }
}
