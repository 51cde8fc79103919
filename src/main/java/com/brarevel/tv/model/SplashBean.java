/*
 * Plain public fields for splash data with no behaviour.
 */
package com.brarevel.tv.model;

public class SplashBean {

    public int id;
    public String version;
    public int deviceType;
    public String modelType;
    public String bpUrl;
}
