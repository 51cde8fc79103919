/*
 * Drives the QR and WeChat sign-in of LoginActivity against the backend replacement while playing
 * the phone's part over plain HTTP. drawnKey decodes the QR image shown in img_qr, confirmOnPhone
 * signs in as a second account and confirms a key, and pollAnswers records the error code of every
 * poll answer. Polling runs on the Rx timer, so tests advance time to make it poll.
 */
package com.brarevel.tv.activity

import android.graphics.drawable.BitmapDrawable
import com.brarevel.tv.AppTest
import com.brarevel.tv.Backend
import com.dorrora.common.model.BaseUser
import com.google.gson.JsonObject
import com.google.gson.Gson
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.tencent.mm.opensdk.diffdev.OAuthErrCode
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class QrAndWeChatLoginTest : AppTest() {
    private fun noneStarted() = assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

    /** The key read back from the QR image in img_qr, once it differs from [old]; read as a pure code, as the finder misses some. */
    private fun drawnKey(login: LoginActivity, old: String? = null): String {
        var key: String? = null
        waitUntil {
            val bmp = (login.v.imgQr.drawable as? BitmapDrawable)?.bitmap ?: return@waitUntil false
            val px = IntArray(bmp.width * bmp.height).also { bmp.getPixels(it, 0, bmp.width, 0, 0, bmp.width, bmp.height) }
            // A failed decode yields null, so waitUntil simply tries again after the next looper
            // pass.
            key = runCatching { QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bmp.width, bmp.height, px))), mapOf(DecodeHintType.PURE_BARCODE to true)).text }.getOrNull()
            // Waiting for a key other than old lets a test see the renewed key rather than the one
            // still shown.
            key != null && key != old
        }
        return key!!
    }

    private fun phone(path: String, token: String? = null): JsonObject {
        val c = URL("http://127.0.0.1:${Backend.port}/$path").openConnection() as HttpURLConnection
        token?.let { c.setRequestProperty("Authorization", it) }
        // The reply is parsed as a generic JSON object, so tests read fields by name.
        return c.inputStream.reader().use { Gson().fromJson(it, JsonObject::class.java) }
    }

    /** The phone app of 13800000002 scans and confirms [key]. */
    private fun confirmOnPhone(key: String) {
        val login = phone("User/login?mobile=13800000002&password=2121d81000784cbd8761223a18abdfeb&type=1")
        // errorCode 0 is required here, so a rejected confirmation fails at this point rather than
        // later in the activity.
        assertEquals(0, phone("User/confirmQrKey?qrKey=$key", login.getAsJsonObject("extraInfo")["token"].asString)["errorCode"].asInt)
    }

    /**
     * observeForever records without a lifecycle owner; codes accumulate in arrival order.
     */
    private fun pollAnswers(login: LoginActivity) = mutableListOf<Int>().also { codes -> login.vm.mUserLoginData.observeForever { codes += it.errorCode } }

    @Test
    fun qrKeyConfirmedOnThePhoneSignsInAfterSilentWaiting() {
        val login = start<LoginActivity>().get()
        val answers = pollAnswers(login)
        val key = drawnKey(login)
        advance(5)
        login.vm.qrLogin("unknown-key", false)
        waitUntil { answers.size == 2 }
        // One timed poll of the unconfirmed key and one manual poll of an unknown key answer on
        // other threads, so they are compared as a set; neither may toast or start anything.
        assertEquals(setOf(103, 126), answers.toSet())
        assertNull(ShadowToast.getTextOfLatestToast())
        noneStarted()
        confirmOnPhone(key)
        // Once the phone has confirmed, the next timed poll signs in and opens main as the
        // confirming account.
        advance(5)
        assertEquals(MainActivity::class.java.name, nextStarted().component?.className)
        assertEquals("uk-hz-dispatch", BaseUser.userKey)
        assertTrue(login.isFinishing)
    }

    @Test
    fun renewedKeyIsDrawnAndPolledInsteadOfTheOldOne() {
        val login = start<LoginActivity>().get()
        val answers = pollAnswers(login)
        val old = drawnKey(login)
        login.v.btnAzx.performClick()
        val key = drawnKey(login, old)
        confirmOnPhone(old)
        advance(5)
        waitUntil { answers.isNotEmpty() }
        // After btnAzx the poll asks only about the new key: confirming the old one yields a
        // single 103, the code an unconfirmed key got above.
        assertEquals(listOf(103), answers)
        confirmOnPhone(key)
        advance(5)
        assertEquals(MainActivity::class.java.name, nextStarted().component?.className)
    }

    @Test
    fun weChatShowsItsImageAndARefusedSignInStaysOnLogin() {
        val login = start<LoginActivity>().get()
        drawnKey(login)
        val qr = (login.v.imgQr.drawable as BitmapDrawable).bitmap
        login.v.btnWx.performClick()
        // The WeChat image must replace the QR bitmap and be 256 pixels wide.
        waitUntil { (login.v.imgQr.drawable as? BitmapDrawable)?.bitmap.let { it != null && it !== qr && it.width == 256 } }
        login.onAuthFinish(OAuthErrCode.WechatAuth_Err_OK, "wx-auth-code")
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        // A successful auth with a code still ends on this toast, with no activity started and no
        // token stored.
        assertEquals("微信登录不可用", ShadowToast.getTextOfLatestToast())
        noneStarted()
        assertFalse(login.isFinishing)
        assertEquals("", BaseUser.authorization)
    }

    @Test
    fun weChatStopsTheQrPollAndReportsAScanWithoutCode() {
        val login = start<LoginActivity>().get()
        val answers = pollAnswers(login)
        val key = drawnKey(login)
        login.v.btnWx.performClick()
        confirmOnPhone(key)
        advance(10)
        Thread.sleep(500)
        advance(0)
        // Ten seconds of timer, a real pause for any request in flight and another looper pass
        // produce no poll answer although the key was confirmed, so WeChat stopped the QR poll.
        assertEquals(emptyList<Int>(), answers)
        noneStarted()
        login.onAuthFinish(OAuthErrCode.WechatAuth_Err_Cancel, null)
        // A cancel without a code must toast straight away, with no looper pass in between.
        assertEquals("微信扫码异常", ShadowToast.getTextOfLatestToast())
    }
}
