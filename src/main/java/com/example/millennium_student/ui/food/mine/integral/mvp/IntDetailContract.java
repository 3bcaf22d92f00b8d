/*
 * Three separate view callbacks served by the one IntDetailPresenter: goods detail and exchange
 * results, a page of points records, and a single order; each screen implements only the interface
 * for the calls it makes.
 */
package com.example.millennium_student.ui.food.mine.integral.mvp;

import com.example.millennium_student.base.BaseView;
import com.example.millennium_student.bean.IntListBean;
import com.example.millennium_student.bean.IntegGoodBean;
import com.example.millennium_student.bean.OrderBean;

/**
 * The points screens IntegralActivity opens: a goods and its exchange, the records, an order.
 */
public interface IntDetailContract {
    interface View extends BaseView {
        void goodSuccess(IntegGoodBean.ListBean bean);

        void exchangeSuccess(String msg);
    }

    interface ListView extends BaseView {
        void success(IntListBean bean);
    }

    interface OrderView extends BaseView {
        void success(OrderBean.ListBean bean);
    }
}
