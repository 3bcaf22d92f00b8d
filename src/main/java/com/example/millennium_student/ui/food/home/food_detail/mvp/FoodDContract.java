/*
 * Declares the screen side of the store page: each request's parsed result comes back through one
 * method here, one method for each kind of result.
 */
package com.example.millennium_student.ui.food.home.food_detail.mvp;

import com.example.millennium_student.base.BaseView;
import com.example.millennium_student.bean.CouBean;
import com.example.millennium_student.bean.FoodCarBean;
import com.example.millennium_student.bean.FoodCarBean1;
import com.example.millennium_student.bean.FoodDetailBean;
import com.example.millennium_student.bean.FoodListBean;
import com.example.millennium_student.bean.IngTypeBean;
import com.example.millennium_student.bean.MineEvaBean;

public interface FoodDContract {
    interface View extends BaseView {
        void detailSuccess(FoodDetailBean bean);

        void cateSuccess(IngTypeBean bean);

        void listSuccess(FoodListBean bean);

        /**
         * getTakeoutBuyAmount and TakeoutaddBuy both answer with a FoodCarBean, through numSuccess
         * and addSuccess respectively.
         */
        void numSuccess(FoodCarBean bean);

        void addSuccess(FoodCarBean bean);

        void carSuccess(FoodCarBean1 bean);

        void deleteSuccess(String msg);

        void couSuccess(CouBean bean);

        void evaSuccess(MineEvaBean bean);
    }
}
