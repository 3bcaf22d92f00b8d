/*
 * Holds the logged-in member as one flat, read-only record: identity, token, contact, avatar,
 * school, VIP flag and balance.
 */
package com.example.millennium_student.bean;

/**
 * The member that logged in, with the session token.
 */
public class LoginBean {
    private int id;
    private String token;
    private String nickname;
    private String phone;
    private String image_url;
    private int school_id;
    private String school_name;
    /**
     * An int flag here, while NoVipBean.MemberBean carries is_vip as a String, so the two cannot
     * be compared directly.
     */
    private int is_vip;
    private String balance;

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getSchool_id() {
        return school_id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public String getBalance() {
        return balance;
    }
}
