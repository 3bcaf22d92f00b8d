package com.example.millennium_student.bean;

import java.util.List;

/**
 * The user's delivery addresses: building, floor and room, with the receiver's name and phone.
 * status "1" marks the default address.
 */
public class AddressBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String name;
        private String mobile;
        private int buildings_id;
        private String buildings_name;
        private String floor;
        private String address;
        private String status;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public int getBuildings_id() {
            return buildings_id;
        }

        public String getBuildings_name() {
            return buildings_name;
        }

        public String getFloor() {
            return floor;
        }

        public String getAddress() {
            return address;
        }

        public String getStatus() {
            return status;
        }
    }
}
