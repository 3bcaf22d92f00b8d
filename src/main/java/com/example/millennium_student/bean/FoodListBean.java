package com.example.millennium_student.bean;

import java.util.List;

/**
 * Goods of a store, or items of the cart: id is the goods id, buy_id the cart row. jia, pos and
 * posChild are set by the cart popup when a pocket item's +/- is tapped.
 */
public class FoodListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String goods_name;
        private String image_uri;
        private String sale_price;
        private String monthly_sale;
        private int buy_num;
        private List<SkuBean> sku;
        private String buy_id;
        private String goods_sku_id;
        private String sku_name;
        private int is_select;
        private boolean jia;
        private int pos;
        private int posChild;

        public int getId() {
            return id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getImage_uri() {
            return image_uri;
        }

        public String getSale_price() {
            return sale_price;
        }

        public String getMonthly_sale() {
            return monthly_sale;
        }

        public int getBuy_num() {
            return buy_num;
        }

        public void setBuy_num(int buy_num) {
            this.buy_num = buy_num;
        }

        public List<SkuBean> getSku() {
            return sku;
        }

        public String getBuy_id() {
            return buy_id;
        }

        public String getGoods_sku_id() {
            return goods_sku_id;
        }

        public String getSku_name() {
            return sku_name;
        }

        public int getIs_select() {
            return is_select;
        }

        public boolean isJia() {
            return jia;
        }

        public void setJia(boolean jia) {
            this.jia = jia;
        }

        /** The pocket's index in the store's pocket list. */
        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        /** The item's index in its pocket. */
        public int getPosChild() {
            return posChild;
        }

        public void setPosChild(int posChild) {
            this.posChild = posChild;
        }

        public static class SkuBean {
            private int id;
            private String sku_name;
            private String sale_price;
            private int buy_num;
            private boolean choice;

            public int getId() {
                return id;
            }

            public String getSku_name() {
                return sku_name;
            }

            public String getSale_price() {
                return sale_price;
            }

            public int getBuy_num() {
                return buy_num;
            }

            public void setBuy_num(int buy_num) {
                this.buy_num = buy_num;
            }

            public boolean isChoice() {
                return choice;
            }

            public void setChoice(boolean choice) {
                this.choice = choice;
            }
        }
    }
}
