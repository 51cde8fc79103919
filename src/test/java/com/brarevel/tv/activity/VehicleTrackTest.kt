/*
 * Tests the vehicle track screen for one car. It covers today's figures, route and date list,
 * picking another day, point-to-point playback with the centre and left/right keys, and the
 * playback speeds. open keeps the controller in track so close can destroy it after every test,
 * and openToday waits until the route polyline exists. Helpers read the map's markers and
 * polylines, step the main looper task by task to time playback, and send key events to the
 * activity.
 */
package com.brarevel.tv.activity

import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.KeyEvent.ACTION_DOWN
import android.view.KeyEvent.ACTION_UP
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.brarevel.tv.AppTest
import com.brarevel.tv.R
import com.brarevel.tv.dialog.DoubleSpeedDialogFragment
import com.dorrora.common.model.BaseUser
import com.dorrora.common.utils.DpUtil
import com.dorrora.common.utils.Utils
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.LocalDate
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

class VehicleTrackTest : AppTest() {
    /**
     * Set by open. close checks isInitialized because a test can fail before the screen is opened.
     */
    private lateinit var track: ActivityController<VehicleTrackActivity>
    private val v get() = track.get().v
    private val map: BaiduMap get() = v.bmapView.map

    private fun open() {
        track = start(Intent(RuntimeEnvironment.getApplication(), VehicleTrackActivity::class.java)
            .putExtra("vkey", "vk-hz-01").putExtra("deviceId", "860000000000101"))
    }

    private fun openToday() {
        signIn()
        open()
        waitUntil { route().isNotEmpty() }
    }

    @After
    fun close() {
        if (::track.isInitialized) track.pause().stop().destroy()
    }

    /**
     * ISO yyyy-MM-dd text of the day, which matches the date part of the screen's time fields.
     */
    private fun day(daysAgo: Long) = LocalDate.now().minusDays(daysAgo).toString()
    /**
     * The bounds span the whole globe, so every marker on the map is returned.
     */
    private fun markers(): List<Marker> =
        map.getMarkersInBounds(LatLngBounds.Builder().include(LatLng(-90.0, -180.0)).include(LatLng(90.0, 180.0)).build())
    /**
     * Reads the map's private overlays list by reflection and keeps only the polylines.
     * getDeclaredField throws if the map class has no field by that name.
     */
    private fun route() = BaiduMap::class.java.getDeclaredField("overlays").apply { isAccessible = true }
        .get(map).let { it as List<*> }.filterIsInstance<Polyline>()
    private fun icon(m: Marker) = shadowOf(m.icon.bitmap).createdFromResId
    /**
     * Uses Locale.US so the decimal mark is a dot whatever the default locale. The address texts
     * begin with this form.
     */
    private fun place(p: LatLng) = String.format(Locale.US, "lat %.5f, lng %.5f", p.latitude, p.longitude)
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the looper task by task until the seek bar shows [progress]: the ms taken (+15 ms frame a segment). */
    private fun playTo(progress: Int): Double {
        val looper = shadowOf(Looper.getMainLooper())
        val t0 = SystemClock.uptimeMillis()
        // runOneTask moves the clock to each task's time. The check fails the test if the queue
        // runs dry before the bar reaches the target, instead of looping forever.
        while (v.seekBar.progress != progress) looper.runOneTask().also { check(looper.nextScheduledTaskTime > Duration.ZERO) }
        return (SystemClock.uptimeMillis() - t0).toDouble()
    }

    /** A D-pad left on the date list: the app lets it pass, the framework moves the focus. */
    private fun dayBefore() {
        press(KeyEvent.KEYCODE_DPAD_LEFT)
        v.rvDate.findFocus().focusSearch(View.FOCUS_LEFT).requestFocus()
        shadowOf(Looper.getMainLooper()).idle()
    }
    /**
     * Sends a down and then an up by default, straight to the activity's dispatchKeyEvent.
     */
    private fun press(code: Int, vararg actions: Int = intArrayOf(ACTION_DOWN, ACTION_UP)) =
        actions.forEach { track.get().dispatchKeyEvent(KeyEvent(it, code)) }

    @Test
    fun todaysTrackShowsItsFiguresRouteAndDays() {
        openToday()
        val today = day(0)
        assertEquals(listOf("浙A3K521", "45.4km/h", "0km/h", "$today 08:00:00", "$today 08:00:00", "$today 08:10:00", "10分0秒"),
            listOf(v.tvCarNum, v.tvSpeed, v.tvCurrentSpeed, v.tvTime, v.tvStartTime, v.tvEndTime, v.tvDuration).map { it.text.toString() })
        val line = route().single()
        val first = Utils.gpsConverter(LatLng(30.2741, 120.1551))
        val last = Utils.gpsConverter(LatLng(30.247, 120.21))
        // The route has sixteen points; the first and last equal the raw start and end coordinates
        // after gpsConverter.
        assertEquals(listOf(16, first, last), listOf(line.points.size, line.points[0], line.points[15]))
        val (purple, pink, red) = listOf("#7D3AFF", "#EE17EE", "#F30747").map(Color::parseColor)
        // There is one colour per point, 16 in all: seven purple, then pink, red, pink, then six
        // purple.
        assertEquals(List(7) { purple } + listOf(pink, red, pink) + List(6) { purple }, line.colorsValues)
        // The markers come back in the order car, start, end. The car sits on the first point with
        // the stopped truck icon.
        val (car, start, end) = markers()
        assertEquals(listOf(first, first, last), listOf(car, start, end).map { it.position })
        assertEquals(listOf(R.drawable.truck_stop, R.mipmap.icon_start, R.mipmap.icon_end), listOf(car, start, end).map(::icon))
        assertTrue(v.tvStartPlace.text.startsWith(place(first)))
        assertTrue(v.tvEndPlace.text.startsWith(place(last)))
        assertTrue(v.tvAddress.text.startsWith(place(first)))
        // The date list has thirty days, with today last at position 29.
        assertEquals(30, v.rvDate.adapter!!.itemCount)
        val label = (v.rvDate.findViewHolderForAdapterPosition(29)!!.itemView as TextView).text
        assertEquals(SimpleDateFormat("MM月dd日", Locale.CHINA).format(Date()), label)
    }

    @Test
    fun pickingADayReloadsItAndADayWithoutTrackClearsTheMap() {
        openToday()
        // Up moves focus to the date list, one left lands on yesterday, and centre loads that day.
        // Its start time confirms the reload.
        press(KeyEvent.KEYCODE_DPAD_UP)
        dayBefore()
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        waitUntil { v.tvStartTime.text == "${day(1)} 08:00:00" }
        assertEquals(3, markers().size)
        assertEquals(1, route().size)
        press(KeyEvent.KEYCODE_DPAD_UP)
        // Two more lefts reach a day with no track, which clears every marker and the route.
        repeat(2) { dayBefore() }
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        waitUntil { markers().isEmpty() }
        assertEquals(0, route().size)
    }

    @Test
    fun centrePlaysAndPausesTheCarPointToPoint() {
        openToday()
        val p = route().single().points
        val car = markers()[0]
        // Centre starts playback: the play icon hides, the map zooms to 18, and the bar starts at
        // 1, counting the 16 points from one.
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(View.GONE, v.imgPlay.visibility)
        assertEquals(18f, map.mapStatus.zoom)
        assertEquals(1, v.seekBar.progress)
        // At the default pace the step from point 1 to point 2 takes 900 ms, within 20.
        assertEquals(900.0, playTo(2), 20.0)
        assertEquals(p[1], car.position)
        assertEquals(listOf("2", "${day(0)} 08:00:30", "22km/h"), listOf(v.seekBar.progress.toString(), v.tvTime.text, v.tvCurrentSpeed.text).map { it.toString() })
        assertEquals(R.drawable.truck_running, icon(car))
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(View.VISIBLE, v.imgPlay.visibility)
        // While paused, two seconds of looper time move nothing.
        idle(2000)
        assertEquals(p[1], car.position)
        assertEquals(2, v.seekBar.progress)
    }

    @Test
    fun playbackStopsAtTheEndWhereAStepBackResumesAndTheNextPlayStartsFromTheFirstPoint() {
        openToday()
        val p = route().single().points
        val car = markers()[0]
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        playTo(16)
        // At point 16 playback stops by itself and the play icon returns.
        idle(900)
        assertEquals(View.VISIBLE, v.imgPlay.visibility)
        assertEquals(p[15], car.position)
        assertEquals(16, v.seekBar.progress)
        // Left at the end steps the car back to point 15 and resumes playback with the bar still
        // on 16. 900 ms later playback stops again.
        press(KeyEvent.KEYCODE_DPAD_LEFT)
        assertEquals(View.GONE, v.imgPlay.visibility)
        assertEquals(p[14], car.position)
        assertEquals(16, v.seekBar.progress)
        idle(900)
        assertEquals(View.VISIBLE, v.imgPlay.visibility)
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(View.GONE, v.imgPlay.visibility)
        assertEquals(p[0], car.position)
        assertEquals(1, v.seekBar.progress)
    }

    @Test
    fun leftAndRightStepOnePointAPressAndResumePlayback() {
        openToday()
        val p = route().single().points
        val car = markers()[0]
        // Right at the start steps to point 2 and starts playback.
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals(p[1], car.position)
        assertEquals(2, v.seekBar.progress)
        assertEquals(View.GONE, v.imgPlay.visibility)
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        // After centre, left leaves the car on point 2 with the bar on 2 and playback running.
        press(KeyEvent.KEYCODE_DPAD_LEFT)
        assertEquals(p[1], car.position)
        assertEquals(2, v.seekBar.progress)
        assertEquals(View.GONE, v.imgPlay.visibility)
    }

    @Test
    fun downOpensTheSpeedsAndTheChosenOneSetsThePace() {
        openToday()
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = track.get().supportFragmentManager.fragments.filterIsInstance<DoubleSpeedDialogFragment>().single()
        val speeds = dialog.dialog!!.findViewById<ViewGroup>(R.id.rv_speed)
        fun choose(i: Int) = speeds.getChildAt(i).run { requestFocus(); performClick() }
        // The speed dialog spans the display width and is 160 dp tall.
        assertEquals(listOf(speeds.resources.displayMetrics.widthPixels, DpUtil.dp2px(160)), speeds.rootView.run { listOf(width, height) })
        assertTrue(speeds.height > 0)
        assertEquals(listOf("1X", "2X", "4X", "8X", "16X", "32X", "64X"),
            (0 until speeds.childCount).map { (speeds.getChildAt(it).findViewById<TextView>(R.id.tv_key)).text.toString() })
        choose(0)
        // 1X steps one point in 600 ms, faster than the 900 ms default pace.
        assertEquals(600.0, playTo(2), 20.0)
        choose(6)
        // After choosing 64X, the step already under way still takes 600 ms. Only the next step
        // uses the new pace, 150 ms.
        assertEquals(600.0, playTo(3), 20.0)
        assertEquals(150.0, playTo(4), 20.0)
    }

    @Test
    fun companyChangedRefreshesTheUserAndRestartsMain() {
        signIn()
        // A wrong key is planted after signIn. Opening the track screen must toast, store the
        // refreshed key, start MainActivity and finish.
        BaseUser.companyKey = "ck-old"
        open()
        assertEquals(MainActivity::class.java.name, nextStarted().component?.className)
        assertEquals("企业信息已变更，请刷新", ShadowToast.getTextOfLatestToast())
        assertEquals("ck-hz-7e3f5b2d", BaseUser.companyKey)
        assertTrue(track.get().isFinishing)
    }
}
