/*
 * Callbacks for the user's own jobs: the whole PartBean page, and the delete message.
 */
package com.example.millennium_student.ui.home.part.mvp;

import com.example.millennium_student.base.BaseView;
import com.example.millennium_student.bean.PartBean;

public interface PartListContract {
    interface View extends BaseView {
        void success(PartBean partBean);

        void delSuccess(String msg);
    }
}
