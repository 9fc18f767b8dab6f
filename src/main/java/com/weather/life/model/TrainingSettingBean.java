/*
 * Holds four training display settings as int codes: distance unit, distance display, ball speed
 * and lever speed.
 */
package com.weather.life.model;

public class TrainingSettingBean {
    /**
     * The meaning of each code is up to the callers. Every field reads 0 until it is set.
     */
    private int distance_unit;
    private int distance_display;
    private int ball_speed;
    private int lever_speed;

    public int getDistance_unit() {
        return distance_unit;
    }

    public void setDistance_unit(int distance_unit) {
        this.distance_unit = distance_unit;
    }

    public int getDistance_display() {
        return distance_display;
    }

    public void setDistance_display(int distance_display) {
        this.distance_display = distance_display;
    }

    public int getBall_speed() {
        return ball_speed;
    }

    public void setBall_speed(int ball_speed) {
        this.ball_speed = ball_speed;
    }

    public int getLever_speed() {
        return lever_speed;
    }

    public void setLever_speed(int lever_speed) {
        this.lever_speed = lever_speed;
    }
}
