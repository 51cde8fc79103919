/*
 * Carries one vehicle's live status as public fields with no logic. lng, lat and ups are boxed
 * types, so unlike the other numbers they can be null.
 */
package com.brarevel.tv.model;

import com.baidu.mapapi.model.LatLng;

/**
 * 当前车辆的实时信息展示 service.jobInfo。
 */
public class HomeTrackBean {

    public String deviceId;
    public int carIconId;
    public String vkey;
    public Double lng;
    public Double lat;
    public String carNum;
    public int speed;
    public String fromBsName;
    public int isConn;
    public String carAlias;
    public int gpsType;
    public int overspeed;
    public String pingYinName;
    public boolean isClicked;
    public Integer ups;
    public int accStatus;
    public boolean disableGps;
    public int output;
    public int dir;
    // 百度地图专用
    public LatLng bdLatLng;
    public int todayKm;
    public int mil;

}
