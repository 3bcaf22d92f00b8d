/*
 * One class serves two answers: the VIP page fills member, coupon_list and more_package, while the
 * purchase history fills list, reusing MorePackageBean for each bought package. Fields the current
 * answer does not fill stay null, so a reader must pick the getter that matches the call it made.
 * Only getters exist.
 */
package com.example.millennium_student.bean;

import java.util.List;

/**
 * The VIP page, as TakeoutNoVipiIndex answers it: the member, the member coupons and the packages
 * to buy. vipOrderList answers the packages bought, in list.
 */
public class NoVipBean {
    private MemberBean member;
    private List<CouponListBean> coupon_list;
    private List<MorePackageBean> more_package;
    /**
     * Same row type as more_package; pay_time_date is the field that belongs to the purchase case.
     */
    private List<MorePackageBean> list;

    public MemberBean getMember() {
        return member;
    }

    public List<CouponListBean> getCoupon_list() {
        return coupon_list;
    }

    public List<MorePackageBean> getMore_package() {
        return more_package;
    }

    public List<MorePackageBean> getList() {
        return list;
    }

    public static class MemberBean {
        private String nickname;
        private String image_url;
        /** "1" while the membership lasts. */
        private String is_vip;
        /**
         * Kept as text, like the other money values in this file.
         */
        private String vip_save_amount;
        /** Seconds, as the backend counts. */
        private String vip_end_time;
        /**
         * Only the end exists both as raw seconds and as text, so any arithmetic on the end must
         * use vip_end_time, while the start has only this text.
         */
        private String vip_start_time_date;
        private String vip_end_time_date;

        public String getNickname() {
            return nickname;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public String getVip_save_amount() {
            return vip_save_amount;
        }

        public String getVip_end_time() {
            return vip_end_time;
        }

        public String getVip_start_time_date() {
            return vip_start_time_date;
        }

        public String getVip_end_time_date() {
            return vip_end_time_date;
        }
    }

    /**
     * A member coupon; offset_price and full_price are both Strings, so any comparison between
     * them needs parsing first, while status_txt and end_time_date can be shown as they are.
     */
    public static class CouponListBean {
        private int id;
        private String name;
        private String offset_price;
        private String full_price;
        private String status_txt;
        private String end_time_date;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getOffset_price() {
            return offset_price;
        }

        public String getFull_price() {
            return full_price;
        }

        public String getStatus_txt() {
            return status_txt;
        }

        public String getEnd_time_date() {
            return end_time_date;
        }
    }

    /** A package to buy; as a purchase it also has its payment date. */
    public static class MorePackageBean {
        private int id;
        private String name;
        private String amount;
        /**
         * A whole number of days, while amount beside it is a String.
         */
        private int days;
        private String content;
        private String pay_time_date;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAmount() {
            return amount;
        }

        public int getDays() {
            return days;
        }

        public String getContent() {
            return content;
        }

        public String getPay_time_date() {
            return pay_time_date;
        }
    }
}
