/*
 * Callback that receives the pay endpoint's message when a payment goes through.
 */
package com.example.millennium_student.ui.home.express.mvp;

import com.example.millennium_student.base.BaseView;

public interface PaymentContract {
    interface View extends BaseView {
        void paySuccess(String msg);
    }
}
