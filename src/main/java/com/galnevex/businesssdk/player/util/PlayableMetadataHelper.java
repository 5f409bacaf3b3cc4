/*
 * Checks four fixed extra-data keys on Playable objects, either only logging those that carry a
 * value or copying them from one Playable to another after a conversion. Each key is read with a
 * getter of its type: one boolean key, two int duration keys, and the remaining key as a string. A
 * source value counts as present only when the boolean is true, the int is above zero or the
 * string is non-empty. transferMetadata writes a value only when the target lacks it, so values
 * the target already has are kept. An error on one key is logged and the loop moves on to the next
 * key.
 */
package com.galnevex.businesssdk.player.util;

import com.galnevex.businesssdk.MessageBuilder;
import com.galnevex.businesssdk.SdkUtils;
import com.galnevex.businesssdk.player.entity.Playable;
import com.galnevex.businesssdk.utils.Logger;

/**
 * Playable对象的元数据处理工具类
 * 封装了对Playable元数据的常用操作
 */
public class PlayableMetadataHelper {

    private static final String TAG = "PlayableMetadataHelper";

    /**
     * 可能携带额外信息的元数据键名常量
     */
    private static final String[] METADATA_KEYS = {
        "listenPackageId",
        "original_track_duration",
        "url_duration",
        "fzs_preview_mode"
    };

    /**
     * 检测并记录Playable中存在的元数据
     * 
     * @param playable Playable对象
     */
    public static void logMetadata(Playable playable) {
        if (playable == null) {
            return;
        }

        // 检测是否存在元数据
        for (String key : METADATA_KEYS) {
            try {
                Object value = null;

                // 根据键名或已知类型选择正确的方法获取元数据
                if ("fzs_preview_mode".equals(key)) {
                    Boolean boolValue = playable.getExtraBoolean(key);
                    value = boolValue;

                    // The null check runs before unboxing, so a missing flag is skipped instead of
                    // throwing; a false flag is not logged either.
                    if (value != null && (boolValue != null && boolValue)) {
                        // 仅在值为true时记录，减少日志量
                        Logger.d(TAG, "发现元数据 " + key + ": " + value);
                    }
                } else if ("original_track_duration".equals(key) || "url_duration".equals(key)) {
                    int intValue = playable.getExtraInt(key);
                    // Zero and negative values become null and count as absent: 0 logs nothing,
                    // while 180000 is logged.
                    value = intValue > 0 ? intValue : null;

                    if (value != null) {
                        Logger.d(TAG, "发现元数据 " + key + ": " + value);
                    }
                } else {
                    // 其余键按字符串处理
                    value = playable.getExtraString(key);

                    if (value != null && !((String)value).isEmpty()) {
                        Logger.d(TAG, "发现元数据 " + key + ": " + value);
                    }
                }

                // 此处只做检测，不做保存
            } catch (Exception e) {
                // Caught per key so that a failed read of one key still lets the remaining keys be
                // checked.
                SdkUtils.logException(e, new StringBuilder().append("检查元数据失败 ").append(key).append(": "), TAG);
            }
        }
    }

    /**
     * 转换 Playable 后，将原 Playable 中的元数据传递到新的 Playable 对象中
     * 
     * @param sourcePlayable 源Playable对象
     * @param targetPlayable 目标Playable对象
     */
    public static void transferMetadata(Playable sourcePlayable, Playable targetPlayable) {
        if (sourcePlayable == null || targetPlayable == null) {
            return;
        }

        Logger.d(TAG, MessageBuilder.create("传递元数据: 从[")
                .append(sourcePlayable.getId())
                .append("]到[")
                .append(targetPlayable.getId())
                .append("]")
                .toString());

        // 传递所有可能的元数据
        for (String key : METADATA_KEYS) {
            try {
                Object value = null;
                Object targetValue = null;

                // 根据键名或已知类型选择正确的方法获取源元数据
                if ("fzs_preview_mode".equals(key)) {
                    Boolean boolValue = sourcePlayable.getExtraBoolean(key);
                    value = boolValue;
                    // The target's flag is read first so that a target already set to true is not
                    // written again.
                    targetValue = targetPlayable.getExtraBoolean(key);

                    if (value != null &&
                            (boolValue != null && boolValue)) {
                        // 如果目标没有该元数据，则传递
                        if (targetValue == null || !((Boolean) targetValue)) {
                            // Reached only when the source flag is true and the target flag is
                            // missing or false, so the value written here is true.
                            targetPlayable.putExtraBoolean(key,(boolValue == null?false:boolValue));
                            Logger.d(TAG, "传递布尔型元数据 " + key + ": " + value);
                        }
                    }
                } else if ("original_track_duration".equals(key) || "url_duration".equals(key)) {
                    int intValue = sourcePlayable.getExtraInt(key);
                    value = intValue > 0 ? intValue : null;
                    int targetIntValue = targetPlayable.getExtraInt(key);
                    // The target counts as set on any non-zero value, while the source needs a
                    // value above zero: a source of 300 against a target of -1 copies nothing.
                    targetValue = targetIntValue != 0 ? targetIntValue : null;

                    if (value != null) {
                        // 如果目标没有该元数据，则传递
                        if (targetValue == null) {
                            targetPlayable.putExtraInt(key,intValue);
                            Logger.d(TAG, "传递整型元数据 " + key + ": " + value);
                        }
                    }
                } else {
                    value = sourcePlayable.getExtraString(key);
                    targetValue = targetPlayable.getExtraString(key);

                    if (value != null && !((String)value).isEmpty()) {
                        // 如果目标没有该元数据，则传递
                        if (targetValue == null || ((String)targetValue).isEmpty()) {
                            // Written only when the target string is null or empty, so a non-empty
                            // target value survives the transfer.
                            targetPlayable.putExtraString(key,(String)value);
                            Logger.d(TAG, "传递字符串元数据 " + key + ": " + value);
                        }
                    }
                }
            } catch (Exception e) {
                // A failure on one key does not stop the transfer of the keys after it.
                SdkUtils.logException(e, new StringBuilder().append("传递元数据失败 ").append(key).append(": "), TAG);
            }
        }
    }
}
