/*
 * Pairs an uploaded picture's numeric id with its attach_uri, read through getters only.
 */
package com.example.millennium_student.bean;

/**
 * An uploaded picture: its id and address.
 */
public class ImgBean {
    private int id;
    private String attach_uri;

    public int getId() {
        return id;
    }

    public String getAttach_uri() {
        return attach_uri;
    }
}
