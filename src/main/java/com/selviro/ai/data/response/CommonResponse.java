package com.selviro.ai.data.response;

/**
 * Stand-in reply of the account server (Gson model); errorCode 0 means success. data carries a
 * call's result where it has one (the URL of an uploaded picture).
 */
public class CommonResponse {
    private int errorCode;
    private String data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CommonResponse{errorCode=" + errorCode + ", data=" + data + "}";
    }
}
