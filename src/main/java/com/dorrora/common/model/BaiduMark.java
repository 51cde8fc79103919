/*
 * Marker metadata that CarUtil turns into a JSON tag string and parses back.
 */
package com.dorrora.common.model;

public class BaiduMark {
	public  int type;
    public  int postion;
    public  Object object;
    public  String vkey;
}
