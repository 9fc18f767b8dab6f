/*
 * Carries one golf club's details: image, name, address, coach text, ball position, price, three
 * facility flags, a description and its coaches. The fields are set and read only through plain
 * accessors. The whole object, including the coach list, has to stay serializable to travel
 * between screens.
 */
package com.weather.life.model;

import java.io.Serializable;
import java.util.List;

/**
 * A golf club (society). Serializable: it travels in the "clubData" Intent extra.
 * sandpit, water_barrier and green are 0/1 flags.
 */
public class GolfClubBean implements Serializable {
    /**
     * A fixed version id lets a serialized club read back after compatible edits to the class.
     */
    private static final long serialVersionUID = 1L;

    private String img;
    private String name;
    private String address;
    private String resident_coach;
    private String support_coach;
    private String ball_position;
    /**
     * The price is text as received, not a number, so any arithmetic on it needs parsing first.
     */
    private String price;
    /**
     * The three facility fields are ints rather than booleans, and their getters return them
     * unchanged.
     */
    private int sandpit;
    private int water_barrier;
    private int green;
    private String supporting_introduction;
    /**
     * Coaches are UserBean objects, which are Serializable, so serializing a club also serializes
     * this list. The list stays null if it is never set.
     */
    private List<UserBean> coach;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getResident_coach() {
        return resident_coach;
    }

    public void setResident_coach(String resident_coach) {
        this.resident_coach = resident_coach;
    }

    public String getSupport_coach() {
        return support_coach;
    }

    public void setSupport_coach(String support_coach) {
        this.support_coach = support_coach;
    }

    public String getBall_position() {
        return ball_position;
    }

    public void setBall_position(String ball_position) {
        this.ball_position = ball_position;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getSandpit() {
        return sandpit;
    }

    public void setSandpit(int sandpit) {
        this.sandpit = sandpit;
    }

    public int getWater_barrier() {
        return water_barrier;
    }

    public void setWater_barrier(int water_barrier) {
        this.water_barrier = water_barrier;
    }

    public int getGreen() {
        return green;
    }

    public void setGreen(int green) {
        this.green = green;
    }

    public String getSupporting_introduction() {
        return supporting_introduction;
    }

    public void setSupporting_introduction(String supporting_introduction) {
        this.supporting_introduction = supporting_introduction;
    }

    public List<UserBean> getCoach() {
        return coach;
    }

    public void setCoach(List<UserBean> coach) {
        this.coach = coach;
    }
}
