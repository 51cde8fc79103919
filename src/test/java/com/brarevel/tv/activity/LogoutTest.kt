/*
 * Checks both buttons of LogoutActivity after a real sign-in: confirming must wipe the stored
 * login and restart at LoginActivity in a cleared task, while cancelling must only close the
 * screen and keep the login.
 */
package com.brarevel.tv.activity

import android.content.Intent
import com.brarevel.tv.AppTest
import com.dorrora.common.model.BaseUser
import com.dorrora.common.utils.SharePreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment

class LogoutTest : AppTest() {
    @Test
    fun sureClearsTheStoredLoginClosesEveryScreenAndOpensLoginInANewTask() {
        signIn()
        val main = start<MainActivity>()
        val logout = start<LogoutActivity>()
        logout.get().v.btnSure.performClick()
        val login = nextStarted()
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        // The flags must be exactly new-task plus clear-task; any extra flag fails this check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, login.flags)
        // Both screens must be finishing, so confirming closes main as well as the logout screen
        // itself.
        assertTrue(logout.get().isFinishing && main.get().isFinishing)
        val sp = SharePreferenceUtil.getInstance()
        assertFalse(sp.getValue("isLogin", true))
        assertEquals("", sp.getValue("loginInfo", ""))
        // authorization is read only after getUserInfos runs again, so it has to be empty after
        // that call too, not just in the statics.
        BaseUser.getUserInfos()
        assertEquals("", BaseUser.authorization)
    }

    @Test
    fun cancelReturnsAndKeepsTheLogin() {
        signIn()
        val logout = start<LogoutActivity>()
        logout.get().v.btnCancel.performClick()
        assertTrue(logout.get().isFinishing)
        // Cancel must start nothing, so the queue of started activities is still empty.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertTrue(SharePreferenceUtil.getInstance().getValue("isLogin", false))
    }
}
