/*
 * Wraps part-time job rows; each row carries answer fields read through getters, plus one screen
 * field, is_choice, which starts as "0" and is the only field with a setter.
 */
package com.example.millennium_student.bean;

import java.util.List;

/**
 * One page of part-time jobs.
 */
public class PartBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String name;
        private String content;
        private String image_url;
        /**
         * Posting time in the backend's seconds.
         */
        private String post_time;
        /**
         * Kept on the phone only: "1" when the row is chosen in edit mode, else "0".
         */
        private String is_choice = "0";

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getPost_time() {
            return post_time;
        }

        public String getIs_choice() {
            return is_choice;
        }

        public void setIs_choice(String is_choice) {
            this.is_choice = is_choice;
        }
    }
}
