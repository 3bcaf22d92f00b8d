/*
 * Carries three independent parts of one answer: the member's nickname, avatar and points balance,
 * slides whose only field is an image_uri, and the week-day rows with a sign flag. No part refers
 * to another, so each can be null or empty on its own; only getters exist.
 */
package com.example.millennium_student.bean;

import java.util.List;

/**
 * The points home, as sign_record answers it: the member, the slides and this week's sign-in days.
 */
public class InteBean {
    private MemberBean member;
    private List<SlidesBean> slides;
    private List<ListBean> list;

    public MemberBean getMember() {
        return member;
    }

    public List<SlidesBean> getSlides() {
        return slides;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class MemberBean {
        private String nickname;
        private String image_url;
        private int points;

        public String getNickname() {
            return nickname;
        }

        public String getImage_url() {
            return image_url;
        }

        public int getPoints() {
            return points;
        }
    }

    public static class SlidesBean {
        private String image_uri;

        public String getImage_uri() {
            return image_uri;
        }
    }

    /** One day of the week: its label and whether the user signed in that day (1). */
    public static class ListBean {
        private String week;
        private String date;
        /**
         * Only 1 means signed; any other value, including 0 when the field is absent, reads as not
         * signed.
         */
        private int is_sign;

        public String getWeek() {
            return week;
        }

        public String getDate() {
            return date;
        }

        public int getIs_sign() {
            return is_sign;
        }
    }
}
