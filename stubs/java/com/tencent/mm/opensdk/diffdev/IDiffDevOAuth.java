// A plain stand-in written for this project: the WeChat QR-code sign-in, a service that cannot
// be had here.
package com.tencent.mm.opensdk.diffdev;

/** One sign-in session at a time per instance. */
public interface IDiffDevOAuth {
    /**
     * Starts a sign-in with the server-signed request parameters, ending any current one (its
     * pending callbacks no longer fire). Returns false, without any callback, when a parameter
     * is empty or listener is null.
     */
    boolean auth(String appId, String scope, String noncestr, String timestamp, String signature,
                 OAuthListener listener);

    /** Ends the current sign-in; no callback of it fires afterwards. */
    void detach();
}
