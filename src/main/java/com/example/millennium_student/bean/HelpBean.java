/*
 * Wraps a list of ListBean rows, each with an id, a title, a create_time string and a nested
 * vice_data object whose only field is the text body; only getters exist.
 */
package com.example.millennium_student.bean;

import java.util.List;

/**
 * A page of notices or of the member's messages.
 */
public class HelpBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String title;
        /** Seconds. */
        private String create_time;
        private ViceDataBean vice_data;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public ViceDataBean getVice_data() {
            return vice_data;
        }

        public static class ViceDataBean {
            /**
             * The body sits one level down, so when vice_data is absent getVice_data returns null
             * before content can be read.
             */
            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
