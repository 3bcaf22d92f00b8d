/*
 * One callback: a page of sign-in records parsed as an AbsentBean.
 */
package com.example.millennium_student.ui.mine.mvp;

import com.example.millennium_student.base.BaseView;
import com.example.millennium_student.bean.AbsentBean;

public interface AbsentContract {
    interface View extends BaseView {
        void success(AbsentBean bean);
    }
}
