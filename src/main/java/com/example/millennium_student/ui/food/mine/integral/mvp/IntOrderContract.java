package com.example.millennium_student.ui.food.mine.integral.mvp;

import com.example.millennium_student.base.BaseView;
import com.example.millennium_student.bean.OrderBean;

/**
 * Callback for a page of points orders, with the status type it was requested for passed back
 * alongside the bean.
 */
public interface IntOrderContract {
    interface View extends BaseView {
        void success(OrderBean bean, String type);
    }
}
