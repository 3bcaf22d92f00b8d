/*
 * The four callbacks TAPresenter calls, one per request: the student record, the class's courses,
 * one day's courses and a month's dates.
 */
package com.example.millennium_student.ui.mine.mvp;

import com.example.millennium_student.base.BaseView;
import com.example.millennium_student.bean.ClassBean;
import com.example.millennium_student.bean.TimeDateBean;
import com.example.millennium_student.bean.TimetableBean;
import com.example.millennium_student.bean.UserMBean;

public interface TimetableContract {
    interface View extends BaseView {
        void sdSuccess(UserMBean bean);

        void scSuccess(ClassBean bean);

        void courseSuccess(TimetableBean bean);

        void dateSuccess(TimeDateBean bean);
    }
}
