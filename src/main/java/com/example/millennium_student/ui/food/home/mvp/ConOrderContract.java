/*
 * Callbacks for the order confirmation screen: the default address, the selected cart rows,
 * coupons, time slots, the created order and the delivery fee.
 */
package com.example.millennium_student.ui.food.home.mvp;

import com.example.millennium_student.base.BaseView;
import com.example.millennium_student.bean.CouBean;
import com.example.millennium_student.bean.DefAddBean;
import com.example.millennium_student.bean.ExTimeBean;
import com.example.millennium_student.bean.FoodCarBean1;
import com.example.millennium_student.bean.RunBean;

public interface ConOrderContract {
    interface View extends BaseView {
        void carSuccess(FoodCarBean1 foodCarBean1);

        void couSuccess(CouBean couBean);

        void addRessSuccess(DefAddBean defAddBean);

        void newSuccess(RunBean orderId);

        /**
         * Also receives the store id that the fee request was made with.
         */
        void runSuccess(RunBean runBean, String storeId);

        void timeSuccess(ExTimeBean exTimeBean);
    }
}
