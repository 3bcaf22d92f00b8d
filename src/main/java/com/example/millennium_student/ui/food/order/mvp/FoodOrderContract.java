package com.example.millennium_student.ui.food.order.mvp;

import com.example.millennium_student.base.BaseView;
import com.example.millennium_student.bean.OrderBean;

/**
 * Callback receiving one page of the user's food orders parsed as OrderBean.
 */
public interface FoodOrderContract {
    interface View extends BaseView {
        void success(OrderBean bean);
    }
}
