/*
 * Sets up process-wide state when the app starts and exposes small device checks. onCreate stores
 * the application in a static instance, and initializes the Baidu map SDK only when
 * BaseUser.isFirst is true. It then installs global default header and footer creators for
 * SmartRefreshLayout and starts CrashHandler. The companion post function forwards an EventMessage
 * to Event.instance, so callers do not need to hold that object.
 */
package com.dorrora.common

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.telephony.TelephonyManager

import androidx.multidex.MultiDexApplication

import com.dorrora.common.event.Event
import com.dorrora.common.event.EventMessage
import com.dorrora.common.model.BaseUser
import com.dorrora.common.utils.CrashHandler
import com.baidu.mapapi.SDKInitializer
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

open class CommonApp  : MultiDexApplication() {

    companion object {
        /**
         * This is set only after super.onCreate has run, so reading it before Application.onCreate
         * throws UninitializedPropertyAccessException.
         */
        lateinit var instance: CommonApp
        fun post(eventMessage: EventMessage) {
            Event.instance.post(eventMessage)
        }
    }

    /**
     * Treats a device with no telephony radio (PHONE_TYPE_NONE) as a TV.
     */
    fun isTv(ctx: Context): Boolean {
        val tm = ctx.getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        return tm.phoneType == TelephonyManager.PHONE_TYPE_NONE
    }

    /**
     * Returns true only when both checks pass: the UI mode is not television and a telephony radio
     * exists. For example, a device in television mode that has a radio still returns false.
     */
    fun checkScreenIsPhone(ctx: Context): Boolean {
        val tm = ctx.getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        val uiModeManager = ctx.getSystemService(UI_MODE_SERVICE) as UiModeManager
        return (uiModeManager.currentModeType != Configuration.UI_MODE_TYPE_TELEVISION &&
                tm.phoneType != TelephonyManager.PHONE_TYPE_NONE)
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        //隐私权政策是否同意
        if (BaseUser.isFirst){
            //初始化百度地图SDK
            SDKInitializer.setAgreePrivacy(this, true);
            // Privacy agreement is passed before initialize. When isFirst is false, this method
            // leaves the map SDK uninitialized.
            SDKInitializer.initialize(this);
        }
        initSmartRefreshLayout()
        CrashHandler.getInstance().init(this)
        CrashHandler.getInstance().collectDeviceInfo(this)
    }

    private fun initSmartRefreshLayout() {
        // These are static defaults, so every SmartRefreshLayout created afterwards without its
        // own header or footer gets the classic ones; setting them in Application.onCreate puts
        // them in place before any layout is inflated.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
            ClassicsHeader(context)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
            ClassicsFooter(context)
        }
    }


}
