/*
 * Issues the four requests behind the timetable screen and routes each parsed reply to its own
 * view callback: dateSuccess for the month, courseSuccess for a day, sdSuccess for the student
 * record and scSuccess for the class's courses. Every request sends the token. The month and day
 * requests send date and course under the same keys, so both views can be filtered by the same
 * course.
 */
package com.example.millennium_student.ui.mine.mvp;

import com.example.millennium_student.base.BasePresenter;
import com.example.millennium_student.bean.ClassBean;
import com.example.millennium_student.bean.TimeDateBean;
import com.example.millennium_student.bean.TimetableBean;
import com.example.millennium_student.bean.UserMBean;

/**
 * The timetable: a month's days, a day's courses, and the course names of the student's class.
 */
public class TAPresenter extends BasePresenter<TimetableContract.View> {
    public TAPresenter(TimetableContract.View view) {
        super(view);
    }

    /** date is a day of the month wanted, "yyyy-MM-dd". */
    public void getTeacherCourseDateList(String token, String date, String course) {
        post("getTeacherCourseDateList", TimeDateBean.class, (TimeDateBean bean) -> view.dateSuccess(bean),
                "token", token, "date", date, "course", course);
    }

    /**
     * Sends the same date and course fields as the month request; the reply is the list of courses
     * for that one day.
     */
    public void getTeacherCourseList(String token, String date, String course) {
        post("getTeacherCourseList", TimetableBean.class, (TimetableBean bean) -> view.courseSuccess(bean),
                "token", token, "date", date, "course", course);
    }

    public void getSdentInfo(String token, String userId) {
        post("getSdentInfo", UserMBean.class, (UserMBean bean) -> view.sdSuccess(bean),
                "token", token, "user_id", userId);
    }

    /**
     * The ids are sent as school_id and classs_id, spelled exactly as here.
     */
    public void getSchoolClasssCourseList(String token, String schoolId, String classsId) {
        post("getSchoolClasssCourseList", ClassBean.class, (ClassBean bean) -> view.scSuccess(bean),
                "token", token, "school_id", schoolId, "classs_id", classsId);
    }
}
