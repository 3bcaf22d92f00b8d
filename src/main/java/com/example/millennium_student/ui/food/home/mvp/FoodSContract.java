/*
 * The single callback through which FoodSPresenter returns a page of stores.
 */
package com.example.millennium_student.ui.food.home.mvp;

import com.example.millennium_student.base.BaseView;
import com.example.millennium_student.bean.FoodBean;

public interface FoodSContract {
    interface View extends BaseView {
        void listSuccess(FoodBean bean);
    }
}
