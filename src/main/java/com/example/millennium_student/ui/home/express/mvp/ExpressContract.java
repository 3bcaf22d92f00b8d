/*
 * Callbacks for the express ordering screen, one for each backend result: the address list,
 * express points, time slots, the running fee as plain text, and the placed order.
 */
package com.example.millennium_student.ui.home.express.mvp;

import com.example.millennium_student.base.BaseView;
import com.example.millennium_student.bean.AddressBean;
import com.example.millennium_student.bean.ExTimeBean;
import com.example.millennium_student.bean.ExpressBean;
import com.example.millennium_student.bean.SubExBean;

public interface ExpressContract {
    interface View extends BaseView {
        void addressesSuccess(AddressBean bean);

        void expressSuccess(ExpressBean bean);

        void exTimeSuccess(ExTimeBean bean);

        void runSuccess(String runMoney);

        void subSuccess(SubExBean bean);
    }
}
