/*
 * Holds one user's profile fields, from id and avatar to tee choice and best result, each with a
 * plain getter and setter. The snake_case names line up with the server's JSON keys, because the
 * home presenter parses the profile response straight into this class.
 */
package com.weather.life.model;

import java.io.Serializable;

/**
 * A user (own profile, searched coach, a club's coach). Serializable: it travels in the
 * "data" Intent extra and inside GolfClubBean. sex: 0 unknown, 1 male, 2 female; serve_position:
 * 0 red, 1 white, 2 blue, 3 black, 4 yellow tee.
 */
public class UserBean implements Serializable {
    /**
     * A fixed version id lets copies passed in extras still read back after compatible edits to
     * the class.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private String avatar;
    private String user_nickname;
    private int sex;
    /**
     * ball_age and almost are kept as text, while sex, serve_position and best_result are ints.
     */
    private String ball_age;
    private String phone;
    private String almost;
    private int serve_position;
    /**
     * Any int field the response leaves out stays 0, which for sex reads as unknown.
     */
    private int best_result;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBall_age() {
        return ball_age;
    }

    public void setBall_age(String ball_age) {
        this.ball_age = ball_age;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAlmost() {
        return almost;
    }

    public void setAlmost(String almost) {
        this.almost = almost;
    }

    public int getServe_position() {
        return serve_position;
    }

    public void setServe_position(int serve_position) {
        this.serve_position = serve_position;
    }

    public int getBest_result() {
        return best_result;
    }

    public void setBest_result(int best_result) {
        this.best_result = best_result;
    }
}
