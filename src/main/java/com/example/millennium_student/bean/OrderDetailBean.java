/*
 * Wraps one InfoBean that carries every field either order kind may use, plus a nested
 * StoreInfoBean for the store, a list of OrderGoodBean lines, ShippingUserBean for the rider and
 * DriverBean for the rider's position. Fields the order kind leaves out stay null or 0, so screens
 * must branch on which parts are present or on the status id. Money values are all Strings, while
 * create_time and pay_time are longs. Only getters exist.
 */
package com.example.millennium_student.bean;

import java.util.List;

/**
 * One order with all it shows: a food order (store, goods, rider, amounts) or an express order
 * (express point, weight, delivery kind). Times are seconds; order_status_id 4 is unpaid.
 */
public class OrderDetailBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    /** The order itself. */
    public static class InfoBean {
        private int id;
        private int store_id;
        private String store_name;
        private StoreInfoBean store_info;
        /**
         * Shares OrderGoodBean with the refund and evaluation screens; the screen-only fields of
         * that type are not part of this answer.
         */
        private List<OrderGoodBean> goods_list;
        private int shipping_type;
        /**
         * These shipping fields are plain ints, so an absent value reads 0 rather than null.
         */
        private int shipping_accept_status;
        private int shipping_userid;
        /**
         * Both holders may be null, so reading a name or a coordinate needs a null check on the
         * holder first.
         */
        private ShippingUserBean shipping_user;
        private DriverBean driver;
        private String order_no;
        private int order_status_id;
        private String order_status_txt;
        /**
         * The amounts are Strings, so any total such as order_amount minus coupon_amount and
         * activity_amount needs parsing; coupon_name and activity_name pair with their amounts.
         */
        private String order_amount;
        private String pay_amount;
        private String postage_amount;
        private String coupon_amount;
        private String coupon_name;
        private String activity_amount;
        private String activity_name;
        private String pay_type_name;
        private String buildings_name;
        private String floor;
        private String receiver_address;
        private String receiver_name;
        private String receiver_mobile;
        private String receipt_code;
        /**
         * A String, while create_time and pay_time are longs, so these times cannot be handled the
         * same way.
         */
        private String shipping_time;
        private String user_message;
        /**
         * A long holding seconds, so a Java Date needs it multiplied by 1000; for example
         * 1600000000 becomes 1600000000000 milliseconds.
         */
        private long create_time;
        private String create_time_date;
        /**
         * Same seconds scale as create_time; it is 0 when absent, and no text form of it is kept
         * here.
         */
        private long pay_time;
        /**
         * Express-order fields; weight is an int, while express_name, express_type and is_real are
         * Strings.
         */
        private String express_name;
        private String express_type;
        private int weight;
        private String is_real;

        public int getId() {
            return id;
        }

        public int getStore_id() {
            return store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public StoreInfoBean getStore_info() {
            return store_info;
        }

        public List<OrderGoodBean> getGoods_list() {
            return goods_list;
        }

        public int getShipping_type() {
            return shipping_type;
        }

        public int getShipping_accept_status() {
            return shipping_accept_status;
        }

        public int getShipping_userid() {
            return shipping_userid;
        }

        public ShippingUserBean getShipping_user() {
            return shipping_user;
        }

        public DriverBean getDriver() {
            return driver;
        }

        public String getOrder_no() {
            return order_no;
        }

        public int getOrder_status_id() {
            return order_status_id;
        }

        public String getOrder_status_txt() {
            return order_status_txt;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getPay_amount() {
            return pay_amount;
        }

        public String getPostage_amount() {
            return postage_amount;
        }

        public String getCoupon_amount() {
            return coupon_amount;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public String getActivity_amount() {
            return activity_amount;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public String getPay_type_name() {
            return pay_type_name;
        }

        public String getBuildings_name() {
            return buildings_name;
        }

        public String getFloor() {
            return floor;
        }

        public String getReceiver_address() {
            return receiver_address;
        }

        public String getReceiver_name() {
            return receiver_name;
        }

        public String getReceiver_mobile() {
            return receiver_mobile;
        }

        public String getReceipt_code() {
            return receipt_code;
        }

        public String getShipping_time() {
            return shipping_time;
        }

        public String getUser_message() {
            return user_message;
        }

        public long getCreate_time() {
            return create_time;
        }

        public String getCreate_time_date() {
            return create_time_date;
        }

        public long getPay_time() {
            return pay_time;
        }

        public String getExpress_name() {
            return express_name;
        }

        public String getExpress_type() {
            return express_type;
        }

        public int getWeight() {
            return weight;
        }

        public String getIs_real() {
            return is_real;
        }
    }

    /** The store of a food order. */
    public static class StoreInfoBean {
        private int id;
        private String name;
        private String phone;
        private String address;
        /**
         * Coordinates arrive as Strings, so map code must parse them, for example "30.5" through
         * Double.parseDouble.
         */
        private String lat;
        private String lng;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }

    /** The rider who delivers it. */
    public static class ShippingUserBean {
        private String nickname;
        private String image_url;
        /**
         * The rider's number, distinct from receiver_mobile on InfoBean.
         */
        private String mobile;

        public String getNickname() {
            return nickname;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getMobile() {
            return mobile;
        }
    }

    /** Where the rider is now. */
    public static class DriverBean {
        /**
         * Uses the same String coordinate form as StoreInfoBean, so both points can go through one
         * parse step.
         */
        private String lat;
        private String lng;

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
