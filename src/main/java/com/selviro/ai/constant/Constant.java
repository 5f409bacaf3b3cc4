package com.selviro.ai.constant;

/**
 * Constants of the AI module.
 */
public class Constant {

    /**
     * Licence type of a licence issued for mainland China; AuthManager assumes it until the server
     * names another.
     */
    public static final int LICENSE_TYPE_CHINA = 0;
}
