/*
 * Callbacks a goods detail screen implements to receive GoodPresenter's replies: the goods info,
 * the store cart's count and list, an added item and the message returned after a delete.
 */
package com.example.millennium_student.ui.food.home.food_detail.mvp;

import com.example.millennium_student.base.BaseView;
import com.example.millennium_student.bean.FoodCarBean;
import com.example.millennium_student.bean.FoodCarBean1;
import com.example.millennium_student.bean.GoodDetailBean;

public interface GoodContract {
    interface View extends BaseView {
        void success(GoodDetailBean goodDetailBean);

        void numSuccess(FoodCarBean bean);

        void addSuccess(FoodCarBean bean);

        void deleteSuccess(String success);

        void carSuccess(FoodCarBean1 bean);
    }
}
