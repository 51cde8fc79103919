package com.brarevel.tv.model;

import com.baidu.mapapi.model.LatLng;

/**
 * currentLitre is a boxed Double and may be null, unlike litre, which is a primitive that defaults
 * to 0. Check currentLitre before unboxing it.
 */
public class CarLbsLogBean {

    public double lat;
    public double lng;
    public String gpsTime; //轨迹时间点
    public int speed; // 速度点
    public int mil; //里程，单位米
    public boolean disableGps;
    public Double currentLitre; //当前油量
    public double litre; //当前平板剩余油量
    public int dir; //方向
    public int ups;  //原始电瓶电压
    public int isConn;
    public String address;
    public LatLng bdLatLng; //百度地图经纬度
    public String id; //行程ID
    public String fromTime; //行程开始时间
    public String toTime; //行程结束时间
    public int isShowStopMark; //是否是停留的起始点 停车点 终点 是显示的Mark 而其他的点不显示
    public String stopTime; //停车点的停车时间
    public String stopTimes; //停车时间的天小时分钟
    public int overSpeedLevel; // 超速等级
    //0：超速001~015，1：超速015~030，2：超速030~050
    public int accStatus; //ACC状态
    public int stayTimes; //停留时间
    public String stayTimesStr; //停留时间
}
