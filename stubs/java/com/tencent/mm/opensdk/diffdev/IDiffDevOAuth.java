// A plain stand-in written for this project: the WeChat QR-code sign-in, a service that cannot
// be had here.
package com.tencent.mm.opensdk.diffdev;

public interface IDiffDevOAuth {
    boolean auth(String appId, String scope, String noncestr, String timestamp, String signature,
                 OAuthListener listener);

    void detach();
}
