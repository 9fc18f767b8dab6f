/*
 * Pairs a category name with its selection flag. The no-argument constructor leaves the name null
 * and selected false.
 */
package com.weather.life.model;

/**
 * A suggestion category cell; selected marks the picked one.
 */
public class SuggestionBean {
    private String name;
    /**
     * Callers flip this flag through setSelected; nothing here keeps only one bean selected.
     */
    private boolean selected;

    public SuggestionBean() {
    }

    public SuggestionBean(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
