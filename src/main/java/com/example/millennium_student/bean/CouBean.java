package com.example.millennium_student.bean;

import java.util.List;

/**
 * Coupons the user can use: offset_price off an amount of at least full_price. store_id 0 marks a
 * platform coupon, any other value a store's own.
 */
public class CouBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private int store_id;
        private String coupon_name;
        private String offset_price;
        private String full_price;
        private String end_time_date;
        private int is_receive;

        public int getId() {
            return id;
        }

        public int getStore_id() {
            return store_id;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public String getOffset_price() {
            return offset_price;
        }

        public String getFull_price() {
            return full_price;
        }

        public String getEnd_time_date() {
            return end_time_date;
        }

        /** 1 when the user has received this coupon already. */
        public int getIs_receive() {
            return is_receive;
        }
    }
}
