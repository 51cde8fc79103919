/*
 * Holds fixed configuration constants and picks the API host for the current build.
 */
package com.dorrora.common.utils;

public class BaseConfig  {
	public static final String TAG = "BaseConfig";
	public static final long BAIDU_YINGYAN_SERVICE_ID = 117030;
	public static final String HAOCONNECT_SECRET_HAX = "secret=YOUR_SECRET_HERE";
	private static SharePreferenceUtil sp = SharePreferenceUtil.getInstance();

	public  static final String API_HOST_ST = "api-st.example";
	public  static final String API_HOST_LXL = "api-dev.example:9091";
	public  static final String API_HOST_JERRY = "api-dev.example:9092";
	public  static final String API_HOST_RELEASE = "api.example";//正式
	public  static final String API_HOST_PRE = "api-pre.example:9095";//预发布
	/**
	 * Debug builds use the host saved under the "API_HOST" preference, defaulting to
	 * API_HOST_JERRY; other builds always use API_HOST_RELEASE.
	 */
	public static String API_HOST(){
		return Tools.IsDebug()? sp.getValue("API_HOST",API_HOST_JERRY) : API_HOST_RELEASE;
	}
}
