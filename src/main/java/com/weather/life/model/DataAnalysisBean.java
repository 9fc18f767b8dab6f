/*
 * Holds six lists of ClubDataBean. It shares flying_distance, efficiency, overhang and
 * flying_height with AnalysisBean, but has clubhead_speed and ball_speed instead of speed, and has
 * no recent or practice_volume.
 */
package com.weather.life.model;

import java.util.List;

public class DataAnalysisBean {
    /**
     * Each list stays null until its setter runs; callers must null-check before iterating.
     */
    private List<ClubDataBean> flying_distance;
    private List<ClubDataBean> clubhead_speed;
    private List<ClubDataBean> ball_speed;
    private List<ClubDataBean> efficiency;
    private List<ClubDataBean> overhang;
    private List<ClubDataBean> flying_height;

    public List<ClubDataBean> getFlying_distance() {
        return flying_distance;
    }

    public void setFlying_distance(List<ClubDataBean> flying_distance) {
        this.flying_distance = flying_distance;
    }

    public List<ClubDataBean> getClubhead_speed() {
        return clubhead_speed;
    }

    public void setClubhead_speed(List<ClubDataBean> clubhead_speed) {
        this.clubhead_speed = clubhead_speed;
    }

    public List<ClubDataBean> getBall_speed() {
        return ball_speed;
    }

    public void setBall_speed(List<ClubDataBean> ball_speed) {
        this.ball_speed = ball_speed;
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
