/*
 * One callback: the address list loaded for the current token.
 */
package com.example.millennium_student.ui.mine.address.mvp;

import com.example.millennium_student.base.BaseView;
import com.example.millennium_student.bean.AddressBean;

public interface AddressContract {
    interface View extends BaseView {
        void success(AddressBean bean);
    }
}
