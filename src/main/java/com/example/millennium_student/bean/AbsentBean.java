package com.example.millennium_student.bean;

import java.util.List;

/**
 * A page of the member's course sign-ins.
 */
public class AbsentBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        private String teacher_name;
        /** Seconds. */
        private String sign_time;

        public String getName() {
            return name;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getSign_time() {
            return sign_time;
        }
    }
}
