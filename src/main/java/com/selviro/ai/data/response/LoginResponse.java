package com.selviro.ai.data.response;

/**
 * Stand-in reply of the account server to a login (Gson model); errorCode 0 means success, and
 * then token (sent with every later account call) and the account's userInfo are set.
 */
public class LoginResponse {
    private int errorCode;
    private String token;
    private UserInfo userInfo;

    public int getErrorCode() {
        return errorCode;
    }

    public String getToken() {
        return token;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
