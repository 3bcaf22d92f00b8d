/*
 * Two independent view interfaces, so a screen showing only evaluations or only coupons implements
 * just the one whose callback it receives.
 */
package com.example.millennium_student.ui.food.mine.mvp;

import com.example.millennium_student.base.BaseView;
import com.example.millennium_student.bean.CouBean;
import com.example.millennium_student.bean.MineEvaBean;

/**
 * The lists FoodMineFragment opens: my evaluations and my coupons.
 */
public interface MineContract {
    interface EvaView extends BaseView {
        void evaSuccess(MineEvaBean bean);
    }

    interface CouView extends BaseView {
        void couSuccess(CouBean bean);
    }
}
