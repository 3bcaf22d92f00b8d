/*
 * Wraps one day's course rows, all read-only: each has the course name, teacher, classroom and
 * start and end times.
 */
package com.example.millennium_student.bean;

import java.util.List;

/**
 * The courses of one day.
 */
public class TimetableBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        private String teacher_name;
        private String classroom;
        /**
         * Both times are Strings, so ordering courses by comparing the text only works when they
         * share one fixed-width format such as "08:00".
         */
        private String start_time;
        private String end_time;

        public String getName() {
            return name;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getClassroom() {
            return classroom;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
