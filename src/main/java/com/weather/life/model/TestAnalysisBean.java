/*
 * Holds one test run in a single object. It has descriptive strings, an int status, and the total
 * test count. Six metrics are each a TestAnalysisInnerBean that holds a line value, an average and
 * a list of values. A ReachAnalysisBean holds the three reach targets. The accessors keep the
 * underscore names, so a bean mapper that derives property names from getters and setters uses the
 * same snake_case keys. Every nested object is null until its setter is called.
 */
package com.weather.life.model;

public class TestAnalysisBean {
    private String test_cue_name;//测试球杆名称,
    private String test_type;//测试类型,
    private String test_line;//测试线路,
    private String test_unit;//测试单位,
    /**
     * An int field, so a status that was never set reads as 0. Code that reads it cannot tell
     * "unset" apart from an actual 0.
     */
    private int test_status;//测试状态,
    /**
     * Also 0 when unset.
     */
    private int test_num;//总测试量,
    /**
     * Each of these six metric objects stays null unless it is set. Read avg or list only after a
     * null check.
     */
    private TestAnalysisInnerBean flying_target;// 飞行距离,
    private TestAnalysisInnerBean ball_speed_target;//球速,
    private TestAnalysisInnerBean clubhead_speed_target;//杆头速度,
    private TestAnalysisInnerBean efficiency_target;// 能量传递效率,
    private TestAnalysisInnerBean overhang_target;//偏移,
    private TestAnalysisInnerBean flying_height_target;//飞行高度,
    /**
     * Null until set, just like the metric objects above.
     */
    private ReachAnalysisBean reach_analysis;

    public String getTest_cue_name() {
        return test_cue_name;
    }

    public void setTest_cue_name(String test_cue_name) {
        this.test_cue_name = test_cue_name;
    }

    public String getTest_type() {
        return test_type;
    }

    public void setTest_type(String test_type) {
        this.test_type = test_type;
    }

    public String getTest_line() {
        return test_line;
    }

    public void setTest_line(String test_line) {
        this.test_line = test_line;
    }

    public String getTest_unit() {
        return test_unit;
    }

    public void setTest_unit(String test_unit) {
        this.test_unit = test_unit;
    }

    public int getTest_status() {
        return test_status;
    }

    public void setTest_status(int test_status) {
        this.test_status = test_status;
    }

    public int getTest_num() {
        return test_num;
    }

    public void setTest_num(int test_num) {
        this.test_num = test_num;
    }

    public ReachAnalysisBean getReach_analysis() {
        return reach_analysis;
    }

    public void setReach_analysis(ReachAnalysisBean reach_analysis) {
        this.reach_analysis = reach_analysis;
    }

    public TestAnalysisInnerBean getFlying_target() {
        return flying_target;
    }

    public void setFlying_target(TestAnalysisInnerBean flying_target) {
        this.flying_target = flying_target;
    }

    public TestAnalysisInnerBean getBall_speed_target() {
        return ball_speed_target;
    }

    public void setBall_speed_target(TestAnalysisInnerBean ball_speed_target) {
        this.ball_speed_target = ball_speed_target;
    }

    public TestAnalysisInnerBean getClubhead_speed_target() {
        return clubhead_speed_target;
    }

    public void setClubhead_speed_target(TestAnalysisInnerBean clubhead_speed_target) {
        this.clubhead_speed_target = clubhead_speed_target;
    }

    public TestAnalysisInnerBean getEfficiency_target() {
        return efficiency_target;
    }

    public void setEfficiency_target(TestAnalysisInnerBean efficiency_target) {
        this.efficiency_target = efficiency_target;
    }

    public TestAnalysisInnerBean getOverhang_target() {
        return overhang_target;
    }

    public void setOverhang_target(TestAnalysisInnerBean overhang_target) {
        this.overhang_target = overhang_target;
    }

    public TestAnalysisInnerBean getFlying_height_target() {
        return flying_height_target;
    }

    public void setFlying_height_target(TestAnalysisInnerBean flying_height_target) {
        this.flying_height_target = flying_height_target;
    }
}
