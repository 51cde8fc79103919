/*
 * Tests two parts of CommonApp: how it tells a TV from a phone by the phone radio type and the UI
 * mode, and how a posted message reaches only screens that are still alive.
 */
package com.dorrora.common

import android.app.UiModeManager
import android.content.res.Configuration
import android.telephony.TelephonyManager
import com.brarevel.tv.AppTest
import com.brarevel.tv.activity.LogoutActivity
import com.brarevel.tv.activity.MainActivity
import com.dorrora.common.event.EventCode
import com.dorrora.common.event.EventMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class CommonAppTest : AppTest() {
    @Test
    fun tvHasNoPhoneRadioAndAPhoneHasOneOutsideTelevisionMode() {
        val app = CommonApp.instance
        val radio = shadowOf(app.getSystemService(TelephonyManager::class.java))
        val uiMode = shadowOf(app.getSystemService(UiModeManager::class.java))
        // With no radio, the device counts as a TV and not as a phone. A GSM radio flips both
        // checks, and television UI mode alone makes checkScreenIsPhone false even with a radio.
        radio.setPhoneType(TelephonyManager.PHONE_TYPE_NONE)
        uiMode.setCurrentModeType(Configuration.UI_MODE_TYPE_NORMAL)
        assertTrue(app.isTv(app))
        assertFalse(app.checkScreenIsPhone(app))
        radio.setPhoneType(TelephonyManager.PHONE_TYPE_GSM)
        assertFalse(app.isTv(app))
        assertTrue(app.checkScreenIsPhone(app))
        uiMode.setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        assertFalse(app.checkScreenIsPhone(app))
    }

    @Test
    fun postedMessageReachesOpenScreensUntilTheyAreDestroyed() {
        signIn()
        val main = start<MainActivity>()
        CommonApp.post(EventMessage(EventCode.LOGIN_OUT))
        assertEquals(LogoutActivity::class.java.name, nextStarted().component?.className)
        // Once main is destroyed, the same message starts nothing.
        main.pause().stop().destroy()
        CommonApp.post(EventMessage(EventCode.LOGIN_OUT))
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
