/*
 * Holds one hole entry for a rule: the hole and its multiple, both kept as strings, plus a checked
 * flag.
 */
package com.weather.life.model;

public class PkRuleHoleBean {
    private String hole;
    private String multiple;
    /**
     * Every new entry starts checked, so a caller has to clear the flag for each hole it wants
     * unchecked.
     */
    private boolean isCheck=true;

    public String getHole() {
        return hole;
    }

    public void setHole(String hole) {
        this.hole = hole;
    }

    public String getMultiple() {
        return multiple;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
