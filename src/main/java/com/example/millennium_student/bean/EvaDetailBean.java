package com.example.millennium_student.bean;

import java.util.List;

/**
 * One evaluation with its order, store and goods, as evaluatesDetails answers it.
 */
public class EvaDetailBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String create_time;
        private String level;
        private String content;
        private List<String> pics;
        private ShippingBean shipping;
        private OrderInfoBean order_info;
        private StoreInfoBean store_info;
        private GoodsInfoBean goods_info;

        public String getCreate_time() {
            return create_time;
        }

        public String getLevel() {
            return level;
        }

        public String getContent() {
            return content;
        }

        public List<String> getPics() {
            return pics;
        }

        public ShippingBean getShipping() {
            return shipping;
        }

        public OrderInfoBean getOrder_info() {
            return order_info;
        }

        public StoreInfoBean getStore_info() {
            return store_info;
        }

        public GoodsInfoBean getGoods_info() {
            return goods_info;
        }
    }

    /** The rider's part of the evaluation; shipping_name is empty for a pickup order. */
    public static class ShippingBean {
        private String shipping_name;
        private String level;

        public String getShipping_name() {
            return shipping_name;
        }

        public String getLevel() {
            return level;
        }
    }

    public static class OrderInfoBean {
        private ShippingUserBean shipping_user;

        public ShippingUserBean getShipping_user() {
            return shipping_user;
        }
    }

    public static class ShippingUserBean {
        private String image_url;

        public String getImage_url() {
            return image_url;
        }
    }

    public static class StoreInfoBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class GoodsInfoBean {
        private String goods_name;
        private String image_uri;
        private String sale_price;

        public String getGoods_name() {
            return goods_name;
        }

        public String getImage_uri() {
            return image_uri;
        }

        public String getSale_price() {
            return sale_price;
        }
    }
}
