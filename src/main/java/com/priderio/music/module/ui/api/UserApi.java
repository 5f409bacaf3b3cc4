package com.priderio.music.module.ui.api;

import android.os.Handler;
import android.os.Looper;

import com.priderio.music.base.app.AppKt;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.LoginResponse;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Stand-in Retrofit service of the account server (sign-in, verification codes, profile edits).
 * No address of that server is known: the base URL is the system property "account.base.url"
 * when set (read on every create()), else the app's API host. Callbacks run on the main thread
 * (also off Android, where Retrofit would otherwise call back on its own threads).
 * Every call is a form POST under "user/" (the avatar upload a multipart POST with the image in
 * part "file"); calls on behalf of a signed-in account send its token in the "token" header.
 * Replies are JSON with errorCode 0 on success (LoginResponse adds token and userInfo;
 * CommonResponse.data is the uploaded picture's URL).
 */
public interface UserApi {

    String BASE_URL_PROPERTY = "account.base.url";

    static UserApi create() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, AppKt.getAppHost());
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(UserApi.class);
    }

    @FormUrlEncoded
    @POST("user/login")
    Call<LoginResponse> login(@Field("loginType") String loginType, @Field("areaCode") String areaCode,
                              @Field("userId") String userId, @Field("password") String password);

    /**
     * type: "1" register, "2" reset password, "3" change the bound phone/e-mail.
     */
    @FormUrlEncoded
    @POST("user/sendVerifyCode")
    Call<CommonResponse> sendVerifyCode(@Field("areaCode") String areaCode, @Field("userId") String userId,
                                        @Field("type") String type, @Field("language") String language);

    @FormUrlEncoded
    @POST("user/register")
    Call<CommonResponse> register(@Field("areaCode") String areaCode, @Field("userId") String userId,
                                  @Field("vcode") String vcode, @Field("password") String password);

    @FormUrlEncoded
    @POST("user/resetPassword")
    Call<CommonResponse> resetPassword(@Field("areaCode") String areaCode, @Field("userId") String userId,
                                       @Field("vcode") String vcode, @Field("password") String password,
                                       @Field("confirmPassword") String confirmPassword);

    @FormUrlEncoded
    @POST("user/editPassword")
    Call<CommonResponse> editPassword(@Header("token") String token, @Field("oldPassword") String oldPassword,
                                      @Field("newPassword") String newPassword);

    @FormUrlEncoded
    @POST("user/editPhone")
    Call<CommonResponse> editPhone(@Header("token") String token, @Field("areaCode") String areaCode,
                                   @Field("phone") String phone, @Field("vcode") String vcode);

    @FormUrlEncoded
    @POST("user/editEmail")
    Call<CommonResponse> editEmail(@Header("token") String token, @Field("areaCode") String areaCode,
                                   @Field("email") String email, @Field("vcode") String vcode);

    @FormUrlEncoded
    @POST("user/editNickname")
    Call<CommonResponse> editNickname(@Header("token") String token, @Field("nickName") String nickName);

    @Multipart
    @POST("user/uploadPic")
    Call<CommonResponse> uploadPic(@Header("token") String token, @Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("user/editAvatar")
    Call<CommonResponse> editAvatar(@Header("token") String token, @Field("iconUrl") String iconUrl);

    @POST("user/delete")
    Call<CommonResponse> deleteUser(@Header("token") String token);

    @POST("user/logout")
    Call<CommonResponse> logout(@Header("token") String token);
}
