package com.example.millennium_student.bean;

import java.util.List;

/**
 * The cart by store; the amounts count the selected items.
 */
public class CarBean {
    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    public static class ListBeanX {
        private int store_id;
        private String store_name;
        private String store_logo;
        private int is_all_select;
        private String actual_amount;
        private String discount_amount;
        private List<FoodListBean.ListBean> list;

        public int getStore_id() {
            return store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getStore_logo() {
            return store_logo;
        }

        public int getIs_all_select() {
            return is_all_select;
        }

        public String getActual_amount() {
            return actual_amount;
        }

        public String getDiscount_amount() {
            return discount_amount;
        }

        public List<FoodListBean.ListBean> getList() {
            return list;
        }
    }
}
