/*
 * Records one exercise entry: two int ids, metric values held as strings, int unit and display
 * settings, an int lever_speed, and string time, code and number fields, each with a plain getter
 * and setter.
 */
package com.weather.life.model;

public class ExerciseBean {
    /**
     * id and cue_id are separate ints; both default to 0 when never set.
     */
    private int id;
    private int cue_id;
    /**
     * Metric values such as flying_distance and ball_speed are strings, so they must be parsed
     * before any arithmetic or numeric sorting.
     */
    private String flying_distance;
    private String clubhead_speed;
    private String ball_speed;
    private String efficiency;
    private String overhang;
    private String flying_height;
    private String flight_duration;
    /**
     * Unit and display settings are int codes; this class does not limit which values are allowed,
     * and an unset one reads as 0.
     */
    private int distance_unit;
    private int distance_display;
    private int ball_speed_unit;
    /**
     * An int here, while ClubBean keeps a String lever_speed and an int lever_speed2, so moving
     * values between the two classes needs conversion.
     */
    private int lever_speed;
    /**
     * addtime and addtime2 are two independent strings; no time format or link between them is
     * enforced.
     */
    private String addtime;
    /**
     * code and number are strings, as are ClubBean's same-named fields.
     */
    private String code;
    private String number;
    private String addtime2;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCue_id() {
        return cue_id;
    }

    public void setCue_id(int cue_id) {
        this.cue_id = cue_id;
    }

    public String getFlying_distance() {
        return flying_distance;
    }

    public void setFlying_distance(String flying_distance) {
        this.flying_distance = flying_distance;
    }

    public String getClubhead_speed() {
        return clubhead_speed;
    }

    public void setClubhead_speed(String clubhead_speed) {
        this.clubhead_speed = clubhead_speed;
    }

    public String getBall_speed() {
        return ball_speed;
    }

    public void setBall_speed(String ball_speed) {
        this.ball_speed = ball_speed;
    }

    public String getEfficiency() {
        return efficiency;
    }

    public void setEfficiency(String efficiency) {
        this.efficiency = efficiency;
    }

    public String getOverhang() {
        return overhang;
    }

    public void setOverhang(String overhang) {
        this.overhang = overhang;
    }

    public String getFlying_height() {
        return flying_height;
    }

    public void setFlying_height(String flying_height) {
        this.flying_height = flying_height;
    }

    public String getFlight_duration() {
        return flight_duration;
    }

    public void setFlight_duration(String flight_duration) {
        this.flight_duration = flight_duration;
    }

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

    public int getBall_speed_unit() {
        return ball_speed_unit;
    }

    public void setBall_speed_unit(int ball_speed_unit) {
        this.ball_speed_unit = ball_speed_unit;
    }

    public int getLever_speed() {
        return lever_speed;
    }

    public void setLever_speed(int lever_speed) {
        this.lever_speed = lever_speed;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getAddtime2() {
        return addtime2;
    }

    public void setAddtime2(String addtime2) {
        this.addtime2 = addtime2;
    }
}
