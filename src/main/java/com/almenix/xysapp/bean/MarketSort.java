/*
 * Holds one sort tab: its title and an isSelect flag. The adapter test draws 1 with the checked
 * background and 0 with the unchecked one.
 */
package com.almenix.xysapp.bean;

public class MarketSort {
    private String title;
    private int isSelect;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getIsSelect() { return isSelect; }
    public void setIsSelect(int isSelect) { this.isSelect = isSelect; }
}
