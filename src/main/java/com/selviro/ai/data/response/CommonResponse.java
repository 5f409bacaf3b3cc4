package com.selviro.ai.data.response;

/**
 * Stand-in reply of the account server (Gson model); errorCode 0 means success.
 */
public class CommonResponse {
    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "CommonResponse{errorCode=" + errorCode + "}";
    }
}
