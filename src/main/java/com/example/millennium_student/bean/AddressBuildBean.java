package com.example.millennium_student.bean;

import java.util.List;

/**
 * The buildings of the user's school, each with its number of floors.
 */
public class AddressBuildBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String name;
        private int floor;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getFloor() {
            return floor;
        }
    }
}
