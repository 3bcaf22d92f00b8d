package com.example.millennium_student.bean;

/**
 * The user's default address; info has no id when there is none.
 */
public class DefAddBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private Integer id;
        private String address;
        private String name;
        private String mobile;

        public Integer getId() {
            return id;
        }

        public String getAddress() {
            return address;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
