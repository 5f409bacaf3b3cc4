package com.selviro.ai.manager;

import com.selviro.ai.constant.Constant;
import com.selviro.ai.data.AuthCodeLimit;

import java.util.ArrayList;
import java.util.List;

/**
 * The AI module's settings that AuthManager reads. The app hands FeatureAi none of them, so any
 * activation code's bid/pid is accepted and a headset's MAC address is not bound to a licence.
 */
public class SettingsManager {

    private static final class SingleTon {
        public static final SettingsManager instance = new SettingsManager();
    }

    public static SettingsManager getInstance() {
        return SingleTon.instance;
    }

    private final List<AuthCodeLimit> authCodeLimitList = new ArrayList<>();

    /**
     * The server region the AI services use; it follows the licence type.
     */
    private int serverType = Constant.LICENSE_TYPE_CHINA;

    /**
     * An empty list lets any bid/pid through.
     */
    public List<AuthCodeLimit> getAuthCodeLimitList() {
        return authCodeLimitList;
    }

    public void refreshServerType() {
        serverType = AuthManager.getInstance().getLicenseType();
    }

    public boolean isEnableMacToLicense() {
        return false;
    }
}
