/*
 * Callbacks the add-address screen implements: the building list arriving, and a save succeeding
 * with the server's message.
 */
package com.example.millennium_student.ui.mine.address.mvp;

import com.example.millennium_student.base.BaseView;
import com.example.millennium_student.bean.AddressBuildBean;

public interface AddAddressContract {
    interface View extends BaseView {
        void buildSuccess(AddressBuildBean bean);

        void editSuccess(String msg);
    }
}
