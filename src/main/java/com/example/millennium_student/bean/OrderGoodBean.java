package com.example.millennium_student.bean;

/**
 * One goods line of a food order.
 */
public class OrderGoodBean {
    private int id;

    public int getId() {
        return id;
    }
}
