package com.example.millennium_student.ui.food.order.mvp;

import com.example.millennium_student.base.BaseView;
import com.example.millennium_student.bean.OrderDetailBean;

/**
 * Callback receiving the detail of one food order under way, parsed as OrderDetailBean.
 */
public interface OrderD2Contract {
    interface View extends BaseView {
        void success(OrderDetailBean bean);
    }
}
