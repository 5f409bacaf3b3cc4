package com.selviro.ai.data;

/**
 * A bid/pid pair that an activation code must carry to be accepted.
 */
public class AuthCodeLimit {
    private String bid;
    private String pid;

    public String getBid() {
        return bid;
    }

    public String getPid() {
        return pid;
    }
}
