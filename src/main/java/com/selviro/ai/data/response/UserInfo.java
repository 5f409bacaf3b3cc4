package com.selviro.ai.data.response;

/**
 * Stand-in account profile (Gson model): avatar URL, nickname, the phone number the account signs
 * in with (userName) and the e-mail address.
 */
public class UserInfo {
    private String iconUrl;
    private String nickName;
    private String userName;
    private String email;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
