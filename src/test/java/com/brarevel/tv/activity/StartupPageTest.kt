/*
 * Tests the launcher activity: the consent dialog on first launch, the timed hand-off to login or
 * main, a relaunch over a running task, and the agreement pages. firstLaunch clears the isFirst
 * preference, checks that the package's launch intent targets StartupPageActivity, starts it, and
 * returns the activity with the dialog's view. In these tests isFirst holds the consent: agreeing
 * sets it true, and rejecting leaves it false.
 */
package com.brarevel.tv.activity

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Process
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.brarevel.tv.AppTest
import com.brarevel.tv.R
import com.dorrora.common.model.BaseUser
import com.dorrora.common.utils.SharePreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess

class StartupPageTest : AppTest() {
    /**
     * A getter, so each use fetches the preference instance again rather than holding one.
     */
    private val sp get() = SharePreferenceUtil.getInstance()
    /**
     * Fails if any activity start is still queued on the application.
     */
    private fun noneStarted() = assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

    private fun firstLaunch(): Pair<StartupPageActivity, View> {
        sp.setValue("isFirst", false)
        BaseUser.getUserInfos()
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(StartupPageActivity::class.java.name, launcher.component?.className)
        val startup = start<StartupPageActivity>(launcher).get()
        // The cast throws if no dialog was added under this tag.
        val dialog = startup.supportFragmentManager.findFragmentByTag("UserAgreementDialogFragment") as DialogFragment
        return startup to dialog.requireView()
    }

    @Test
    fun firstLaunchAgreeStoresConsentShowsSplashAndOpensLoginAfterTwoSeconds() {
        val (startup, dialog) = firstLaunch()
        dialog.findViewById<View>(R.id.btn_agree).performClick()
        assertTrue(sp.getValue("isFirst", false))
        // The splash image must be a bitmap before the timing steps begin.
        waitUntil { startup.v.screen.drawable is BitmapDrawable }
        // Nothing may start after the first advance step. LoginActivity starts after the second,
        // and the splash finishes.
        advance(1)
        noneStarted()
        advance(1)
        assertEquals(LoginActivity::class.java.name, nextStarted().component?.className)
        assertTrue(startup.isFinishing)
    }

    @Test
    fun laterLaunchSkipsTheDialogAndOpensMainWhenSignedIn() {
        signIn()
        val startup = start<StartupPageActivity>().get()
        assertNull(startup.supportFragmentManager.findFragmentByTag("UserAgreementDialogFragment"))
        advance(2)
        assertEquals(MainActivity::class.java.name, nextStarted().component?.className)
    }

    @Test
    fun relaunchOverTheRunningAppClosesAtOnceAndOpensNothing() {
        signIn()
        val again = Robolectric.buildActivity(StartupPageActivity::class.java)
        // Set before setup, so onCreate already sees the activity as not the task root, which is
        // the case when the app is already running.
        shadowOf(again.get()).setIsTaskRoot(false)
        assertTrue(again.setup().get().isFinishing)
        advance(2)
        noneStarted()
    }

    @Test
    fun rejectExitsTheAppWithoutStoringConsent() {
        val (startup, dialog) = firstLaunch()
        dialog.findViewById<View>(R.id.btn_reject).performClick()
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        assertTrue(startup.isFinishing)
        assertFalse(sp.getValue("isFirst", false))
        // Rejecting also queues no later start.
        advance(2)
        noneStarted()
    }

    @Test
    fun agreementLinksOpenTheirPagesInWebviewWithoutTitleBar() {
        val (startup, dialog) = firstLaunch()
        dialog.findViewById<View>(R.id.tv_privacy_policy).performClick()
        nextStarted().run { assertEquals("隐私政策 https://docs.example/showContent?id=51", "${getStringExtra("title")} ${getStringExtra("url")}") }
        dialog.findViewById<View>(R.id.tv_user_agreement).performClick()
        val intent = nextStarted()
        assertEquals(WebviewActivity::class.java.name, intent.component?.className)
        // Opening a link leaves the dialog shown and the startup activity alive.
        assertTrue(dialog.isShown && !startup.isFinishing)
        // The intent captured from the user agreement link starts a real WebviewActivity, which
        // loads the page and hides its title bar.
        val web = start<WebviewActivity>(intent).get()
        assertEquals("用户协议", web.findViewById<TextView>(R.id.tv_help_title).text)
        assertEquals("https://docs.example/showContent?id=50", shadowOf(web.findViewById<WebView>(R.id.web_help_content)).lastLoadedUrl)
        assertEquals(View.GONE, web.findViewById<View>(R.id.title).visibility)
    }

    @Test
    fun webviewKeepsItsTitleBarUnlessAskedToHide() {
        // The intent carries only a title, so nothing asks the page to hide its bar.
        val intent = Intent(RuntimeEnvironment.getApplication(), WebviewActivity::class.java).putExtra("title", "隐私政策")
        assertEquals(View.VISIBLE, start<WebviewActivity>(intent).get().findViewById<View>(R.id.title).visibility)
    }
}
