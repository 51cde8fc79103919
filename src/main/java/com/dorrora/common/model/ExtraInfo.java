package com.dorrora.common.model;

/**
 * Head data of a login answer ("extraInfo"); subclasses add their own fields.
 */
public class ExtraInfo {
    private String token;

    public String getToken() {
        return token;
    }
}
