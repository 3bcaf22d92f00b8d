/*
 * Each row holds a points goods: its id, name, picture, points price, stock and content text. The
 * same row type serves the single-goods answer, so the list page and the detail page read
 * identical fields.
 */
package com.example.millennium_student.bean;

import java.util.List;

/**
 * A page of points goods, as goods answers it; goodsInfo answers one ListBean.
 */
public class IntegGoodBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String name;
        private String image_uri;
        private int points;
        /**
         * An int, so zero stock and a missing field both read as 0.
         */
        private int stock;
        private String content;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage_uri() {
            return image_uri;
        }

        public int getPoints() {
            return points;
        }

        public int getStock() {
            return stock;
        }

        public String getContent() {
            return content;
        }
    }
}
