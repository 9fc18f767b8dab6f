/*
 * Holds a court's name and address as plain strings, set and read through matching accessors with
 * no checks.
 */
package com.weather.life.model;

/**
 * A court in the court picker list.
 */
public class CourtBean {
    private String name;
    private String address;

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
}
