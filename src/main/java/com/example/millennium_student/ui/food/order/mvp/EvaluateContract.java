package com.example.millennium_student.ui.food.order.mvp;

import com.example.millennium_student.base.BaseView;
import com.example.millennium_student.bean.ImgBean;
import com.example.millennium_student.bean.OrderDetailBean;

/**
 * Callbacks for the evaluation screen: the message returned after evaluating, the order detail to
 * evaluate, and the result of one picture upload.
 */
public interface EvaluateContract {
    interface View extends BaseView {
        void success(String msg);

        void detaSuccess(OrderDetailBean bean);

        void imgSuccess(ImgBean bean);
    }
}
