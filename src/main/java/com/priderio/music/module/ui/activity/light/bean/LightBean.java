/*
 * Holds one light entry as a mutable record: an integer id, a string colour value, and integer
 * name and shape values. The constructor sets all four, and the setters can change them later.
 */
package com.priderio.music.module.ui.activity.light.bean;

public class LightBean {
    /**
     * Copied from the constructor as given; nothing here checks that it is unique.
     */
    private int id;
    private String colorRes;
    private int nameRes;
    private int shapeRes;

    public LightBean(int id, String colorRes, int nameRes, int shapeRes) {
        this.id = id;
        this.colorRes = colorRes;
        this.nameRes = nameRes;
        this.shapeRes = shapeRes;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getColorRes() {
        return colorRes;
    }

    public void setColorRes(String colorRes) {
        this.colorRes = colorRes;
    }

    public int getNameRes() {
        return nameRes;
    }

    public void setNameRes(int nameRes) {
        this.nameRes = nameRes;
    }

    public int getShapeRes() {
        return shapeRes;
    }

    public void setShapeRes(int shapeRes) {
        this.shapeRes = shapeRes;
    }
}
