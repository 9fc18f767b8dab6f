package com.weather.life.model;

import java.io.Serializable;

/**
 * One reference line of a bar chart: value, colour ("#RRGGBB") and legend text.
 * Serializable: it travels in Intent extras to the chart preview.
 */
public class LineValue implements Serializable {
    private static final long serialVersionUID = 1L;

    private float value;
    private String color;
    private String text;

    public LineValue(float value, String color, String text) {
        this.value = value;
        this.color = color;
        this.text = text;
    }

    public float getValue() {
        return value;
    }

    public String getColor() {
        return color;
    }

    public String getText() {
        return text;
    }
}
