package com.example.millennium_student.bean;

import java.util.List;

/**
 * A page of takeout stores.
 */
public class FoodBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String name;
        private String image_uri_str;
        private String address;
        private String level;
        private String monthly_sale;
        private String is_do_business;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage_uri_str() {
            return image_uri_str;
        }

        public String getAddress() {
            return address;
        }

        public String getLevel() {
            return level;
        }

        public String getMonthly_sale() {
            return monthly_sale;
        }

        /** "0" when the store is closed. */
        public String getIs_do_business() {
            return is_do_business;
        }
    }
}
