package com.example.millennium_student.bean;

import java.util.List;

/**
 * A page of orders, as orderList answers it; a points order also answers alone as a ListBean.
 */
public class OrderBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String order_no;
        private String status_txt;
        private String create_time_date;
        private String goods_name;
        private String image_uri;
        private int points;
        private int num;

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
    }
}
