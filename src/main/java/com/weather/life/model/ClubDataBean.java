/*
 * Holds one data point of a club series: a date, an int count num, a cue string, max, min and avg,
 * and several speed, efficiency and backspin values. All fields are strings except num.
 * AnalysisBean and DataAnalysisBean keep lists of it.
 */
package com.weather.life.model;

public class ClubDataBean {
    /**
     * Kept as a string; no date type or format is enforced here.
     */
    private String date;
    /**
     * The only int field, defaulting to 0 when never set.
     */
    private int num;
    private String cue;
    /**
     * max, min and avg are strings, so ordering or arithmetic needs parsing first; compared as
     * text, "9" sorts after "10".
     */
    private String max;
    private String min;
    private String avg;
    private String ball_speed;
    private String clubhead_speed;
    private String reference_efficiency;
    private String reference_backspin;
    private String efficiency;
    private String segmented;
    private String progressive;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getCue() {
        return cue;
    }

    public void setCue(String cue) {
        this.cue = cue;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getAvg() {
        return avg;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }

    public String getBall_speed() {
        return ball_speed;
    }

    public void setBall_speed(String ball_speed) {
        this.ball_speed = ball_speed;
    }

    public String getClubhead_speed() {
        return clubhead_speed;
    }

    public void setClubhead_speed(String clubhead_speed) {
        this.clubhead_speed = clubhead_speed;
    }

    public String getReference_efficiency() {
        return reference_efficiency;
    }

    public void setReference_efficiency(String reference_efficiency) {
        this.reference_efficiency = reference_efficiency;
    }

    public String getReference_backspin() {
        return reference_backspin;
    }

    public void setReference_backspin(String reference_backspin) {
        this.reference_backspin = reference_backspin;
    }

    public String getEfficiency() {
        return efficiency;
    }

    public void setEfficiency(String efficiency) {
        this.efficiency = efficiency;
    }

    public String getSegmented() {
        return segmented;
    }

    public void setSegmented(String segmented) {
        this.segmented = segmented;
    }

    public String getProgressive() {
        return progressive;
    }

    public void setProgressive(String progressive) {
        this.progressive = progressive;
    }
}
