/*
 * Tracks the headset currently being burned in and keeps its record in the database through
 * HeadSetDBUtils. setHeadset, reached from initBurn with the address and model held by the app
 * view model, resolves an mcuid by matching the device's normalized MAC address against stored
 * rows of the same model. If no record exists it creates one, then stores the result as the
 * current entity and resets the burn timer. saveHeadSet later copies the burn timer's elapsed time
 * and sound id into that entity and writes it back. Call setHeadset or initBurn before
 * saveHeadSet, otherwise a default-constructed entity is what gets saved.
 */
package com.priderio.music.module.ui.uitls;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.priderio.music.base.data.Headset;
import com.priderio.music.base.vm.AppViewModelKt;
import com.priderio.music.module.ui.MyApplication;
import com.priderio.music.module.ui.entities.HeadsetEntity;

import java.util.List;

public class HeadSetUtils {
    private Context context;
    private static volatile HeadSetUtils instance;
    /**
     * The current headset: set by setHeadset, then read and changed by updateBurnInfo and
     * saveHeadSet.
     */
    private HeadsetEntity headsetEntity;

    private HeadSetUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HeadSetUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (HeadSetUtils.class) {
                if (instance == null) {
                    instance = new HeadSetUtils(context);
                }
            }
        }
        return instance;
    }

    /**
     * Creates a blank entity on demand so callers never receive null.
     */
    public HeadsetEntity getHeadsetEntity() {
        if (headsetEntity == null) {//这里如果为空说明还没有初始化过
            headsetEntity = new HeadsetEntity();
        }
        return headsetEntity;
    }

    /**
     * Copies the elapsed time and sound id from the application's burn timer into the current
     * entity's BurnInfo. Nothing is persisted here.
     */
    public void updateBurnInfo() {
        updateBurnTime(MyApplication.getBurnUtils().getTime());
        updateBurnType(MyApplication.getBurnUtils().getSoundId());
    }

    private void updateBurnTime(long burnTime) {
        if (getHeadsetEntity() != null)
            getHeadsetEntity().getHeadsetBurnInfo().setBurnTime(burnTime);
    }

    private void updateBurnType(int type) {
        if (getHeadsetEntity() != null)
            getHeadsetEntity().getHeadsetBurnInfo().setType(type);
    }

    public void saveHeadSet() {
        // 同步煲机时间和类型到当前耳机
        updateBurnInfo();
        HeadsetEntity headsetEntity = getHeadsetEntity();
        // A burn time exactly equal to BurnStage.SHUJIN_TIME is saved as SHUJIN_TIME - 1. Values
        // below or above it are saved unchanged.
        if (headsetEntity.getHeadsetBurnInfo().getBurnTime() == BurnStage.SHUJIN_TIME) {
            headsetEntity.getHeadsetBurnInfo().setBurnTime(BurnStage.SHUJIN_TIME - 1);
        }
        HeadSetDBUtils.getInstance(context).saveCurrentStatus(headsetEntity);
    }

    private String mcuid;
    private String name;
    private boolean isReal;
    private boolean isBlueToothHeadset = false;

    /**
     * Integer.decode accepts decimal, "0x" or "#" hex, and leading-zero octal, so a model of
     * "0x0C" becomes 12 and the database lookup then uses "12". A non-numeric model throws
     * NumberFormatException. Both flags are passed as true.
     */
    public void initBurn() {
        MutableLiveData<Headset> headset = AppViewModelKt.getAppViewModel().headset;
        String model = AppViewModelKt.getAppViewModel().headsetConfig.getValue().getModel();
        setHeadset(headset.getValue().getAddress(),
                true, true, Integer.decode(model));
    }

    private List<HeadsetEntity> getAllBurns(String model) {
        List<HeadsetEntity> headsetEntities = HeadSetDBUtils.getInstance(context).queryHeadSetByModel(model);
        int size = headsetEntities.size();
        for (int i = 0; i < size; i++) {
            HeadsetEntity headsetEntity = headsetEntities.get(i);
        }
        return headsetEntities;
    }

    /**
     * Returns the last entity whose BurnInfo headset string contains the normalized address, or
     * null if none does. One row can hold several addresses joined by "#" and still match any of
     * them.
     */
    private HeadsetEntity getRecordInDB(List<HeadsetEntity> headsetEntities, String model) {
        HeadsetEntity headsetEntity = null;
        for (int i = 0; i < headsetEntities.size(); i++) {
            String headset = headsetEntities.get(i).getHeadsetBurnInfo().getHeadset();
            if (headset != null && headset.contains(model)) {
                headsetEntity = headsetEntities.get(i);
            }
        }
        return headsetEntity;
    }

    private HeadsetEntity getLastRecordInDB(List<HeadsetEntity> headsetEntities) {
        if (headsetEntities.size() == 0) {
            return null;
        }
        return headsetEntities.get(headsetEntities.size() - 1);
    }

    public void setCurrentHeadset(String mcuid, String name, boolean isReal, boolean isBlueToothHeadset) {

    }

    /**
     * Resolution order: first, a row of this model that already lists the address supplies its
     * mcuid. Otherwise the model's last row adopts this address if it has no "#" yet, for example
     * "AABBCCDDEEFF" becomes "AABBCCDDEEFF#112233445566". A last row that already has a "#", or no
     * row at all, gives an mcuid from AppUtils.md5 of the address exactly as passed, colons
     * included.
     */
    public void setHeadset(String headsetMacAddress, boolean isReal, boolean isBlueToothHeadset, int model) {
        List<HeadsetEntity> allBurns = getAllBurns("" + model);
        // Normalizes the address by upper-casing it and removing colons, so "aa:bb:cc:dd:ee:ff"
        // becomes "AABBCCDDEEFF", the form in which addresses are kept in BurnInfo.
        HeadsetEntity headsetEntity = getRecordInDB(allBurns, headsetMacAddress.toUpperCase().replace(":", ""));
        if (headsetEntity != null) {
            this.mcuid = headsetEntity.getHeadsetMcuid();
        } else {
            headsetEntity = getLastRecordInDB(allBurns);
            if (headsetEntity != null) {
                String headset = headsetEntity.getHeadsetBurnInfo().getHeadset();
                if (headset != null && headset.contains("#")) {
                    this.mcuid = AppUtils.md5(headsetMacAddress);
                } else {
                    this.mcuid = headsetEntity.getHeadsetMcuid();
                    headset = (headset == null ? "" : headset + "#") + headsetMacAddress.toUpperCase().replace(":", "");
                    headsetEntity.getHeadsetBurnInfo().setHeadset(headset);
                    // saveCurrentStatus finds this row by its existing mcuid, so the appended
                    // address is persisted on that record.
                    HeadSetDBUtils.getInstance(context).saveCurrentStatus(headsetEntity);
                }
            } else {
                this.mcuid = AppUtils.md5(headsetMacAddress);
            }
        }
        this.name = name;
        this.isReal = isReal;
        this.isBlueToothHeadset = isBlueToothHeadset;

        boolean hasExist = false;
        headsetEntity = null;
        // Looks up the resolved mcuid again to fetch the stored entity. If several rows match, the
        // first one wins.
        if (this.mcuid != null && !this.mcuid.isEmpty()) {
            List<HeadsetEntity> headsetEntitieList = HeadSetDBUtils.getInstance(context).queryHeadSetByMcuid(this.mcuid);
            if (headsetEntitieList.size() > 0) {
                hasExist = true;
                headsetEntity = headsetEntitieList.get(0);
            }
        }

        if (!hasExist) {
            // 同步当前耳机信息，增加耳机进入数据库，现在只是先用耳机唯一码确定该耳机所在的位置，增加默认名称
            headsetEntity = new HeadsetEntity();
            // The model string is stored as the burn name so queryHeadSetByModel finds this record
            // on the next connection.
            headsetEntity.setHeadsetBurnName("" + model);
            headsetEntity.setHeadsetMcuid(this.mcuid);
            try {
                if (!StringUtil.isEmpty(headsetMacAddress)) {
                    headsetMacAddress = headsetMacAddress.toUpperCase().replace(":", "");
                    MutableLiveData<Headset> headsetLD = AppViewModelKt.getAppViewModel().headset;
                    String addrEndString = AppUtils.getAddrEndStr(headsetMacAddress);
                    if (headsetLD != null && addrEndString != null) {
                        // If the LiveData holds no value, getValue() returns null and this throws.
                        // The catch below then leaves the name empty.
                        headsetEntity.setHeadsetName(String.format("%s - %s", headsetLD.getValue().getName(), addrEndString));
                    } else {
                        headsetEntity.setHeadsetName(String.format("%s - %s", "耳机", addrEndString));
                    }
                }
                // The address is stored normalized only when it was non-empty. An empty address is
                // stored as passed.
                headsetEntity.getHeadsetBurnInfo().setHeadset(headsetMacAddress);
            } catch (Exception e) {
                headsetEntity.setHeadsetName("");
                headsetEntity.getHeadsetBurnInfo().setHeadset(headsetMacAddress);
            }
            headsetEntity.setHeadsetIsReal(this.isReal);
            headsetEntity.setBlueToothHeadset(this.isBlueToothHeadset);
            HeadSetDBUtils.getInstance(context).addHeadSet(headsetEntity);
        }
        // The existing or newly added entity becomes current, and the burn timer is reset.
        this.headsetEntity = headsetEntity;
        MyApplication.getBurnUtils().resetTime();
    }

}
