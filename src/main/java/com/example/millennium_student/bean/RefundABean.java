/*
 * Wraps one InfoBean whose only field is refund_amount, a String, so a caller must test info for
 * null before reading it.
 */
package com.example.millennium_student.bean;

/**
 * The refund for the chosen goods, as refundAmount answers it.
 */
public class RefundABean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String refund_amount;

        public String getRefund_amount() {
            return refund_amount;
        }
    }
}
