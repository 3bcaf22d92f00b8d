package com.example.millennium_student.ui.food.mine.integral.mvp;

import com.example.millennium_student.base.BaseView;
import com.example.millennium_student.bean.IngTypeBean;
import com.example.millennium_student.bean.InteBean;
import com.example.millennium_student.bean.IntegGoodBean;

/**
 * Callbacks for the points mall screen: the sign-in record, the message from a sign-in, the
 * category list and a page of goods.
 */
public interface IntegralContract {
    interface View extends BaseView {
        void success(InteBean bean);

        void SignSuccess(String msg);

        void cateSuccess(IngTypeBean bean);

        void goodSuccess(IntegGoodBean bean);
    }
}
