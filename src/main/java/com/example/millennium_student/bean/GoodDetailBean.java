/*
 * Holds one goods' detail answer: the top level wraps a single InfoBean, and InfoBean carries the
 * price, buy_num, the SKU entries and the evaluation entries. Both lists reuse row types from
 * FoodListBean and MineEvaBean, so screens built for those beans can render these rows unchanged.
 * Only getters exist, so the values are read-only once they are filled.
 */
package com.example.millennium_student.bean;

import java.util.List;

/**
 * One goods with the user's count in the cart and its first evaluations.
 */
public class GoodDetailBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private int id;
        private int store_id;
        private String goods_name;
        private String sale_price;
        private int buy_num;
        private String image_uri;
        private String goods_detail;
        /**
         * SKU entries share FoodListBean.ListBean.SkuBean, so a change to that type changes this
         * answer too.
         */
        private List<FoodListBean.ListBean.SkuBean> sku;
        private List<MineEvaBean.ListBean> evaluates_list;
        /**
         * Kept apart from evaluates_list, so the list may hold fewer rows than this count says.
         */
        private int evaluates_count;

        public int getId() {
            return id;
        }

        public int getStore_id() {
            return store_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getSale_price() {
            return sale_price;
        }

        public int getBuy_num() {
            return buy_num;
        }

        public String getImage_uri() {
            return image_uri;
        }

        public String getGoods_detail() {
            return goods_detail;
        }

        public List<FoodListBean.ListBean.SkuBean> getSku() {
            return sku;
        }

        public List<MineEvaBean.ListBean> getEvaluates_list() {
            return evaluates_list;
        }

        public int getEvaluates_count() {
            return evaluates_count;
        }
    }
}
