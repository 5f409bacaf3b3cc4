package com.selviro.ai.api;

import com.selviro.ai.data.response.LicenseResponse;

import retrofit2.Call;

/**
 * The AI module's licence server API.
 */
public interface CommonApi {

    /**
     * Activates licence lic of product bid/pid for deviceId.
     */
    Call<LicenseResponse> checkLicense(String lic, String bid, String pid, String deviceId);

    /**
     * Looks up the licence bound to deviceId.
     */
    Call<LicenseResponse> checkLicense(String deviceId);

    static CommonApi create() {
        return new RemoteLicenseServer();
    }
}
