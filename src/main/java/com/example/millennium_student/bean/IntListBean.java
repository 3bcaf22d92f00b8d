/*
 * Wraps the points log rows; each row carries a signed points amount, a remark and a date string,
 * all read-only.
 */
package com.example.millennium_student.bean;

import java.util.List;

/**
 * The user's points records, as integralLog answers them.
 */
public class IntListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /** Gained (positive) or spent (negative). */
        private int points;
        private String remark;
        /**
         * A String, unlike the int points beside it.
         */
        private String create_time_date;

        public int getPoints() {
            return points;
        }

        public String getRemark() {
            return remark;
        }

        public String getCreate_time_date() {
            return create_time_date;
        }
    }
}
