/*
 * Carries one selectable club: an int id, many string and number fields with plain accessors, and
 * an isSelect flag. Being Serializable lets it travel in a Bundle, as the club picker does with
 * its "club" argument. The picker matches clubs by getId() and flips isSelect to mark the one
 * chosen.
 */
package com.weather.life.model;

import java.io.Serializable;

public class ClubBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps existing serialized forms readable while the field layout
     * stays compatible; changing it makes older serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 141315161718191142L;

    /**
     * The picker uses this as the club's identity, comparing ints with ==. An unset id is 0, so
     * two unset beans count as the same club.
     */
    private int id;
    private String img;
    private String code;
    private String number;
    private String angle;
    private String angle_range;
    /**
     * Unlike angle and angle_range, which are strings, this is a double that defaults to 0.0 when
     * never set.
     */
    private double adjustment_degree;
    private String receive_code;
    /**
     * The int fields supplement, distance_display, ball_speed and lever_speed2 default to 0, which
     * looks the same as a real 0.
     */
    private int supplement;
    private String variable_rate;
    private String effectiveness;
    private String sin;
    private String cos;
    private String backspin_value;
    /**
     * lever_speed is a String while lever_speed2 below is an int; they are separate fields with
     * separate accessors.
     */
    private String lever_speed;
    private String difference;
    private String microwave_code;
    private String unit;
    private int distance_display;
    private int ball_speed;
    private int lever_speed2;
    private String distance_correction;
    private String angle_correction;
    private String correction_ratio;
    /**
     * View state rather than club data; the picker overwrites it on every tap. It has no transient
     * modifier, so a bean sent through a Bundle keeps its flag.
     */
    private boolean isSelect;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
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

    public String getAngle() {
        return angle;
    }

    public void setAngle(String angle) {
        this.angle = angle;
    }

    public String getAngle_range() {
        return angle_range;
    }

    public void setAngle_range(String angle_range) {
        this.angle_range = angle_range;
    }

    public double getAdjustment_degree() {
        return adjustment_degree;
    }

    public void setAdjustment_degree(double adjustment_degree) {
        this.adjustment_degree = adjustment_degree;
    }

    public String getReceive_code() {
        return receive_code;
    }

    public void setReceive_code(String receive_code) {
        this.receive_code = receive_code;
    }

    public int getSupplement() {
        return supplement;
    }

    public void setSupplement(int supplement) {
        this.supplement = supplement;
    }

    public String getVariable_rate() {
        return variable_rate;
    }

    public void setVariable_rate(String variable_rate) {
        this.variable_rate = variable_rate;
    }

    public String getEffectiveness() {
        return effectiveness;
    }

    public void setEffectiveness(String effectiveness) {
        this.effectiveness = effectiveness;
    }

    public String getSin() {
        return sin;
    }

    public void setSin(String sin) {
        this.sin = sin;
    }

    public String getCos() {
        return cos;
    }

    public void setCos(String cos) {
        this.cos = cos;
    }

    public String getBackspin_value() {
        return backspin_value;
    }

    public void setBackspin_value(String backspin_value) {
        this.backspin_value = backspin_value;
    }

    public String getLever_speed() {
        return lever_speed;
    }

    public void setLever_speed(String lever_speed) {
        this.lever_speed = lever_speed;
    }

    public String getDifference() {
        return difference;
    }

    public void setDifference(String difference) {
        this.difference = difference;
    }

    public String getMicrowave_code() {
        return microwave_code;
    }

    public void setMicrowave_code(String microwave_code) {
        this.microwave_code = microwave_code;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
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

    public int getLever_speed2() {
        return lever_speed2;
    }

    public void setLever_speed2(int lever_speed2) {
        this.lever_speed2 = lever_speed2;
    }

    public String getDistance_correction() {
        return distance_correction;
    }

    public void setDistance_correction(String distance_correction) {
        this.distance_correction = distance_correction;
    }

    public String getAngle_correction() {
        return angle_correction;
    }

    public void setAngle_correction(String angle_correction) {
        this.angle_correction = angle_correction;
    }

    public String getCorrection_ratio() {
        return correction_ratio;
    }

    public void setCorrection_ratio(String correction_ratio) {
        this.correction_ratio = correction_ratio;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The accessors are named isSelect and setSelect, so bean tools that go by accessor names see
     * the property as "select".
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
}
