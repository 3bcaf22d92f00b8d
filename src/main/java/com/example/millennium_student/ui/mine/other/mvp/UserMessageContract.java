/*
 * Two callbacks: the reply to an image upload, and the save's message.
 */
package com.example.millennium_student.ui.mine.other.mvp;

import com.example.millennium_student.base.BaseView;
import com.example.millennium_student.bean.ImgBean;

public interface UserMessageContract {
    interface View extends BaseView {
        void imgSuccess(ImgBean bean);

        void editSuccess(String msg);
    }
}
