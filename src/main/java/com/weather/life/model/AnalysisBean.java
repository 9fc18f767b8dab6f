/*
 * Holds seven lists of ClubDataBean for series named recent, practice_volume, flying_distance,
 * speed, efficiency, overhang and flying_height, each with a plain getter and setter.
 */
package com.weather.life.model;

import java.util.List;

public class AnalysisBean {
    /**
     * Each list stays null until its setter runs; nothing here defaults it to empty, so callers
     * must null-check before iterating.
     */
    private List<ClubDataBean> recent;
    private List<ClubDataBean> practice_volume;
    private List<ClubDataBean> flying_distance;
    private List<ClubDataBean> speed;
    private List<ClubDataBean> efficiency;
    private List<ClubDataBean> overhang;
    private List<ClubDataBean> flying_height;

    public List<ClubDataBean> getRecent() {
        return recent;
    }

    public void setRecent(List<ClubDataBean> recent) {
        this.recent = recent;
    }

    /**
     * Accessor names keep the snake_case field names, as in getPractice_volume, so code that maps
     * fields by accessor name relies on this spelling.
     */
    public List<ClubDataBean> getPractice_volume() {
        return practice_volume;
    }

    public void setPractice_volume(List<ClubDataBean> practice_volume) {
        this.practice_volume = practice_volume;
    }

    public List<ClubDataBean> getFlying_distance() {
        return flying_distance;
    }

    public void setFlying_distance(List<ClubDataBean> flying_distance) {
        this.flying_distance = flying_distance;
    }

    public List<ClubDataBean> getSpeed() {
        return speed;
    }

    public void setSpeed(List<ClubDataBean> speed) {
        this.speed = speed;
    }

    public List<ClubDataBean> getEfficiency() {
        return efficiency;
    }

    public void setEfficiency(List<ClubDataBean> efficiency) {
        this.efficiency = efficiency;
    }

    public List<ClubDataBean> getOverhang() {
        return overhang;
    }

    public void setOverhang(List<ClubDataBean> overhang) {
        this.overhang = overhang;
    }

    public List<ClubDataBean> getFlying_height() {
        return flying_height;
    }

    public void setFlying_height(List<ClubDataBean> flying_height) {
        this.flying_height = flying_height;
    }
}
