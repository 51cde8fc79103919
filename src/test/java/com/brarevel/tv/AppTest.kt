package com.brarevel.tv

import android.app.Activity
import android.content.Intent
import android.os.Looper
import backend.BackendServer
import com.brarevel.tv.activity.LoginActivity
import com.brarevel.tv.activity.MainActivity
import com.dorrora.common.CommonApp
import com.dorrora.common.model.BaseUser
import com.dorrora.common.net.retrofit.RetrofitManager
import com.dorrora.common.utils.SharePreferenceUtil
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.nio.file.Paths
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment

/** The backend replacement, started once per Robolectric sandbox. */
object Backend {
    val port: Int by lazy { BackendServer.start(0, Paths.get("stubs/server/data.json")).port() }
}

/**
 * Base of the app's tests, each a fresh start: the app points at the backend replacement through
 * its API_HOST setting, the agreement is accepted, nobody is signed in (no token, no cookie), and
 * Rx timers run on [time].
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val time = TestScheduler()

    @Before
    fun freshApp() {
        RxJavaPlugins.setComputationSchedulerHandler { time }
        SharePreferenceUtil.getInstance().setValue("isFirst", true)
        // Preferences are new in every test, BaseUser's statics are not.
        BaseUser.currentUser = null
        BaseUser.getUserInfos()
        restartNetwork()
    }

    /** What a new process does: RetrofitManager built again over this app's preferences (host, cookies). */
    fun restartNetwork(host: String = "127.0.0.1:${Backend.port}") {
        SharePreferenceUtil.getInstance().setValue("API_HOST", host)
        val jar = PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(CommonApp.instance))
        mapOf("cookieJar" to jar, "mRetrofit" to null).forEach { (name, value) ->
            RetrofitManager::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, value)
        }
    }

    @After
    fun forgetSubscribers() {
        RxJavaPlugins.reset()
        val field = EventBus::class.java.getDeclaredField("typesBySubscriber")
        field.isAccessible = true
        (field.get(EventBus.getDefault()) as Map<*, *>).keys.toList().forEach { EventBus.getDefault().unregister(it) }
    }

    /** Runs the main looper until [condition] holds (requests answer on other threads). */
    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Moves the Rx timers on, then lets the main looper run what they posted. */
    fun advance(seconds: Long) {
        time.advanceTimeBy(seconds, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The next activity the app started, waiting for it. */
    fun nextStarted(): Intent {
        var intent: Intent? = null
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.also { intent = it } != null }
        return intent!!
    }

    /** Signs in the way LoginActivity does (login, then the user's info) and leaves it. */
    fun signIn(mobile: String = "13800000001", password: String = "123456") {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup()
        login.get().vm.login(mobile, password, false)
        while (nextStarted().component?.className != MainActivity::class.java.name) Unit
        login.pause().stop().destroy()
    }

    inline fun <reified A : Activity> start(intent: Intent? = null) =
        Robolectric.buildActivity(A::class.java, intent).setup()
}
