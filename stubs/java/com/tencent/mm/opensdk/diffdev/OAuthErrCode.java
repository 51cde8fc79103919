// A plain stand-in written for this project: result codes of the WeChat QR-code sign-in, a
// service that cannot be had here.
package com.tencent.mm.opensdk.diffdev;

/** Outcome passed to OAuthListener.onAuthFinish. */
public enum OAuthErrCode {
    WechatAuth_Err_OK,
    WechatAuth_Err_NormalErr,
    WechatAuth_Err_NetworkErr,
    WechatAuth_Err_Timeout,
    WechatAuth_Err_Cancel
}
