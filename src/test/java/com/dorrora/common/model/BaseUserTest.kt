/*
 * Checks that a login stored by saveLoginInfo is rebuilt into the BaseUser statics by
 * getUserInfos, and that Logout erases it. restored() wipes the statics first, so every assertion
 * reads from storage rather than from memory. All three saveLoginInfo forms are covered: user JSON
 * with separate token JSON, a full server answer with two flags, and a User object.
 */
package com.dorrora.common.model

import com.brarevel.tv.AppTest
import com.dorrora.common.ext.getAccountCompanyKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class BaseUserTest : AppTest() {
    /** What a new process sees: the statics gone, then read back from the stored login. */
    private fun restored(): BaseUser {
        // All three statics are cleared because any one left set would let an assertion pass from
        // memory instead of from the stored login.
        BaseUser.currentUser = null
        BaseUser.authorization = ""
        BaseUser.userKey = null
        return BaseUser.getUserInfos()
    }

    /**
     * Waits up to 5 s for the company-key flow to emit the wanted value and throws a timeout
     * otherwise. first{} skips any earlier emissions.
     */
    private fun storedCompanyKey(want: String) = runBlocking { withTimeout(5000) { getAccountCompanyKey().first { it == want } } }

    @Test
    fun signedInLoginIsRestoredWithItsCompanyKeyAndLogoutForgetsIt() {
        // Confirms the stored company key starts empty, so the later wait for the signed-in key
        // cannot pass on a value left by an earlier test.
        storedCompanyKey("")
        signIn()
        val token = BaseUser.authorization
        assertTrue(restored().isLogin)
        assertEquals(token, BaseUser.authorization)
        assertEquals("uk-hz-trial", BaseUser.userKey)
        assertEquals("13800000001", BaseUser.currentUser.mobile)
        // Signing in must store this company key; the wait fails if it never appears.
        storedCompanyKey("ck-hz-7e3f5b2d")

        // Logout clears the token at once. The restore after it shows nothing of the login is
        // left: an empty token and user key, and no mobile.
        BaseUser.getUserInfos().Logout()
        assertEquals("", BaseUser.authorization)
        assertFalse(restored().isLogin)
        assertEquals("", BaseUser.authorization)
        assertEquals("", BaseUser.userKey)
        // currentUser is read without a null check, so the restored object is expected to exist
        // with only its fields empty.
        assertNull(BaseUser.currentUser.mobile)
    }

    @Test
    fun stringFormSavesUserAndTokenAndSetVauleChangesOnlyKnownFields() {
        val user = BaseUser.getUserInfos()
        // A user string that is not JSON leaves no login, even with a valid token beside it.
        user.saveLoginInfo("not json", """{"token":"t-0"}""")
        assertFalse(restored().isLogin)

        user.saveLoginInfo("""{"userKey":"uk-1","mobile":"139","accountType":2,"isSimple":1,"companyCount":3,"mapStyle":"dark"}""", """{"token":"t-1"}""")
        // setValue changes only the fields it knows. accountType and mobile change, while nickname
        // is ignored and stays null.
        user.setValue("accountType", 13)
        user.setValue("mobile", "138")
        user.setValue("nickname", "ignored")
        assertTrue(restored().isLogin)
        // userKey, mapStyle, isSimple and companyCount are also copied out of the user JSON into
        // top-level statics.
        assertEquals(listOf("t-1", "uk-1", "dark"), listOf(BaseUser.authorization, BaseUser.userKey, BaseUser.mapStyleKey))
        assertEquals(listOf(1, 3), listOf(BaseUser.isSimple, BaseUser.companyCount))
        assertEquals(13, BaseUser.currentUser.accountType)
        assertEquals("138", BaseUser.currentUser.mobile)
        assertNull(BaseUser.currentUser.nickname)
    }

    @Test
    fun serverAnswerFormKeepsTheTokenUnlessAskedAndPlainFormStoresTheObject() {
        val user = BaseUser.getUserInfos()
        // The server answer carries the token in extraInfo and the user in results. mapStyle holds
        // the text "null".
        val answer = { token: String -> """{"errorCode":0,"extraInfo":{"token":"$token"},
            "results":{"userKey":"uk-2","mobile":"137","isMultiStyle":1,"mapStyle":"null"}}""" }
        user.saveLoginInfo(answer("t-2"), true, true)
        user.saveLoginInfo(answer("t-3"), true, false)
        assertTrue(restored().isLogin)
        // The text "null" for mapStyle is read back as an empty key.
        assertEquals(listOf("t-2", "uk-2", ""), listOf(BaseUser.authorization, BaseUser.userKey, BaseUser.mapStyleKey))
        assertEquals(1, BaseUser.isMultiStyle)
        assertEquals("137", BaseUser.currentUser.mobile)

        // The object form, with both flags false, stores the User as given and replaces the mobile
        // and type from the earlier answer.
        user.saveLoginInfo(User().apply { mobile = "136"; accountType = 9 }, false, false)
        restored()
        assertEquals(9, BaseUser.currentUser.accountType)
        assertEquals("136", BaseUser.currentUser.mobile)
    }
}
