/*
 * Sends real requests through the view models to the local backend and checks what the network
 * layer adds. That covers token and headers, logging under the "dorrora" tag, a session cookie
 * kept across restartNetwork, toasts and a loading dialog on failure, the release base URL, and
 * ErrorUtil's mapping of exceptions. Results are read from each view model's LiveData once a value
 * has arrived.
 */
package com.dorrora.common.net

import android.content.pm.ApplicationInfo
import androidx.lifecycle.MutableLiveData
import com.brarevel.tv.AppTest
import com.brarevel.tv.Backend
import com.brarevel.tv.activity.LoginActivity
import com.brarevel.tv.vm.LoginVm
import com.brarevel.tv.vm.MainVm
import com.brarevel.tv.vm.StartupPageVm
import com.dorrora.common.CommonApp
import com.dorrora.common.dialog.LoadingDialog
import com.dorrora.common.model.BaseUser
import com.dorrora.common.net.error.ErrorUtil
import com.dorrora.common.net.retrofit.RetrofitManager
import java.io.IOException
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import retrofit2.HttpException
import retrofit2.Response

class RequestTest : AppTest() {
    /**
     * Waits until the LiveData holds a value and returns it, so each check sees the finished
     * request rather than the empty initial state.
     */
    private fun <T> MutableLiveData<T>.answer() = also { waitUntil { value != null } }.value!!

    private fun myInfo() = MainVm().apply { getMyInfo(false) }.mUserInfoData.answer()

    @Test
    fun signedInRequestsCarryTokenAndAppHeadersAndAreLogged() {
        signIn()
        assertEquals("13800000001", myInfo().results.mobile)
        val url = "http://127.0.0.1:${Backend.port}/User/getMyInfo"
        // Request and response are both logged under "dorrora". The response line starts with
        // status, method and URL and includes the body.
        val logs = ShadowLog.getLogsForTag("dorrora").map { it.msg }
        assertTrue(logs.contains("--> GET $url"))
        assertTrue(logs.any { it.startsWith("<-- 200 GET $url") && it.contains("\"mobile\":\"13800000001\"") })

        val home = MainVm().apply { carHome(false) }.mHomeData.answer()
        assertEquals(0, home.errorCode)
        val splash = StartupPageVm().apply { splashScreenGetBgImage(false) }.mSplashPageData.answer()
        assertEquals(1, splash.results.deviceType)
        val app = CommonApp.instance
        // Sets the package's versionName before the version check. The expected answer is success
        // with null results.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "2.1.0"
        val version = LoginVm().apply { versionCheckVersion(false) }.mVersionData.answer()
        assertEquals(0, version.errorCode)
        assertNull(version.results)

        // An unknown token makes the backend answer 401. It arrives as the errorCode of a normal
        // result, not as an error.
        BaseUser.authorization = "not-a-token"
        assertEquals(401, myInfo().errorCode)
    }

    @Test
    fun sessionCookieSurvivesARestartAndStandsInForAMissingToken() {
        signIn()
        // The network stack is rebuilt and the token emptied, yet the request still succeeds. So
        // the session cookie from sign-in must be kept where the restart does not drop it.
        restartNetwork()
        BaseUser.authorization = ""
        assertEquals("13800000001", myInfo().results.mobile)
    }

    @Test
    fun failedRequestIsToastedOnlyWhenStartedWithLoadingWhichFollowsIt() {
        // Points the client at a path prefix where every call answers 404.
        restartNetwork("127.0.0.1:${Backend.port}/gone")
        val login = start<LoginActivity>()
        val vm = login.get().vm
        // LoginActivity's own startup request fails. Its error carries code 404 with show true,
        // and its toast text is the HTTP exception's message.
        waitUntil { vm.errorData.value != null }
        assertEquals(listOf(404, true), vm.errorData.value!!.let { listOf(it.code, it.show) })
        assertEquals("HTTP 404 Not Found", ShadowToast.getTextOfLatestToast())

        val toasts = ShadowToast.shownToastCount()
        // btnAzx starts a request with loading. A LoadingDialog shows, closes once the request
        // fails, and exactly one more toast appears.
        login.get().v.btnAzx.performClick()
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading is LoadingDialog && loading.isShowing)
        waitUntil { !loading.isShowing }
        assertEquals(toasts + 1, ShadowToast.shownToastCount())

        val before = vm.errorData.value
        // btnUpdate starts a request without loading. Its error comes with show false, no new
        // dialog opens and the toast count stays the same.
        login.get().v.btnUpdate.performClick()
        waitUntil { vm.errorData.value !== before }
        assertFalse(vm.errorData.value!!.show)
        assertSame(loading, ShadowDialog.getLatestDialog())
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        login.pause().stop().destroy()
    }

    @Test
    fun releaseBuildCallsTheReleaseHostOverHttps() {
        // Clearing FLAG_DEBUGGABLE makes the app look like a release build. The network is
        // restarted after the change, so the base URL checked is the one built under the new flag.
        CommonApp.instance.applicationInfo.run { flags = flags and ApplicationInfo.FLAG_DEBUGGABLE.inv() }
        restartNetwork()
        assertEquals("https://api.example/", RetrofitManager.getRetrofit().baseUrl().toString())
    }

    @Test
    fun errorKeepsHttpCodeAndRequestIndexAndFallsBackToAMessage() {
        // An HttpException 500 at request index 2 keeps both numbers. An IOException has no HTTP
        // code, so code is 0 and errMsg is the fixed "network request failed, please retry" text.
        val http = ErrorUtil.getError(2, HttpException(Response.error<Any>(500, "".toResponseBody())))
        assertEquals(listOf(2, 500), listOf(http.index, http.code))
        val offline = ErrorUtil.getError(IOException())
        assertEquals(0, offline.code)
        assertEquals("网络请求失败，请重试", offline.errMsg)
    }
}
