/*
 * Callbacks for the takeout home screen: the index data, a page of stores, and the school list for
 * the picker.
 */
package com.example.millennium_student.ui.food.home.mvp;

import com.example.millennium_student.base.BaseView;
import com.example.millennium_student.bean.FHomeBean;
import com.example.millennium_student.bean.FoodBean;
import com.example.millennium_student.bean.SchoolBean;

import java.util.List;

public interface FHomeContract {
    interface View extends BaseView {
        void homeSuccess(FHomeBean bean);

        void listSuccess(FoodBean bean);

        /**
         * Receives the bare list, already unwrapped from SchoolBean.
         */
        void SchoolSuccess(List<SchoolBean.ListBean> bean);
    }
}
