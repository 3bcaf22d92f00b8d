/*
 * One String field; any numeric use, such as an id, needs parsing first.
 */
package com.example.millennium_student.bean;

/**
 * A single text answer: a delivery fee, or the id of a new order.
 */
public class RunBean {
    private String info;

    public String getInfo() {
        return info;
    }
}
