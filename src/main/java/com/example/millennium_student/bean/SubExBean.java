/*
 * Wraps one InfoBean holding id and pay_amount, both Strings; using the id as a number, for
 * example "12", needs Integer.parseInt first.
 */
package com.example.millennium_student.bean;

/**
 * The express order just created: its id and the amount to pay.
 */
public class SubExBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String id;
        private String pay_amount;

        public String getId() {
            return id;
        }

        public String getPay_amount() {
            return pay_amount;
        }
    }
}
