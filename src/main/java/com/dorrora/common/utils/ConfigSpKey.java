/*
 * Names the keys used with SharePreferenceUtil, such as the login state that BaseUser saves and
 * reloads. Each value is the literal storage key, so renaming one strands any data saved under the
 * old key.
 */
package com.dorrora.common.utils;

public interface ConfigSpKey {

    String IS_FIRST = "isFirst";
    String IS_LOGIN = "isLogin";
    String LOGIN_INFO = "loginInfo";
    String AUTHORIZATION = "authorization";
    String USER_KEY = "userKey";
    String COMPANYKEY = "company_key";
    String IS_SIMPLE = "is_simple";
    String INTERCOM_KEY ="intercom_key";
    String COMPANY_COUNT ="companyCount";
    String DEVICE_KEY ="devicekey";
    String CAR_TRACK_QUERY_INTERVAL ="car_track_query_interval";
    String MAP_MULTI_STYLE_KEY ="map_multi_style_key";
    String IS_MULTI_STYLE ="is_multi_style";
    String PAY_ORDER_ID ="pay_order_id";
    String IS_OPEN_MESSAGE ="is_open_message";

    String LANGUAGE = "language";
    String GPS_LAST_LAT = "gps_last_lat";
    String GPS_LAST_LNG = "gps_last_lng";
    String IS_OPEN_TRAFFIC ="IS_OPEN_TRAFFIC";
    String MINE ="mine";

}
