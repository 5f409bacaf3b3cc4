package com.selviro.ai.data.response;

/**
 * The licence server's answer: errorCode 0 with a non-empty data is a licence (data) of the given
 * type; anything else is a refusal.
 */
public class LicenseResponse {
    private int errorCode;
    private String data;
    private String licenseType;

    public LicenseResponse(int errorCode, String data, String licenseType) {
        this.errorCode = errorCode;
        this.data = data;
        this.licenseType = licenseType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getData() {
        return data;
    }

    public String getLicenseType() {
        return licenseType;
    }

    @Override
    public String toString() {
        return "LicenseResponse{errorCode=" + errorCode + ", data='" + data + "', licenseType='" + licenseType + "'}";
    }
}
