/*
 * Names nine event kinds as plain enum constants with no attached data.
 */
package com.dorrora.common.event

enum class EventCode {
    LOGIN_OUT,
    LOGIN_SUCCESS,
    REFRESH,
    FINISH_ACTIVITY,
    CLICK,
    PLUS,
    REFRESH_DISPATCH,
    REFRESH_CUSTOMER_CASE,
    REFRESH_CHART,
}
