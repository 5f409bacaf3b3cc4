package com.priderio.music.module.ui.activity.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.priderio.music.module.ui.MyApplication;
import com.priderio.music.module.ui.activity.HeadsetListActivity;
import com.priderio.music.module.ui.activity.LoginActivity;
import com.priderio.music.module.ui.uitls.SPUtil;
import com.selviro.ai.data.response.UserInfo;

/**
 * The signed-in account. The session lives in SPUtil: the token under "user_token" and the user
 * info as JSON under "user_info"; the account flow writes them on login and clears them on
 * logout. Signed in means a non-empty token.
 */
public class LoginManager {
    private static final String KEY_USER_TOKEN = "user_token";
    private static final String KEY_USER_INFO = "user_info";

    private static volatile LoginManager instance;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    private Context context() {
        return MyApplication.application;
    }

    public boolean isLogin() {
        return !getUserToken().isEmpty();
    }

    /**
     * "" when signed out.
     */
    public String getUserToken() {
        return String.valueOf(SPUtil.getInstance().get(context(), KEY_USER_TOKEN, ""));
    }

    /**
     * null when signed out or nothing was stored.
     */
    public UserInfo getUserInfo() {
        String json = String.valueOf(SPUtil.getInstance().get(context(), KEY_USER_INFO, ""));
        if (json.isEmpty()) {
            return null;
        }
        return new Gson().fromJson(json, UserInfo.class);
    }

    /**
     * Start-up routing: the device list when signed in, the login screen otherwise. The calling
     * screen is finished.
     */
    public void init(Activity activity) {
        Class<?> target = isLogin() ? HeadsetListActivity.class : LoginActivity.class;
        activity.startActivity(new Intent(activity, target));
        activity.finish();
    }
}
