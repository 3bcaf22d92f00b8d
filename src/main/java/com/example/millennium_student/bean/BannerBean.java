package com.example.millennium_student.bean;

import java.util.List;

/**
 * The home page's slides.
 */
public class BannerBean {
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {
        private String image_uri;

        public String getImage_uri() {
            return image_uri;
        }
    }
}
