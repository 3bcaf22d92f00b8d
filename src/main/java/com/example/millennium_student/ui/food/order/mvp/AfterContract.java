package com.example.millennium_student.ui.food.order.mvp;

import com.example.millennium_student.base.BaseView;
import com.example.millennium_student.bean.ImgBean;
import com.example.millennium_student.bean.OrderDetailBean;
import com.example.millennium_student.bean.RefundABean;

/**
 * Callbacks for the after-sales screen: the message after a refund request, the order detail, the
 * refund amount for the chosen lines and one uploaded picture's result.
 */
public interface AfterContract {
    interface View extends BaseView {
        void success(String bean);

        void detaSuccess(OrderDetailBean bean);

        void reSuccess(RefundABean bean);

        void imgSuccess(ImgBean bean);
    }
}
