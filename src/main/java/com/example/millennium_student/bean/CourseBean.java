package com.example.millennium_student.bean;

/**
 * The course a sign-in QR code stands for.
 */
public class CourseBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String name;
        private String teacher_name;

        public String getName() {
            return name;
        }

        public String getTeacher_name() {
            return teacher_name;
        }
    }
}
