/*
 * Wraps evaluation rows; each row has the writer's nickname and avatar, a level, the text, the SKU
 * name, a date string and a list of picture addresses. GoodDetailBean reuses ListBean for its
 * evaluation entries, so a field change here changes both answers.
 */
package com.example.millennium_student.bean;

import java.util.List;

/**
 * Evaluations of a store or of goods.
 */
public class MineEvaBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String nickname;
        private String image_url;
        private int level;
        private String content;
        private String sku_name;
        private String create_time_date;
        /**
         * Null when the answer leaves it out, which differs from an empty list, so readers must
         * check for both.
         */
        private List<String> pics;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getImage_url() {
            return image_url;
        }

        public int getLevel() {
            return level;
        }

        public String getContent() {
            return content;
        }

        public String getSku_name() {
            return sku_name;
        }

        public String getCreate_time_date() {
            return create_time_date;
        }

        public List<String> getPics() {
            return pics;
        }
    }
}
