/*
 * Callback through which ConPresenter hands the parsed coupon list to its view.
 */
package com.example.millennium_student.ui.home.express.mvp;

import com.example.millennium_student.base.BaseView;
import com.example.millennium_student.bean.CouBean;

public interface ConContract {
    interface View extends BaseView {
        void conSuccess(CouBean bean);
    }
}
