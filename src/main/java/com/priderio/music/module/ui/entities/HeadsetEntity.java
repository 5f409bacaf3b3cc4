/*
 * Serializable description of one headset: its display name, image url, burn name, model, mcuid,
 * real and Bluetooth flags, and the BurnInfo tied to it. All members but one are plain accessors.
 * getHeadsetBurnInfo builds the BurnInfo lazily and copies the headset name into it on each call,
 * so reading it can change the stored object.
 */
package com.priderio.music.module.ui.entities;

import java.io.Serializable;

public class HeadsetEntity implements Serializable {
    private String headsetName;
    private String headsetImgUrl;
    private String headsetBurnName;
    private String headsetProductModel;
    /**
     * Starts as the empty string rather than null, unlike the other string fields.
     */
    private String headsetMcuid="";
    private boolean headsetIsReal;
    private BurnInfo headsetBurnInfo;
    private boolean isBlueToothHeadset = false;

    @Override
    public String toString() {
        return "HeadsetEntity{" +
                "headsetName='" + headsetName + '\'' +
                ", headsetImgUrl='" + headsetImgUrl + '\'' +
                ", headsetBurnName='" + headsetBurnName + '\'' +
                ", headsetProductModel='" + headsetProductModel + '\'' +
                ", headsetMcuid='" + headsetMcuid + '\'' +
                ", headsetIsReal=" + headsetIsReal +
                ", headsetBurnInfo=" + headsetBurnInfo +
                ", isBlueToothHeadset=" + isBlueToothHeadset +
                '}';
    }

    public String getHeadsetProductModel() {
        return headsetProductModel;
    }

    public void setHeadsetProductModel(String headsetProductModel) {
        this.headsetProductModel = headsetProductModel;
    }

    public String getHeadsetName() {
        return headsetName;
    }

    public void setHeadsetName(String headsetName) {
        this.headsetName = headsetName;
    }

    public String getHeadsetImgUrl() {
        return headsetImgUrl;
    }

    public void setHeadsetImgUrl(String headsetImgUrl) {
        this.headsetImgUrl = headsetImgUrl;
    }

    public String getHeadsetBurnName() {
        return headsetBurnName;
    }

    public void setHeadsetBurnName(String headsetBurnName) {
        this.headsetBurnName = headsetBurnName;
    }

    public String getHeadsetMcuid() {
        return headsetMcuid;
    }

    public void setHeadsetMcuid(String headsetMcuid) {
        this.headsetMcuid = headsetMcuid;
    }

    public boolean isHeadsetIsReal() {
        return headsetIsReal;
    }

    public void setHeadsetIsReal(boolean headsetIsReal) {
        this.headsetIsReal = headsetIsReal;
    }

    /**
     * Never returns null: with no BurnInfo set, it stores a new one whose burn time is 432000,
     * which equals 5*24*60*60, the value BurnStage gives SHUJIN_TIME outside test mode.
     */
    public BurnInfo getHeadsetBurnInfo() {
        if (headsetBurnInfo == null){
            headsetBurnInfo = new BurnInfo();
            headsetBurnInfo.setBurnTime(432000L);
            headsetBurnInfo.setType(-1);
        }
        // With a non-empty headset name, the name is copied only while the burn name is still
        // empty, so an earlier name wins. For example, headset "A" and burn name "" gives "A", and
        // renaming the headset to "B" later still leaves "A". A null or empty headset name
        // overwrites the burn name with "default" on every call.
        if (getHeadsetName()!=null && !getHeadsetName().isEmpty()){
            if(headsetBurnInfo.getName().equalsIgnoreCase("")){
                headsetBurnInfo.setName(getHeadsetName());
            }
        }else {
            headsetBurnInfo.setName("default");
        }
        
        return headsetBurnInfo;
    }

    /**
     * Passing null here makes the next getHeadsetBurnInfo call build a fresh default record.
     */
    public void setHeadsetBurnInfo(BurnInfo headsetBurnInfo) {
        this.headsetBurnInfo = headsetBurnInfo;
    }

    public boolean isBlueToothHeadset() {
        return isBlueToothHeadset;
    }

    public void setBlueToothHeadset(boolean blueToothHeadset) {
        isBlueToothHeadset = blueToothHeadset;
    }
}
