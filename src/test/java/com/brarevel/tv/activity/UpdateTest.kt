/*
 * Tests the update offer made from the login screen. offered clicks the update button, waits for
 * the dialog fragment, and returns the activity with the dialog's view. The tests cover a full
 * download, a partial progress report followed by a click on later, and an installed version that
 * is already current.
 */
package com.brarevel.tv.activity

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.brarevel.tv.AppTest
import com.brarevel.tv.R
import com.dorrora.common.utils.DpUtil
import com.dorrora.common.widget.NumberProgressBar
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class UpdateTest : AppTest() {
    /**
     * Null while no fragment has this tag; the tests use that to detect the dialog closing.
     */
    private fun LoginActivity.updateDialog() = supportFragmentManager.findFragmentByTag("UpdateDialogFragment") as DialogFragment?

    private fun offered(): Pair<LoginActivity, View> {
        val login = start<LoginActivity>().get()
        login.v.btnUpdate.performClick()
        waitUntil { login.updateDialog() != null }
        return login to login.updateDialog()!!.requireView()
    }

    @Test
    fun updateNowDownloadsTheApkFillingTheBarThenCloses() {
        val (login, dialog) = offered()
        // The dialog is 500 dp wide.
        assertEquals(DpUtil.dp2px(500), dialog.rootView.width)
        assertTrue(dialog.findViewById<TextView>(R.id.tvContent).text.startsWith("1. 车辆较多时地图聚合显示更流畅\n2. "))
        val bar = dialog.findViewById<NumberProgressBar>(R.id.nbpProgress)
        // Update now hides later and shows the bar, and the dialog closes itself when the download
        // ends.
        dialog.findViewById<View>(R.id.btnUpdateNow).performClick()
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.btnUpdateLater).visibility)
        assertEquals(View.VISIBLE, bar.visibility)
        waitUntil { login.updateDialog() == null }
        assertEquals(100, bar.progress)
        val app = RuntimeEnvironment.getApplication()
        // The download is written to filesDir as the app name plus .apk and is 4096 bytes long.
        assertEquals(4096L, File(app.filesDir, app.getString(R.string.app_name) + ".apk").length())
    }

    @Test
    fun partialProgressShowsItsPercentageAndLaterCloses() {
        val (login, dialog) = offered()
        // Progress is the downloaded part of the total in percent: 1024 of 4096 gives 25.
        login.listenerAdapter.downloading(4096, 1024)
        assertEquals(25, dialog.findViewById<NumberProgressBar>(R.id.nbpProgress).progress)
        assertTrue(login.updateDialog()!!.isAdded)
        dialog.findViewById<View>(R.id.btnUpdateLater).performClick()
        waitUntil { login.updateDialog() == null }
    }

    @Test
    fun latestVersionToastsInsteadOfOffering() {
        val app = RuntimeEnvironment.getApplication()
        // Raising the installed versionName before the screen starts makes the check find no newer
        // version.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "2.1.0"
        val login = start<LoginActivity>().get()
        login.v.btnUpdate.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("已经是最新版了", ShadowToast.getTextOfLatestToast())
        assertNull(login.updateDialog())
    }
}
