package com.weather.life.model;

import java.io.Serializable;

/**
 * One point of the line chart: its value and its position on the canvas.
 */
public class Point implements Serializable {
    private static final long serialVersionUID = 1L;

    private int value;
    private float x;
    private float y;

    public Point(int value, float x, float y) {
        this.value = value;
        this.x = x;
        this.y = y;
    }

    public int getValue() {
        return value;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
