package com.example.millennium_student.bean;

import java.util.List;

/**
 * The express points of the user's school.
 */
public class ExpressBean {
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
