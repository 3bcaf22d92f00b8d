package com.example.millennium_student.bean;

import java.util.List;

/**
 * The takeout home of a school: slides, category navs and store coupons.
 */
public class FHomeBean {
    private List<SlidesBean> slides;
    private List<MainNavsBean> main_navs;
    private List<CouponBean> coupon;

    public List<SlidesBean> getSlides() {
        return slides;
    }

    public List<MainNavsBean> getMain_navs() {
        return main_navs;
    }

    public List<CouponBean> getCoupon() {
        return coupon;
    }

    public static class SlidesBean {
        private String image_uri;

        public String getImage_uri() {
            return image_uri;
        }
    }

    /** A nav: url is the store category it searches. */
    public static class MainNavsBean {
        private int id;
        private String name;
        private String image_uri;
        private String url;

        public String getName() {
            return name;
        }

        public String getImage_uri() {
            return image_uri;
        }

        public String getUrl() {
            return url;
        }
    }

    /** A store coupon: url is the store id. */
    public static class CouponBean {
        private int id;
        private String coupon_name;
        private String store_name;
        private String full_price;
        private String offset_price;
        private String url;

        public String getCoupon_name() {
            return coupon_name;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getFull_price() {
            return full_price;
        }

        public String getOffset_price() {
            return offset_price;
        }

        public String getUrl() {
            return url;
        }
    }
}
