/*
 * Holds a calling-code prefix and a country name. An instance can be built empty and filled
 * through the setters, or built in one step with the two-argument constructor.
 */
package com.weather.life.model;

/**
 * A country calling code (without the plus) and the country name.
 */
public class PhonePrefixBean {
    private String prefix;
    private String name;

    public PhonePrefixBean() {
    }

    public PhonePrefixBean(String prefix, String name) {
        this.prefix = prefix;
        this.name = name;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
