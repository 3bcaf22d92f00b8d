package com.example.millennium_student.bean;

import java.util.List;

/**
 * The user's express orders, newest first; each row is an order as its detail shows it.
 */
public class ExOrderBean {
    private List<OrderDetailBean.InfoBean> list;

    public List<OrderDetailBean.InfoBean> getList() {
        return list;
    }
}
