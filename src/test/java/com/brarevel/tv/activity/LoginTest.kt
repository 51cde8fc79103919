/*
 * Checks two sign-in paths of LoginActivity against the backend replacement: the trial button must
 * open MainActivity with a token, user key and company loaded, and a wrong password must surface
 * the server's message as a toast.
 */
package com.brarevel.tv.activity

import com.brarevel.tv.AppTest
import com.dorrora.common.model.BaseUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class LoginTest : AppTest() {
    @Test
    fun trialAccountSignsInAndOpensMain() {
        val login = start<LoginActivity>()
        login.get().v.btnTy.performClick()
        assertEquals(MainActivity::class.java.name, nextStarted().component?.className)
        assertTrue(BaseUser.authorization.isNotEmpty())
        assertEquals("uk-hz-trial", BaseUser.getUserInfos().let { BaseUser.userKey })
        assertEquals("示例物流（杭州）有限公司", BaseUser.currentUser.company)
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        val login = start<LoginActivity>()
        login.get().vm.login("13800000001", "654321", false)
        // The toast follows an answer that arrives on another thread, so the looper has to run
        // until it appears.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())
    }
}
