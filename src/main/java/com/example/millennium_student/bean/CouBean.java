package com.example.millennium_student.bean;

import java.util.List;

/**
 * Coupons: store_id 0 is a platform coupon.
 */
public class CouBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String coupon_name;
        private int full_price;
        private int offset_price;
        private int store_id;
        private int is_receive;

        public int getId() {
            return id;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public int getFull_price() {
            return full_price;
        }

        public int getOffset_price() {
            return offset_price;
        }

        public int getStore_id() {
            return store_id;
        }

        public int getIs_receive() {
            return is_receive;
        }
    }
}
