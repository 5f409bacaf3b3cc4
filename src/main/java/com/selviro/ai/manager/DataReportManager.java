/*
 * Sends usage events to Umeng analytics through MobclickAgent, each as a fixed event name with
 * either a count of 1 or a duration. A singleton holds the flag, app key and context: callers set
 * isUseUmReport and umAppKey, then call init, which stores the context and configures the SDK only
 * when the flag is on and the key is non-empty. Every report method checks only the flag, not the
 * key and not whether init has run.
 */
package com.selviro.ai.manager;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.selviro.ai.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class DataReportManager {
    /**
     * Stored by init and passed with every event; null until init runs.
     */
    private Context context;
    /**
     * Switch read by initUm and every report method; false by default, so nothing is sent unless
     * setUseUmReport(true) is called.
     */
    private boolean isUseUmReport;

    private DataReportManager() {
    }

    private static final class SingleTon {
        public static final DataReportManager instance = new DataReportManager();
    }

    public static DataReportManager getInstance() {
        return SingleTon.instance;
    }

    public boolean isUseUmReport() {
        return isUseUmReport;
    }

    /**
     * Changing the flag does not rerun initUm; turning it on after init enables reports without
     * configuring the SDK unless initUm is called again.
     */
    public void setUseUmReport(boolean useUmReport) {
        isUseUmReport = useUmReport;
    }

    public String getUmAppKey() {
        return umAppKey;
    }

    public void setUmAppKey(String umAppKey) {
        this.umAppKey = umAppKey;
    }

    /**
     * Must be set before init for initUm to configure the SDK; a null or empty key skips that
     * step.
     */
    private String umAppKey;

    /**
     * The context is stored before initUm, so report methods have it even when the SDK step is
     * skipped.
     */
    public void init(Context context) {
        this.context = context;
        initUm(context);
    }

    public void initUm(Context context) {
        // Both conditions are needed: with the flag off, or the key null or empty, neither SDK
        // call runs.
        if (isUseUmReport && !StringUtil.isNullOrEmpty(umAppKey)) {
            // preInit runs before init, both with the same key and the same channel string.
            UMConfigure.preInit(context, umAppKey, "Umeng");
            // Configures the SDK for phone devices; initUm is public, so calling it again repeats
            // both steps.
            UMConfigure.init(context, umAppKey, "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        }
    }

    //文本翻译—进入
    public void reportTextTranslationEnter() {
        // Count events all follow this pattern: a fresh map holding count 1, sent under a fixed
        // event name, so each call sends a separate event.
        if (isUseUmReport) {
            Map<String, Object> properties = new HashMap<>();
            properties.put("count", 1);
            // onEventObject receives the stored context, which is null if init has not run.
            MobclickAgent.onEventObject(context, "text_translation_enter", properties);
        }
    }

    //文本翻译—使用
    public void reportTextTranslationUse() {
        if (isUseUmReport) {
            Map<String, Object> properties = new HashMap<>();
            properties.put("count", 1);
            MobclickAgent.onEventObject(context, "text_translation_use", properties);
        }
    }

    //同声翻译—进入
    public void reportSimultaneousTranslationEnter() {
        if (isUseUmReport) {
            Map<String, Object> properties = new HashMap<>();
            properties.put("count", 1);
            MobclickAgent.onEventObject(context, "simultaneous_translation_enter", properties);
        }
    }

    //同声翻译—使用
    public void reportSimultaneousTranslationUse() {
        if (isUseUmReport) {
            Map<String, Object> properties = new HashMap<>();
            properties.put("count", 1);
            MobclickAgent.onEventObject(context, "simultaneous_translation_use", properties);
        }
    }

    //同声翻译—时长
    public void reportSimultaneousTranslationDuration(long duration) {
        if (isUseUmReport) {
            Map<String, Object> properties = new HashMap<>();
            // The duration is forwarded as a long with no conversion or check, so zero or negative
            // values are sent as given; its unit is whatever the caller measured.
            properties.put("duration", duration);
            MobclickAgent.onEventObject(context, "simultaneous_translation_duration", properties);
        }
    }

    //AI对话—进入
    public void reportAiChatEnter() {
        if (isUseUmReport) {
            Map<String, Object> properties = new HashMap<>();
            properties.put("count", 1);
            MobclickAgent.onEventObject(context, "ai_chat_enter", properties);
        }
    }

    //AI对话—使用
    public void reportAiChatUse() {
        if (isUseUmReport) {
            Map<String, Object> properties = new HashMap<>();
            properties.put("count", 1);
            MobclickAgent.onEventObject(context, "ai_chat_use", properties);
        }
    }

    //Deepseek—进入
    public void reportDeepseekEnter() {
        if (isUseUmReport) {
            Map<String, Object> properties = new HashMap<>();
            properties.put("count", 1);
            MobclickAgent.onEventObject(context, "deepseek_enter", properties);
        }
    }

    //Deepseek—使用
    public void reportDeepseekUse() {
        if (isUseUmReport) {
            Map<String, Object> properties = new HashMap<>();
            properties.put("count", 1);
            // Deepseek enter and use are separate event names, so a visit and a use are counted
            // apart.
            MobclickAgent.onEventObject(context, "deepseek_use", properties);
        }
    }

    //AI绘画—进入
    public void reportAiPaintingEnter() {
        if (isUseUmReport) {
            Map<String, Object> properties = new HashMap<>();
            properties.put("count", 1);
            MobclickAgent.onEventObject(context, "ai_painting_enter", properties);
        }
    }

    //AI绘画—使用
    public void reportAiPaintingUse() {
        if (isUseUmReport) {
            Map<String, Object> properties = new HashMap<>();
            properties.put("count", 1);
            MobclickAgent.onEventObject(context, "ai_painting_use", properties);
        }
    }

    //录音纪要—进入
    public void reportRecordingSummaryEnter() {
        if (isUseUmReport) {
            Map<String, Object> properties = new HashMap<>();
            properties.put("count", 1);
            MobclickAgent.onEventObject(context, "recording_summary_enter", properties);
        }
    }

    //录音纪要—本地
    public void reportRecordingSummaryUseLocal() {
        if (isUseUmReport) {
            Map<String, Object> properties = new HashMap<>();
            properties.put("count", 1);
            // Local and realtime recording summary uses are separate events, so each mode is
            // counted on its own.
            MobclickAgent.onEventObject(context, "recording_summary_use_local", properties);
        }
    }

    //录音纪要—实时
    public void reportRecordingSummaryUseRealtime() {
        if (isUseUmReport) {
            Map<String, Object> properties = new HashMap<>();
            properties.put("count", 1);
            MobclickAgent.onEventObject(context, "recording_summary_use_realtime", properties);
        }
    }

    //设备激活—进入
    public void reportDeviceActivationEnter() {
        if (isUseUmReport) {
            Map<String, Object> properties = new HashMap<>();
            properties.put("count", 1);
            MobclickAgent.onEventObject(context, "device_activation_enter", properties);
        }
    }

    //进入付款页
    public void reportDeviceActivationPaymentEnter() {
        // Payment enter, click, success and failure each have their own event name; nothing here
        // ties them to one payment attempt.
        if (isUseUmReport) {
            Map<String, Object> properties = new HashMap<>();
            properties.put("count", 1);
            MobclickAgent.onEventObject(context, "device_activation_payment_enter", properties);
        }
    }

    //点击支付
    public void reportDeviceActivationPaymentClick() {
        if (isUseUmReport) {
            Map<String, Object> properties = new HashMap<>();
            properties.put("count", 1);
            MobclickAgent.onEventObject(context, "device_activation_payment_click", properties);
        }
    }

    //支付成功
    public void reportDeviceActivationPaymentSuccess() {
        if (isUseUmReport) {
            Map<String, Object> properties = new HashMap<>();
            properties.put("count", 1);
            MobclickAgent.onEventObject(context, "device_activation_payment_success", properties);
        }
    }

    //支付失败
    public void reportDeviceActivationPaymentFailure() {
        if (isUseUmReport) {
            Map<String, Object> properties = new HashMap<>();
            properties.put("count", 1);
            // Failure is sent as a plain count of 1; no error detail is attached to the event.
            MobclickAgent.onEventObject(context, "device_activation_payment_failure", properties);
        }
    }

    //AI直译—进入
    public void reportAiTranslationEnter() {
        if (isUseUmReport) {
            Map<String, Object> properties = new HashMap<>();
            properties.put("count", 1);
            // AI translation has only an enter event in this class, unlike the features with
            // paired enter and use events.
            MobclickAgent.onEventObject(context, "ai_translation_enter", properties);
        }
    }

    //聊天互译—进入
    public void reportChatTranslationEnter() {
        if (isUseUmReport) {
            Map<String, Object> properties = new HashMap<>();
            properties.put("count", 1);
            MobclickAgent.onEventObject(context, "chat_translation_enter", properties);
        }
    }

    //聊天互译—使用
    public void reportChatTranslationUse() {
        if (isUseUmReport) {
            Map<String, Object> properties = new HashMap<>();
            properties.put("count", 1);
            MobclickAgent.onEventObject(context, "chat_translation_use", properties);
        }
    }

    //语音翻译—进入
    public void reportVoiceTranslationEnter() {
        if (isUseUmReport) {
            Map<String, Object> properties = new HashMap<>();
            properties.put("count", 1);
            MobclickAgent.onEventObject(context, "voice_translation_enter", properties);
        }
    }

    //语音翻译—使用
    public void reportVoiceTranslationUse() {
        if (isUseUmReport) {
            Map<String, Object> properties = new HashMap<>();
            properties.put("count", 1);
            MobclickAgent.onEventObject(context, "voice_translation_use", properties);
        }
    }

    //自由聊天—进入
    public void reportFreeChatEnter() {
        if (isUseUmReport) {
            Map<String, Object> properties = new HashMap<>();
            properties.put("count", 1);
            MobclickAgent.onEventObject(context, "free_chat_enter", properties);
        }
    }

    //自由聊天—使用
    public void reportFreeChatUse() {
        if (isUseUmReport) {
            Map<String, Object> properties = new HashMap<>();
            properties.put("count", 1);
            MobclickAgent.onEventObject(context, "free_chat_use", properties);
        }
    }

    //自由聊天时长
    public void reportFreeChatDuration(long duration) {
        if (isUseUmReport) {
            Map<String, Object> properties = new HashMap<>();
            // Free chat duration is its own event, sent apart from the free chat use count.
            properties.put("duration", duration);
            MobclickAgent.onEventObject(context, "free_chat_duration", properties);
        }
    }

    //语音翻译时长
    public void reportVoiceTranslationDuration(long duration) {
        if (isUseUmReport) {
            Map<String, Object> properties = new HashMap<>();
            // Carries the caller's value unchanged under the voice translation duration event.
            properties.put("duration", duration);
            MobclickAgent.onEventObject(context, "voice_translation_duration", properties);
        }
    }

    //聊天互译时长
    public void reportChatTranslationDuration(long duration) {
        if (isUseUmReport) {
            Map<String, Object> properties = new HashMap<>();
            properties.put("duration", duration);
            // Chat translation duration is reported without any count property, only the duration.
            MobclickAgent.onEventObject(context, "chat_translation_duration", properties);
        }
    }

    //录音纪要时长
    public void reportRecordingSummaryDuration(long duration) {
        if (isUseUmReport) {
            Map<String, Object> properties = new HashMap<>();
            // Recording summary duration is one event for both the local and realtime modes; the
            // mode is not recorded.
            properties.put("duration", duration);
            MobclickAgent.onEventObject(context, "recording_summary_duration", properties);
        }
    }
}
