/*
 * Holds one static, mutable Boolean flag shared app-wide, starting as true.
 */
package com.priderio.music.base.utils;

/**
 * 全局参数存储
 */
public class PublicParameterUtils {

    public static Boolean isHeadsetListFront = true;// 耳机列表是否在前台

}
