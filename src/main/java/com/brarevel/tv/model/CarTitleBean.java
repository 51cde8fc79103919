/*
 * Holds title-bar fleet statistics as public fields with no behaviour: group and vehicle counts,
 * average speed, a total, a query interval, job locations, and car group settings.
 */
package com.brarevel.tv.model;

import java.util.List;

/**
 * 标题栏车辆统计。
 */
public class CarTitleBean {

    // 车组总数
    public int totalQty;

    // 车辆总数
    public String carNum;

    // 平均速度
    public double avgSpeed;

    // 总里程
    public double totalPrice;

    public String queryInterval;

    // 在线车辆数(离线时间在3小时内)
    public int drivingNum;

    // 离线车辆
    public int offNum;

    // 停车车辆
    public int stopNum;

    // 静止车辆(离线时间小于3小时)
    public int clusterNum;

    // 超速车辆
    public int overSpeedNum;

    /**
     * Entries compare by value through JobLocationBean.equals.
     */
    public List<JobLocationBean> jobLocation;

    public int carIconId;

    public int carGroupId;

    public String carGroupName;
    public int isShowCarGroup;
    public int accountType;
}
