package com.example.millennium_student.bean;

import java.util.List;

/**
 * One store: its page header, activities, pictures and coupons to receive.
 */
public class FoodDetailBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private int id;
        private int is_collect;
        private String monthly_sale;
        private String image_uri_str;
        private String address;
        private String startdt;
        private String enddt;
        private String name;
        private String bg_pics;
        private String level;
        private String phone;
        private String content;
        private List<ActivityBean> activity;
        private List<PhotosPicsBean> photos_pics;
        private List<HjPicStrBean> hj_pic_str;
        private List<CouponBean> coupon;

        public int getId() {
            return id;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public String getMonthly_sale() {
            return monthly_sale;
        }

        public String getImage_uri_str() {
            return image_uri_str;
        }

        public String getAddress() {
            return address;
        }

        public String getStartdt() {
            return startdt;
        }

        public String getEnddt() {
            return enddt;
        }

        public String getName() {
            return name;
        }

        public String getBg_pics() {
            return bg_pics;
        }

        public String getLevel() {
            return level;
        }

        public String getPhone() {
            return phone;
        }

        /** The store's introduction. */
        public String getContent() {
            return content;
        }

        public List<ActivityBean> getActivity() {
            return activity;
        }

        public List<PhotosPicsBean> getPhotos_pics() {
            return photos_pics;
        }

        public List<HjPicStrBean> getHj_pic_str() {
            return hj_pic_str;
        }

        public List<CouponBean> getCoupon() {
            return coupon;
        }

        public static class ActivityBean {
            private String coupon_name;

            public String getCoupon_name() {
                return coupon_name;
            }
        }

        public static class PhotosPicsBean {
            private String path;

            public String getPath() {
                return path;
            }
        }

        public static class HjPicStrBean {
            private String path;

            public String getPath() {
                return path;
            }
        }

        public static class CouponBean {
            private int id;
            private String coupon_name;
            private String full_price;
            private String offset_price;

            public String getCoupon_name() {
                return coupon_name;
            }

            public String getFull_price() {
                return full_price;
            }

            public String getOffset_price() {
                return offset_price;
            }
        }
    }
}
