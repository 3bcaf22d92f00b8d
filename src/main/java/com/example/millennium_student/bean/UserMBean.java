/*
 * info is a List rather than one object, so callers must index it, for example get(0), after
 * checking that it is neither null nor empty.
 */
package com.example.millennium_student.bean;

import java.util.List;

/**
 * A student's school and class.
 */
public class UserMBean {
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {
        private int school_id;
        private int classs_id;

        public int getSchool_id() {
            return school_id;
        }

        public int getClasss_id() {
            return classs_id;
        }
    }
}
