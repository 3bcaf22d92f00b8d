/*
 * Callbacks for the store goods search screen: the matching goods list, plus the same cart replies
 * the goods detail screen receives (count, list, added item and delete message).
 */
package com.example.millennium_student.ui.food.home.food_detail.mvp;

import com.example.millennium_student.base.BaseView;
import com.example.millennium_student.bean.FoodCarBean;
import com.example.millennium_student.bean.FoodCarBean1;
import com.example.millennium_student.bean.FoodListBean;

public interface GoodSContract {
    interface View extends BaseView {
        void listSuccess(FoodListBean bean);

        void numSuccess(FoodCarBean foodCarBean);

        void addSuccess(FoodCarBean bean);

        void carSuccess(FoodCarBean1 carBean);

        void deleteSuccess(String data);
    }
}
