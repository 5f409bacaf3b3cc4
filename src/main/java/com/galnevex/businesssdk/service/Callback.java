package com.galnevex.businesssdk.service;

/**
 * 接口请求回调
 *
 * @param <T> the type of the reply body
 */
public interface Callback<T> {

    void onSuccess(T data);

    void onError(int code, String message);
}
