/*
 * Holds one measured metric: a reference line value, an average and the list of individual values
 * behind it.
 */
package com.weather.life.model;

import java.util.List;

public class TestAnalysisInnerBean {
    private float test_line;
    private float avg;
    /**
     * This list is null until set. Its elements are boxed Float, so any single entry may also be
     * null.
     */
    private List<Float> list;

    public float getAvg() {
        return avg;
    }

    public void setAvg(float avg) {
        this.avg = avg;
    }

    public float getTest_line() {
        return test_line;
    }

    public void setTest_line(float test_line) {
        this.test_line = test_line;
    }

    public List<Float> getList() {
        return list;
    }

    public void setList(List<Float> list) {
        this.list = list;
    }
}
