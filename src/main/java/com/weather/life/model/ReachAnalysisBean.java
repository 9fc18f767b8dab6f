/*
 * Holds three float targets: a high one, a low one and a plain one.
 */
package com.weather.life.model;

import java.io.Serializable;

/**
 * Serializable, so the whole bean can be written by Java serialization, for example when it is
 * passed as an Android Intent extra.
 */
public class ReachAnalysisBean implements Serializable {
    private float target_h;
    private float target_l;
    private float target;

    public float getTarget_h() {
        return target_h;
    }

    public void setTarget_h(float target_h) {
        this.target_h = target_h;
    }

    public float getTarget_l() {
        return target_l;
    }

    public void setTarget_l(float target_l) {
        this.target_l = target_l;
    }

    public float getTarget() {
        return target;
    }

    public void setTarget(float target) {
        this.target = target;
    }
}
