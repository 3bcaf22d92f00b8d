/*
 * Callbacks for the VIP screens: success takes the replies of both VIP requests, and ApplySuccess
 * takes a plain message string.
 */
package com.example.millennium_student.ui.food.vip.mvp;

import com.example.millennium_student.base.BaseView;
import com.example.millennium_student.bean.NoVipBean;

public interface VipContract {
    interface View extends BaseView {
        void success(NoVipBean bean);

        void ApplySuccess(String success);
    }
}
