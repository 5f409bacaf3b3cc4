package com.selviro.ai.data.response;

/**
 * Stand-in reply of the account server to a login (Gson model); errorCode 0 means success.
 */
public class LoginResponse {
    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }
}
