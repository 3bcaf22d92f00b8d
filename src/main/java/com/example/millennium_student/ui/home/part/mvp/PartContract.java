/*
 * Callback that gives PartActivity only the job list, already unwrapped from its PartBean.
 */
package com.example.millennium_student.ui.home.part.mvp;

import com.example.millennium_student.base.BaseView;
import com.example.millennium_student.bean.PartBean;

import java.util.List;

public interface PartContract {
    interface View extends BaseView {
        void success(List<PartBean.ListBean> list);
    }
}
