package com.example.millennium_student.bean;

/**
 * Count and goods total of the cart in one store.
 */
public class FoodCarBean {
    private String all_num;
    private String all_price;

    public String getAll_num() {
        return all_num;
    }

    public String getAll_price() {
        return all_price;
    }
}
