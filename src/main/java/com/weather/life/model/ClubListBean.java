/*
 * Groups clubs into six lists of ClubBean, named D, W, U, I, NW and P. It is Serializable so the
 * whole set can travel as the picker's "data" argument.
 */
package com.weather.life.model;

import java.io.Serializable;
import java.util.List;

public class ClubListBean implements Serializable {

    private static final long serialVersionUID = 141315161718191142L;

    /**
     * A null list means the group is absent, and the picker then builds no adapter for it. A
     * stored list must itself be Serializable for the bean to serialize.
     */
    private List<ClubBean> D;
    private List<ClubBean> W;
    private List<ClubBean> U;
    private List<ClubBean> I;
    private List<ClubBean> NW;
    private List<ClubBean> P;

    public List<ClubBean> getD() {
        return D;
    }

    public void setD(List<ClubBean> D) {
        this.D = D;
    }

    public List<ClubBean> getW() {
        return W;
    }

    public void setW(List<ClubBean> W) {
        this.W = W;
    }

    public List<ClubBean> getU() {
        return U;
    }

    public void setU(List<ClubBean> U) {
        this.U = U;
    }

    public List<ClubBean> getI() {
        return I;
    }

    public void setI(List<ClubBean> I) {
        this.I = I;
    }

    public List<ClubBean> getNW() {
        return NW;
    }

    public void setNW(List<ClubBean> NW) {
        this.NW = NW;
    }

    public List<ClubBean> getP() {
        return P;
    }

    public void setP(List<ClubBean> P) {
        this.P = P;
    }
}
