package com.brarevel.tv;

public final class BuildConfig {
    public static final String API_BASE_URL = "http://api.vendor.example/";
    public static final String APPLICATION_ID = "com.brarevel.tv";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 2000;
    public static final String VERSION_NAME = "2.0.0";
}
