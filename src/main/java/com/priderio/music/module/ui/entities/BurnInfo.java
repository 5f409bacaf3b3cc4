/*
 * Serializable record of one burn: an id, a template name, a headset code, a use type and a burn
 * time, kept in plain getters and setters. Numbers start at -1 and strings at the empty string, so
 * an unfilled record can be told apart from a filled one; HeadsetEntity.getHeadsetBurnInfo builds
 * one on demand and treats an empty name as unset.
 */
package com.priderio.music.module.ui.entities;

import java.io.Serializable;

public class BurnInfo implements Serializable {

    /**
     * -1 means no id has been assigned yet; setId does no checking, so any int is accepted.
     */
    private  int id=-1;

    /**
     * 刻录模版名字
     */
    private String name="";

    /**
     * 刻录的耳机特征码
     */
    private String headset="";

    /**
     * 刻录模版用途类型
     */
    private int type=-1;

    /**
     * 刻录时间
     */
    private long burnTime=-1;

    public BurnInfo() {
    }

    @Override
    public String toString() {
        return "BurnInfo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", headset='" + headset + '\'' +
                ", type=" + type +
                ", burnTime=" + burnTime +
                '}';
    }



    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadset() {
        return headset;
    }

    public void setHeadset(String headset) {
        this.headset = headset;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getBurnTime() {
        return burnTime;
    }

    public void setBurnTime(long burnTime) {
        this.burnTime = burnTime;
    }


}
