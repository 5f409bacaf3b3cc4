package com.selviro.ai;

import android.app.Application;

import com.selviro.ai.manager.AuthManager;
import com.selviro.ai.manager.BluetoothManager;
import com.selviro.ai.manager.DataReportManager;
import com.selviro.ai.util.AppUtil;
import com.selviro.ai.util.ContextUtil;

/**
 * The AI feature module's entry point: keeps the settings the app passes at start-up, and init
 * starts the module's managers (analytics, Bluetooth events, and the licence of this phone).
 */
public class FeatureAi {
    private static volatile FeatureAi instance;

    private Application application;
    private String wakeUpKeyWord;
    private String wakeUpKeyWordLocal;
    private boolean enableVoiceAssistant;
    private boolean showRecordSummary;
    private boolean showDeepSeek;
    private String deepSeekUrl;
    private String deepSeekModel;

    private FeatureAi() {
    }

    public static FeatureAi getInstance() {
        if (instance == null) {
            synchronized (FeatureAi.class) {
                if (instance == null) {
                    instance = new FeatureAi();
                }
            }
        }
        return instance;
    }

    /**
     * Far-field wake-up word.
     */
    public FeatureAi setWakeUpKeyWord(String wakeUpKeyWord) {
        this.wakeUpKeyWord = wakeUpKeyWord;
        return this;
    }

    /**
     * Near-field wake-up words, comma-separated.
     */
    public FeatureAi setWakeUpKeyWordLocal(String wakeUpKeyWordLocal) {
        this.wakeUpKeyWordLocal = wakeUpKeyWordLocal;
        return this;
    }

    public FeatureAi setEnableVoiceAssistant(boolean enableVoiceAssistant) {
        this.enableVoiceAssistant = enableVoiceAssistant;
        return this;
    }

    public FeatureAi setShowRecordSummary(boolean showRecordSummary) {
        this.showRecordSummary = showRecordSummary;
        return this;
    }

    /**
     * Whether the AI chat entry is shown.
     */
    public FeatureAi setShowDeepSeek(boolean showDeepSeek) {
        this.showDeepSeek = showDeepSeek;
        return this;
    }

    public FeatureAi setDeepSeekParam(String url, String model) {
        this.deepSeekUrl = url;
        this.deepSeekModel = model;
        return this;
    }

    /**
     * The licence lookup for this phone's Android ID starts here; a refusal clears any licence
     * stored for it.
     */
    public void init(Application application) {
        this.application = application;
        ContextUtil.init(application);
        DataReportManager.getInstance().init(application);
        BluetoothManager.getInstance().init(application);
        AuthManager.getInstance().setDeviceId(AppUtil.getAndroidId(application));
    }
}
