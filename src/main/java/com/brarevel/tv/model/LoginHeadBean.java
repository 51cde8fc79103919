package com.brarevel.tv.model;

import com.dorrora.common.model.ExtraInfo;

/**
 * extraInfo of the account and QR-code login answers; the token is read through ExtraInfo.
 */
public class LoginHeadBean extends ExtraInfo {
}
