/*
 * Callbacks for the new-job screen: the uploaded picture's record, and the post's message.
 */
package com.example.millennium_student.ui.home.part.mvp;

import com.example.millennium_student.base.BaseView;
import com.example.millennium_student.bean.ImgBean;

public interface AddPartContract {
    interface View extends BaseView {
        void imgSuccess(ImgBean bean);

        void success(String msg);
    }
}
