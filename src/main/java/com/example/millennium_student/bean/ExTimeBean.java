package com.example.millennium_student.bean;

import java.util.List;

/**
 * Time slots to pick from.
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
