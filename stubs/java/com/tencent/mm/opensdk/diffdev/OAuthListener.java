// A plain stand-in written for this project: callbacks of the WeChat QR-code sign-in, a service
// that cannot be had here.
package com.tencent.mm.opensdk.diffdev;

/** Called on the main thread. */
public interface OAuthListener {
    /** The sign-in image is ready; imgBuf holds it as PNG bytes, qrcodeImgPath may be null. */
    void onAuthGotQrcode(String qrcodeImgPath, byte[] imgBuf);

    /** The code was scanned. */
    void onQrcodeScanned();

    /** The sign-in ended; authCode is null unless errCode is WechatAuth_Err_OK. */
    void onAuthFinish(OAuthErrCode errCode, String authCode);
}
