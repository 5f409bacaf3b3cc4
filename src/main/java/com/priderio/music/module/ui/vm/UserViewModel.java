/*
 * Each public call builds a fresh UserApi request and enqueues it, so the answer comes back later
 * through a callback. Replies reach the caller in one of three ways. The Retrofit Callback may be
 * passed straight through, with login storing the session first. ReplyCallback hands over the
 * reply whatever its errorCode, and OkCallback reduces it to true or onFail. Edits carry a
 * Consumer that applyEdit runs on the stored UserInfo only for errorCode 0, and it runs before the
 * caller is told, so the caller already reads the updated info. Calls that send a token read it
 * when the request is built.
 */
package com.priderio.music.module.ui.vm;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.priderio.music.module.ui.MyApplication;
import com.priderio.music.module.ui.activity.utils.LoginManager;
import com.priderio.music.module.ui.api.UserApi;
import com.priderio.music.module.ui.uitls.SPUtil;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.LoginResponse;
import com.selviro.ai.data.response.UserInfo;

import java.io.File;
import java.util.function.Consumer;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Account calls of the account screens, each one request to the account server (UserApi).
 * The session is kept where LoginManager reads it: SPUtil "user_token" and "user_info" (UserInfo
 * as JSON). A successful login stores both; profile edits update the stored user info; logout and
 * account deletion clear both. Callbacks arrive on the main thread.
 */
public class UserViewModel extends ViewModel {
    /**
     * Keys under which the session is stored; clearSession blanks both.
     */
    private static final String KEY_USER_TOKEN = "user_token";
    private static final String KEY_USER_INFO = "user_info";

    /**
     * onSuccess gets the reply (or the call's result) when the server answered the request;
     * onFail is called when there is no usable reply.
     */
    public interface IDataCallBack<T> {
        /**
         * ReplyCallback calls this even when the reply has a nonzero errorCode; OkCallback and
         * uploadPic call it only for errorCode 0.
         */
        void onSuccess(T data);

        void onFail();
    }

    private Context context() {
        return MyApplication.application;
    }

    /**
     * Read anew on each call rather than cached here, so it follows whatever LoginManager holds at
     * that moment.
     */
    private String token() {
        return LoginManager.getInstance().getUserToken();
    }

    /**
     * A null UserInfo is stored as an empty string, the same value clearSession writes.
     */
    private void saveUserInfo(UserInfo userInfo) {
        SPUtil.getInstance().put(context(), KEY_USER_INFO, userInfo == null ? "" : new Gson().toJson(userInfo));
    }

    /**
     * Writes empty strings rather than removing the keys.
     */
    private void clearSession() {
        SPUtil.getInstance().put(context(), KEY_USER_TOKEN, "");
        SPUtil.getInstance().put(context(), KEY_USER_INFO, "");
    }

    public void login(String loginType, String areaCode, String userId, String password, Callback<LoginResponse> callback) {
        UserApi.create().login(loginType, areaCode, userId, password).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
                LoginResponse body = response.body();
                // The session is stored only for an HTTP success whose body has errorCode 0, and a
                // null token is kept as an empty string. The caller's callback runs after this in
                // every case, refusals included, and gets the untouched response, so it must check
                // errorCode itself.
                if (response.isSuccessful() && body != null && body.getErrorCode() == 0) {
                    SPUtil.getInstance().put(context(), KEY_USER_TOKEN, body.getToken() == null ? "" : body.getToken());
                    saveUserInfo(body.getUserInfo());
                }
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * Passed straight through: the caller's Callback gets the raw response and reads errorCode
     * itself, and the session does not change.
     */
    public void sendVerifyCode(String areaCode, String userId, String type, String language, Callback<CommonResponse> callback) {
        UserApi.create().sendVerifyCode(areaCode, userId, type, language).enqueue(callback);
    }

    public void registerUser(String areaCode, String userId, String vcode, String password, Callback<CommonResponse> callback) {
        UserApi.create().register(areaCode, userId, vcode, password).enqueue(callback);
    }

    public void resetPassword(String areaCode, String userId, String vcode, String password, String confirmPassword,
                              Callback<CommonResponse> callback) {
        UserApi.create().resetPassword(areaCode, userId, vcode, password, confirmPassword).enqueue(callback);
    }

    public void editPassword(String oldPassword, String newPassword, IDataCallBack<CommonResponse> callBack) {
        // Nothing stored changes for a password edit, so edit is null; the caller still gets the
        // reply body to read its errorCode.
        UserApi.create().editPassword(token(), oldPassword, newPassword).enqueue(new ReplyCallback(callBack, null));
    }

    public void editPhone(String areaCode, String phone, String vcode, IDataCallBack<CommonResponse> callBack) {
        // On errorCode 0 the stored user name becomes the new phone number.
        UserApi.create().editPhone(token(), areaCode, phone, vcode).enqueue(new ReplyCallback(callBack,
                userInfo -> userInfo.setUserName(phone)));
    }

    public void editEmail(String areaCode, String email, String vcode, IDataCallBack<CommonResponse> callBack) {
        UserApi.create().editEmail(token(), areaCode, email, vcode).enqueue(new ReplyCallback(callBack,
                userInfo -> userInfo.setEmail(email)));
    }

    public void editNickname(String nickName, IDataCallBack<Boolean> callBack) {
        // The outcome is boolean: true only for errorCode 0, which also stores the new nickname.
        UserApi.create().editNickname(token(), nickName).enqueue(new OkCallback(callBack,
                userInfo -> userInfo.setNickName(nickName)));
    }

    /**
     * Uploads the picture at localPath; onSuccess gets its URL on the server.
     */
    public void uploadPic(String localPath, IDataCallBack<String> callBack) {
        File file = new File(localPath);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(file, MediaType.parse("image/*")));
        UserApi.create().uploadPic(token(), part).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                CommonResponse body = response.body();
                // Needs HTTP success, errorCode 0 and non-null data; a refusal and an empty data
                // field both end in onFail, so the caller never gets a null URL.
                if (response.isSuccessful() && body != null && body.getErrorCode() == 0 && body.getData() != null) {
                    callBack.onSuccess(body.getData());
                } else {
                    callBack.onFail();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                callBack.onFail();
            }
        });
    }

    public void editAvatar(String url, IDataCallBack<Boolean> callBack) {
        UserApi.create().editAvatar(token(), url).enqueue(new OkCallback(callBack,
                userInfo -> userInfo.setIconUrl(url)));
    }

    /**
     * On success the account is gone, so the session is cleared as on logout.
     */
    public void deleteUser(IDataCallBack<Boolean> callBack) {
        // OkCallback is extended so the session is cleared before super tells the caller, and only
        // for errorCode 0; with a null edit, super only reports.
        UserApi.create().deleteUser(token()).enqueue(new OkCallback(callBack, null) {
            @Override
            public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                if (isOk(response)) {
                    clearSession();
                }
                super.onResponse(call, response);
            }
        });
    }

    /**
     * Tells the server and clears the session at once, without waiting for the reply.
     */
    public void logout() {
        // Empty handlers: the outcome of the server call is ignored.
        UserApi.create().logout(token()).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
            }
        });
        // Runs right after enqueue; the token was already read into the request above, so clearing
        // it here does not change what is sent.
        clearSession();
    }

    private static boolean isOk(Response<CommonResponse> response) {
        // Needs HTTP 2xx, a body and errorCode 0; any other combination is false.
        return response.isSuccessful() && response.body() != null && response.body().getErrorCode() == 0;
    }

    /**
     * Applies edit to the stored user info when the server accepted the change.
     */
    private static void applyEdit(Consumer<UserInfo> edit) {
        // Changes the copy LoginManager returns and writes it back whole as JSON; with no stored
        // info or a null edit, nothing is written.
        UserInfo userInfo = LoginManager.getInstance().getUserInfo();
        if (edit == null || userInfo == null) {
            return;
        }
        edit.accept(userInfo);
        SPUtil.getInstance().put(MyApplication.application, KEY_USER_INFO, new Gson().toJson(userInfo));
    }

    /**
     * Hands the reply itself to the caller (who reads its errorCode); no reply is onFail.
     */
    private static class ReplyCallback implements Callback<CommonResponse> {
        private final IDataCallBack<CommonResponse> callBack;
        private final Consumer<UserInfo> edit;

        ReplyCallback(IDataCallBack<CommonResponse> callBack, Consumer<UserInfo> edit) {
            this.callBack = callBack;
            this.edit = edit;
        }

        @Override
        public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
            // Only a missing reply fails; a reply with errorCode 3, say, still reaches onSuccess,
            // just without the edit.
            if (!response.isSuccessful() || response.body() == null) {
                callBack.onFail();
                return;
            }
            if (isOk(response)) {
                // The edit runs before onSuccess, so the caller already sees the updated stored
                // info.
                applyEdit(edit);
            }
            callBack.onSuccess(response.body());
        }

        @Override
        public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
            callBack.onFail();
        }
    }

    /**
     * errorCode 0 is onSuccess(true); any other reply or none is onFail.
     */
    private static class OkCallback implements Callback<CommonResponse> {
        private final IDataCallBack<Boolean> callBack;
        private final Consumer<UserInfo> edit;

        OkCallback(IDataCallBack<Boolean> callBack, Consumer<UserInfo> edit) {
            this.callBack = callBack;
            this.edit = edit;
        }

        @Override
        public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
            if (isOk(response)) {
                // Same order: the stored info is updated first, then true is reported.
                applyEdit(edit);
                callBack.onSuccess(true);
            } else {
                callBack.onFail();
            }
        }

        @Override
        public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
            callBack.onFail();
        }
    }
}
