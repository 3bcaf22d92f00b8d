/*
 * Callbacks for the cart screen: the cart contents, and the message strings returned after rows
 * are deleted or their selection changes.
 */
package com.example.millennium_student.ui.food.home.mvp;

import com.example.millennium_student.base.BaseView;
import com.example.millennium_student.bean.CarBean;

public interface CarContract {
    interface View extends BaseView {
        void carSuccess(CarBean carBean);

        void delSuccess(String message);

        void selSuccess(String message);
    }
}
