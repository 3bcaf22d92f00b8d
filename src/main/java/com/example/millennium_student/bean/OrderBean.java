/*
 * One row type covers both order kinds. The fields fall into a single-goods set (goods_name,
 * image_uri, points, num) and a store set (store_name, store_image, order_status_id,
 * shipping_type, pay_amount, goods_count). Fields an answer leaves out stay null or 0, so code
 * must know which list it holds before it reads them. Only getters exist.
 */
package com.example.millennium_student.bean;

import java.util.List;

/**
 * A page of orders, as orderList (points orders) or getTakeoutOrderList (food orders) answers it;
 * a points order also answers alone as a ListBean.
 */
public class OrderBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String order_no;
        /**
         * Two status forms exist: status_txt alone, and the pair order_status_id and
         * order_status_txt; only the pair has a number to branch on.
         */
        private String status_txt;
        private String create_time_date;
        private String goods_name;
        private String image_uri;
        private int points;
        private int num;
        private String store_name;
        private String store_image;
        private int order_status_id;
        private String order_status_txt;
        private int shipping_type;
        private String pay_amount;
        /**
         * goods_count and num are distinct counts; num sits with the single-goods fields.
         */
        private int goods_count;

        public int getId() {
            return id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getStatus_txt() {
            return status_txt;
        }

        public String getCreate_time_date() {
            return create_time_date;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getImage_uri() {
            return image_uri;
        }

        public int getPoints() {
            return points;
        }

        public int getNum() {
            return num;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getStore_image() {
            return store_image;
        }

        public int getOrder_status_id() {
            return order_status_id;
        }

        public String getOrder_status_txt() {
            return order_status_txt;
        }

        /**
         * 0 for pickup, otherwise delivery.
         */
        public int getShipping_type() {
            return shipping_type;
        }

        public String getPay_amount() {
            return pay_amount;
        }

        public int getGoods_count() {
            return goods_count;
        }
    }
}
