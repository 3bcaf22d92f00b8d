/*
 * Lists category rows; unlike most beans here, each row has setters, so screen code can flip
 * choice to move the highlight between rows.
 */
package com.example.millennium_student.bean;

import java.util.List;

/**
 * Goods categories; choice marks the one shown.
 */
public class IngTypeBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String name;
        /**
         * Starts false; nothing here keeps a single row chosen, so a caller must clear the old row
         * when it sets a new one.
         */
        private boolean choice;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isChoice() {
            return choice;
        }

        public void setChoice(boolean choice) {
            this.choice = choice;
        }
    }
}
