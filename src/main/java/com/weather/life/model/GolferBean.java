/*
 * Holds a golfer's avatar and nickname strings for display, with plain getters and setters and no
 * other behaviour.
 */
package com.weather.life.model;

/**
 * A golfer in the invite list.
 */
public class GolferBean {
    private String avatar;
    private String user_nickname;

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
}
