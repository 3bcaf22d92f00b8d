/*
 * Two callbacks, both carrying a HelpBean: one for public notices and one for the member's own
 * messages.
 */
package com.example.millennium_student.ui.home.mvp;

import com.example.millennium_student.base.BaseView;
import com.example.millennium_student.bean.HelpBean;

public interface MessageContract {
    interface View extends BaseView {
        void contentsSuccess(HelpBean data);

        void messageSuccess(HelpBean data);
    }
}
