/*
 * Holds one String, shop_phone, read through its only getter.
 */
package com.example.millennium_student.bean;

/**
 * The customer service number, as customerService answers it.
 */
public class PhoneBean {
    private String shop_phone;

    public String getShop_phone() {
        return shop_phone;
    }
}
