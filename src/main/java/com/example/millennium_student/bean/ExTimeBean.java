package com.example.millennium_student.bean;

import java.util.List;

/**
 * Delivery time slots, e.g. "12:00-12:30". choice marks the slot picked on the screen.
 */
public class ExTimeBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String time;
        private boolean choice;

        public String getTime() {
            return time;
        }

        public boolean isChoice() {
            return choice;
        }

        public void setChoice(boolean choice) {
            this.choice = choice;
        }
    }
}
