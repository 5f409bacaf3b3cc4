/*
 * Stand-in for the error type of the chip vendor's OTA library (com.jieli.jl_bt_ota), which the
 * registry does not serve.
 */
package com.jieli.jl_bt_ota.model.base;

public class BaseError {
    private final int subCode;
    private final String message;

    public BaseError(int subCode, String message) {
        this.subCode = subCode;
        this.message = message;
    }

    public int getSubCode() {
        return subCode;
    }

    public String getMessage() {
        return message;
    }
}
