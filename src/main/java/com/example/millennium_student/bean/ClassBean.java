package com.example.millennium_student.bean;

import java.util.List;

/**
 * The courses a class has, by name.
 */
public class ClassBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
