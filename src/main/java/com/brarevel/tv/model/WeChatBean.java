package com.brarevel.tv.model;

/**
 * Parameters for the WeChat QR-code auth, passed as they are to IDiffDevOAuth.auth. Strings are
 * null until assigned.
 */
public class WeChatBean {

    public String appId;
    public String scope;
    public String noncestr;
    public String timestamp;
    public String signature;
}
