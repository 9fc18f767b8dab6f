/*
 * Holds the four fields of a shipping destination, each a plain string with a getter and setter.
 */
package com.weather.life.model;

/**
 * The user's shipping address; keys as saveShipping sends them.
 */
public class ShippingBean {
    private String name;
    private String area;
    private String address;
    /**
     * The contact number is kept as text, so leading zeros and symbols survive.
     */
    private String contact_number;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContact_number() {
        return contact_number;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }
}
