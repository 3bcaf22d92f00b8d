/*
 * The single callback through which GoodEvaPresenter hands a page of goods evaluations back to its
 * screen.
 */
package com.example.millennium_student.ui.food.home.food_detail.mvp;

import com.example.millennium_student.base.BaseView;
import com.example.millennium_student.bean.MineEvaBean;

public interface GoodEvaContract {
    interface View extends BaseView {
        void evaSuccess(MineEvaBean bean);
    }
}
