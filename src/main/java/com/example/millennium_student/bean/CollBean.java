package com.example.millennium_student.bean;

import java.util.List;

/**
 * A page of the user's collected shops, as collectionList answers it.
 */
public class CollBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /** The collection entry's id, used to delete it. */
        private int id;
        private ShopBean shop;

        public int getId() {
            return id;
        }

        public ShopBean getShop() {
            return shop;
        }

        public static class ShopBean {
            private int id;
            private String name;
            private String image_uri_str;
            /** "0" when the shop is closed. */
            private String is_do_business;
            /** Picked in edit mode; kept on the client only. */
            private boolean choice;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImage_uri_str() {
                return image_uri_str;
            }

            public String getIs_do_business() {
                return is_do_business;
            }

            public boolean isChoice() {
                return choice;
            }

            public void setChoice(boolean choice) {
                this.choice = choice;
            }
        }
    }
}
