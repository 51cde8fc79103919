package com.dorrora.common.utils;

/**
 * Result of an asynchronous lookup (e.g. a reverse geocode).
 */
public interface OnPubCallBack {
    void onSuccess(String msg, Object data);

    void onError(int code, String msg);
}
