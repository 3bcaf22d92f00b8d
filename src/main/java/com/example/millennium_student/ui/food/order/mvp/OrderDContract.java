package com.example.millennium_student.ui.food.order.mvp;

import com.example.millennium_student.base.BaseView;
import com.example.millennium_student.bean.OrderDetailBean;
import com.example.millennium_student.bean.PhoneBean;

/**
 * Two callbacks for an order detail screen, one taking the order detail and one taking a
 * PhoneBean.
 */
public interface OrderDContract {
    interface View extends BaseView {
        void success(OrderDetailBean bean);

        void phoneSuccess(PhoneBean bean);
    }
}
