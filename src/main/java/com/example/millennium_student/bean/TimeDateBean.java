/*
 * Wraps the month's day cells; each has a date string and an is_choice int which, unlike date, has
 * a setter so the screen can move the chosen day.
 */
package com.example.millennium_student.bean;

import java.util.List;

/**
 * The days of one month for the timetable grid.
 */
public class TimeDateBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A day; a blank cell has no date.
     */
    public static class ListBean {
        /** "yyyy-MM-dd". */
        private String date;
        /** 1 marks the chosen day. */
        private int is_choice;

        public String getDate() {
            return date;
        }

        public int getIs_choice() {
            return is_choice;
        }

        public void setIs_choice(int is_choice) {
            this.is_choice = is_choice;
        }
    }
}
