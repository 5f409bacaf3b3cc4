/*
 * Holds device licensing state in a single shared instance. It runs three activation paths against
 * CommonApi: from a comma-separated code, from preset device-activation parameters, and from the
 * MAC address. A fourth lookup uses only the device id. Successful results are written to memory
 * and to SpUtil under keys derived from the device id. The manager then refreshes
 * SettingsManager's server type, notifies the registered listeners and calls the caller's onPass.
 * setDeviceId must be called before any request, because every network path checks deviceId and
 * fails when it is empty.
 */
package com.selviro.ai.manager;

import com.selviro.ai.R;
import com.selviro.ai.api.CommonApi;
import com.selviro.ai.constant.Constant;
import com.selviro.ai.constant.SpConstant;
import com.selviro.ai.data.AuthCodeLimit;
import com.selviro.ai.data.response.LicenseResponse;
import com.selviro.ai.util.AppUtil;
import com.selviro.ai.util.ContextUtil;
import com.selviro.ai.util.LogUtil;
import com.selviro.ai.util.SpUtil;
import com.selviro.ai.util.StringUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthManager {
    private static final String TAG = "AuthManager";

    /**
     * The holder class is initialised by the JVM on the first getInstance call, which creates the
     * one instance lazily and exactly once.
     */
    private static final class SingleTon {
        public static final AuthManager instance = new AuthManager();
    }

    private AuthManager() {
    }

    public static AuthManager getInstance() {
        return SingleTon.instance;
    }

    /**
     * Empty until setDeviceId runs; the license storage keys are built from this value, so it
     * selects which stored license isAuth reads.
     */
    private String deviceId = "";
    private String license = "";
    private int licenseType = Constant.LICENSE_TYPE_CHINA;

    /**
     * Compared against 1 in startDeviceAuth; any other value rejects device activation.
     */
    private int authType;

    /**
     * These three values feed only startDeviceAuth and are set through their setters; all three
     * must be non-empty for that path to send a request.
     */
    private String authBid = "";
    private String authPid = "";
    private String authLicense = "";

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        LogUtil.debug(TAG, "setDeviceId " + deviceId);
        this.deviceId = deviceId;
        // Changing the device id immediately starts a lookup of the license bound to it; the
        // outcome is only logged, but success or rejection also rewrites the stored license.
        getLicenseFromDeviceId(new IAuthCallback() {
            @Override
            public void onPass() {
                LogUtil.debug(TAG, "setDeviceId Auth onPass");
            }

            @Override
            public void onFail(int code, String mag) {
                LogUtil.debug(TAG, "setDeviceId Auth onFail");
            }
        });
    }

    public String getLicense() {
        return license;
    }

    /**
     * Reads the stored license for the current deviceId. It copies the license and its type into
     * memory only when the stored license is non-empty, so an empty stored value leaves the
     * previous in-memory license untouched while still returning false.
     */
    public boolean isAuth() {
        String localLicense = SpUtil.getInstance().getString(SpConstant.getLicenseSpKey(deviceId), "");
        int bLicenseType = SpUtil.getInstance().getInt(SpConstant.getLicenseSpType(deviceId), Constant.LICENSE_TYPE_CHINA);

        if (!StringUtil.isNullOrEmpty(localLicense)) {
            license = localLicense;
            licenseType = bLicenseType;
        }
        return !StringUtil.isNullOrEmpty(localLicense);
    }

    /**
     * Persisting under deviceId-based keys lets isAuth restore the result on a later run for the
     * same device.
     */
    private void saveAuthResult(String deviceId, String license, int licenseType) {
        this.license = license;
        this.licenseType = licenseType;
        SpUtil.getInstance().putString(SpConstant.getLicenseSpKey(deviceId), license);
        SpUtil.getInstance().putInt(SpConstant.getLicenseSpType(deviceId), licenseType);
    }

    public static final int ERROR_CODE_COMMON = 1;

    public void startCodeAuth(String qrCode, IAuthCallback authCallback) {
        // A null or empty code, or a null callback, returns without calling anything.
        if (StringUtil.isNullOrEmpty(qrCode) || authCallback == null) return;

        // The code must hold at least three comma-separated parts, used as bid, pid and license.
        // For example, "a,b,c,d" gives bid a, pid b and license c, and the extra part is ignored.
        final String[] split = qrCode.split(",");
        if (split.length < 3) {
            authCallback.onFail(ERROR_CODE_COMMON, "二维码数据异常：" + qrCode);
            return;
        }

        final List<AuthCodeLimit> authCodeLimitList = SettingsManager.getInstance().getAuthCodeLimitList();
        final String bid = split[0];
        final String pid = split[1];

        // An empty limit list accepts any bid and pid; otherwise the pair must equal one entry
        // exactly.
        if (!authCodeLimitList.isEmpty()) {
            boolean matchedDefault = false;
            for (final AuthCodeLimit authCodeLimit : authCodeLimitList) {
                if (authCodeLimit.getBid().equals(bid) && authCodeLimit.getPid().equals(pid)) {
                    matchedDefault = true;
                    break;
                }
            }
            if (!matchedDefault) {
                authCallback.onFail(ERROR_CODE_COMMON, ContextUtil.getAppContext().getString(R.string.ai_avtive_code_error));
                return;
            }
        }

        final String lic = split[2];
        startAuth(bid, pid, lic, authCallback);
    }

    public void startAuth(String bid, String pid, String lic, IAuthCallback authCallback) {
        LogUtil.debug(TAG, String.format("startAuth %s %s %s %s", bid, pid, lic, deviceId));

        if (StringUtil.isNullOrEmpty(bid)
                || StringUtil.isNullOrEmpty(pid)
                || StringUtil.isNullOrEmpty(lic)
                || StringUtil.isNullOrEmpty(deviceId)
        ) {
            authCallback.onFail(ERROR_CODE_COMMON, String.format("激活参数存在空值 %s %s %s %s", bid, pid, lic, deviceId));
            return;
        }

        // The request runs asynchronously; both outcomes reach authCallback only from the
        // callbacks below.
        final Call<LicenseResponse> responseCall = CommonApi.create().checkLicense(lic, bid, pid, deviceId);
        responseCall.enqueue(new Callback<LicenseResponse>() {
            @Override
            public void onResponse(Call<LicenseResponse> call, Response<LicenseResponse> response) {
                if (!response.isSuccessful()) {
                    authCallback.onFail(ERROR_CODE_COMMON, "绑定请求失败");
                    return;
                }

                final LicenseResponse body = response.body();
                if (body == null) {
                    authCallback.onFail(ERROR_CODE_COMMON, "绑定请求响应体为空");
                    return;
                }

                LogUtil.info(TAG, "Auth result " + body);

                final int errorCode = body.getErrorCode();
                final String data = body.getData();

                // Success needs both a zero error code and non-empty license data. The state is
                // saved first and listeners are notified before onPass, so listeners see the new
                // license before the caller's callback runs.
                if (errorCode == 0 && !StringUtil.isNullOrEmpty(data)) {
                    final int licenseType = Integer.parseInt(body.getLicenseType());
                    saveAuthResult(deviceId, data, licenseType);
                    setLicenseType(licenseType);
                    SettingsManager.getInstance().refreshServerType();
                    notifyAuthInfoChange(deviceId, data, licenseType);

                    authCallback.onPass();
                } else {
                    authCallback.onFail(errorCode, "绑定错误");
                }
            }

            @Override
            public void onFailure(Call<LicenseResponse> call, Throwable t) {
                LogUtil.info(TAG, "Auth onFailure result " + t.getMessage());
                authCallback.onFail(ERROR_CODE_COMMON, "绑定请求异常 " + t.getMessage());
            }
        });
    }

    public void getLicenseFromDeviceId(IAuthCallback authCallback) {
        if (StringUtil.isNullOrEmpty(deviceId)) {
            authCallback.onFail(ERROR_CODE_COMMON, "设备id为空");
            return;
        }

        // Queries by device id alone, asking the server which license is already bound to this
        // device.
        final Call<LicenseResponse> responseCall = CommonApi.create().checkLicense(deviceId);
        responseCall.enqueue(new Callback<LicenseResponse>() {
            @Override
            public void onResponse(Call<LicenseResponse> call, Response<LicenseResponse> response) {
                if (!response.isSuccessful()) {
                    authCallback.onFail(ERROR_CODE_COMMON, "请求失败");
                    return;
                }

                final LicenseResponse body = response.body();
                if (body == null) {
                    authCallback.onFail(ERROR_CODE_COMMON, "响应体为空");
                    return;
                }

                LogUtil.info(TAG, "Auth result " + body);

                final int errorCode = body.getErrorCode();
                final String data = body.getData();

                if (errorCode == 0 && !StringUtil.isNullOrEmpty(data)) {
                    final int licenseType = Integer.parseInt(body.getLicenseType());
                    saveAuthResult(deviceId, data, licenseType);
                    setLicenseType(licenseType);
                    SettingsManager.getInstance().refreshServerType();
                    notifyAuthInfoChange(deviceId, data, licenseType);

                    authCallback.onPass();
                } else {
                    // A rejection clears the stored license and resets the type to the China
                    // default, so isAuth returns false for this device afterwards.
                    saveAuthResult(deviceId, "", Constant.LICENSE_TYPE_CHINA);
                    authCallback.onFail(errorCode, "校验错误");
                }
            }

            @Override
            public void onFailure(Call<LicenseResponse> call, Throwable t) {
                LogUtil.info(TAG, "Auth onFailure result " + t.getMessage());
                authCallback.onFail(ERROR_CODE_COMMON, "请求异常 " + t.getMessage());
            }
        });
    }

    /**
     * Uses the bid, pid and license preset through the setters instead of values from a scanned
     * code.
     */
    public void startDeviceAuth(IAuthCallback authCallback) {
        // auth type 1 = device activation
        if (authType != 1) {
            authCallback.onFail(ERROR_CODE_COMMON, "校验方式不是设备激活");
            return;
        }

        if (StringUtil.isNullOrEmpty(authBid)
                || StringUtil.isNullOrEmpty(authPid)
                || StringUtil.isNullOrEmpty(authLicense)
                || StringUtil.isNullOrEmpty(deviceId)
        ) {
            authCallback.onFail(ERROR_CODE_COMMON, String.format("设备激活参数存在空值：%s %s %s %s", authBid, authPid, authLicense, deviceId));
            return;
        }

        startAuth(authBid, authPid, authLicense, authCallback);
    }

    public interface IAuthCallback {
        void onPass();

        void onFail(int code, String mag);
    }

    public static abstract class IAuthEventListener {
        public void onAuthInfoChange(String deviceId, String license, int licenseType) {
        }
    }

    /**
     * True only when the current device id is the Android ID and a non-empty license is stored for
     * it.
     */
    public boolean isAndroidIdActive() {
        final String androidId = AppUtil.getAndroidId(ContextUtil.getAppContext());

        return deviceId.equals(androidId) && isAuth();
    }

    // 将mac地址绑定到license
    public void bindMacToLicense(String mac) {
        if (!SettingsManager.getInstance().isEnableMacToLicense()) {
            return;
        }

        // bid和pid是固定值
        String bid = "39";
        String pid = "1";
        // Colons are removed and letters lowercased with a locale-independent rule, so
        // "AA:BB:CC:DD:EE:FF" becomes "aabbccddeeff". The result is sent as the license with the
        // fixed bid and pid, and the outcome is only logged.
        String license = mac.replace(":", "").toLowerCase(Locale.ROOT);

        startAuth(bid, pid, license, new IAuthCallback() {
            @Override
            public void onPass() {
                LogUtil.debug(TAG, "bindMacToLicense Auth Pass");
            }

            @Override
            public void onFail(int code, String mag) {
                LogUtil.debug(TAG, "bindMacToLicense Auth Fail");
            }
        });
    }

    /**
     * Because this is a HashSet, adding the same listener twice still delivers a single
     * notification.
     */
    private final Set<IAuthEventListener> authEventListeners = new HashSet<>();

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setAuthBid(String authBid) {
        this.authBid = authBid;
    }

    public void setAuthPid(String authPid) {
        this.authPid = authPid;
    }

    /**
     * Updates memory only; isAuth overwrites this value whenever a non-empty license is stored for
     * the device.
     */
    public void setLicense(String license) {
        this.license = license;
    }

    public void setAuthLicense(String authLicense) {
        this.authLicense = authLicense;
    }

    public int getLicenseType() {
        return licenseType;
    }

    private void setLicenseType(int licenseType) {
        this.licenseType = licenseType;
    }

    public void addAuthEventListener(IAuthEventListener eventListener) {
        authEventListeners.add(eventListener);
    }

    public void removeAuthEventListener(IAuthEventListener eventListener) {
        authEventListeners.remove(eventListener);
    }

    /**
     * Calls each registered listener in the set's iteration order, which HashSet does not fix.
     */
    public void notifyAuthInfoChange(String deviceId, String license, int licenseType) {
        for (IAuthEventListener authEventListener : authEventListeners) {
            authEventListener.onAuthInfoChange(deviceId, license, licenseType);
        }
    }
}
