/*
 * Callback through which ExODPresenter delivers a fetched order's details to its view.
 */
package com.example.millennium_student.ui.home.express.mvp;

import com.example.millennium_student.base.BaseView;
import com.example.millennium_student.bean.OrderDetailBean;

public interface ExODContract {
    interface View extends BaseView {
        void success(OrderDetailBean data);
    }
}
