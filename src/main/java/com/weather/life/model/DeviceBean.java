/*
 * Holds a device's numeric id, name, MAC address and deletability flag, each with a plain getter
 * and setter.
 */
package com.weather.life.model;

import java.io.Serializable;

/**
 * A bound sensor device. Serializable: it travels in Intent extras. can_you_delete 0 hides
 * the unpair entry.
 */
public class DeviceBean implements Serializable {
    /**
     * A fixed version id lets serialized copies still read back after compatible edits to the
     * class.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String mac;
    private int can_you_delete;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getCan_you_delete() {
        return can_you_delete;
    }

    public void setCan_you_delete(int can_you_delete) {
        this.can_you_delete = can_you_delete;
    }
}
