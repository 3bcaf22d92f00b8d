package com.example.millennium_student.bean;

import java.util.List;

/**
 * The cart by store and pocket. peisongfei, cou_id, cou_num, remark and time are filled in by the
 * order confirmation.
 */
public class FoodCarBean1 {
    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    public static class ListBeanX {
        private String store_id;
        private String store_name;
        private String store_address;
        private String store_logo;
        private String actual_amount;
        private String discount_amount;
        private String is_activity;
        private String cou_id;
        private String cou_num;
        private String peisongfei;
        private String remark;
        private String time;
        private List<ListBean> list;

        public String getStore_id() {
            return store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getStore_address() {
            return store_address;
        }

        public String getStore_logo() {
            return store_logo;
        }

        public String getActual_amount() {
            return actual_amount;
        }

        public String getDiscount_amount() {
            return discount_amount;
        }

        public String getIs_activity() {
            return is_activity;
        }

        public void setIs_activity(String is_activity) {
            this.is_activity = is_activity;
        }

        public String getCou_id() {
            return cou_id;
        }

        public void setCou_id(String cou_id) {
            this.cou_id = cou_id;
        }

        public String getCou_num() {
            return cou_num;
        }

        public void setCou_num(String cou_num) {
            this.cou_num = cou_num;
        }

        public String getPeisongfei() {
            return peisongfei;
        }

        public void setPeisongfei(String peisongfei) {
            this.peisongfei = peisongfei;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<ListBean> getList() {
            return list;
        }

        /** A pocket: num is its number, pocket its items. */
        public static class ListBean {
            private int num;
            private boolean choice;
            private List<FoodListBean.ListBean> pocket;

            public int getNum() {
                return num;
            }

            public boolean isChoice() {
                return choice;
            }

            public void setChoice(boolean choice) {
                this.choice = choice;
            }

            public List<FoodListBean.ListBean> getPocket() {
                return pocket;
            }
        }
    }
}
