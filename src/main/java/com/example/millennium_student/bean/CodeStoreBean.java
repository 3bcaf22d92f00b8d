package com.example.millennium_student.bean;

/**
 * The store a payment QR code stands for.
 */
public class CodeStoreBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String name;
        private String address;
        private String image_uri_str;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getImage_uri_str() {
            return image_uri_str;
        }
    }
}
