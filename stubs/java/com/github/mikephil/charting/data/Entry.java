// Stand-in for MPAndroidChart (not the real library).
package com.github.mikephil.charting.data;

/**
 * 一个点 (x, y)
 */
public class Entry {
    private final float mX;
    private final float mY;

    public Entry(float x, float y) {
        mX = x;
        mY = y;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }
}
