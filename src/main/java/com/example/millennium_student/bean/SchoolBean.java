/*
 * Wraps school rows of just an id and a name, both read-only; the list is null, not empty, when
 * the answer omits it.
 */
package com.example.millennium_student.bean;

import java.util.List;

/**
 * A page of schools, as getSchoolList answers it.
 */
public class SchoolBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
