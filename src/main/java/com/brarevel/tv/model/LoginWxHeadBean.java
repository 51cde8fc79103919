package com.brarevel.tv.model;

import com.dorrora.common.model.ExtraInfo;

/**
 * extraInfo of the WeChat login answer; the token is read through ExtraInfo.
 */
public class LoginWxHeadBean extends ExtraInfo {
}
