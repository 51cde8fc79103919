/*
 * Runs MainActivity over the backend replacement and reads back what it put on the Baidu map.
 * markers lists every marker inside near-world bounds and tap sends a down and an up at a marker's
 * screen point. Timers move only through advance, and each test waits on the main looper for the
 * asynchronous refresh before checking counts, clustering, info windows, camera moves, company
 * changes and the back key.
 */
package com.brarevel.tv.activity

import android.view.KeyEvent
import android.view.MotionEvent
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.brarevel.tv.AppTest
import com.brarevel.tv.model.CarTitleBean
import com.brarevel.tv.model.HomeTrackBean
import com.brarevel.tv.model.JobLocationBean
import com.google.gson.Gson
import com.dorrora.common.model.BaseUser
import com.dorrora.common.net.response.BaseResult
import com.dorrora.common.utils.Utils.gpsConverter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

class MainActivityTest : AppTest() {
    /**
     * Bounds span ±85 latitude and the whole longitude range, so getMarkersInBounds returns every
     * marker these tests place.
     */
    private val world = LatLngBounds.Builder().include(LatLng(-85.0, -180.0)).include(LatLng(85.0, 180.0)).build()
    private fun ActivityController<MainActivity>.markers() = get().v.bmapView.map.getMarkersInBounds(world)
    private fun ActivityController<MainActivity>.tap(m: Marker) {
        // The marker's map position is projected to view pixels so the touch lands where the
        // marker is drawn.
        val p = get().v.bmapView.map.projection.toScreenLocation(m.position)
        for (a in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            get().v.bmapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, p.x.toFloat(), p.y.toFloat(), 0))
    }

    @Test
    fun mapShowsCountsCompanyAndClusteredCarsEveryFiveSecondsWhileResumed() {
        signIn()
        val main = start<MainActivity>()
        // The first refresh answers on another thread, so the map stays empty until the looper has
        // run its result.
        waitUntil { main.markers().isNotEmpty() }
        with(main.get().v) {
            assertEquals(listOf("行驶 4", "停车 4", "超速 3", "离线 2"), listOf(tvRunning, tvStop, tvOverSpeed, tvOffline).map { it.text.toString() })
            assertEquals("示例物流（杭州）有限公司", tvCompanyName.text.toString())
        }
        // Five points within about 200 metres of each other; converted with gpsConverter, their
        // average must be the first marker's position, which makes that marker the cluster of
        // these five cars.
        val close = listOf(30.2741 to 120.1551, 30.2745 to 120.1558, 30.2738 to 120.1547, 30.275 to 120.1562, 30.2733 to 120.1566)
            .map { gpsConverter(LatLng(it.first, it.second)) }
        val first = main.markers()
        // Nine markers in all, consistent with thirteen cars in the status counts when five of
        // them share one cluster.
        assertEquals(9, first.size)
        assertEquals(close.sumOf { it.latitude } / 5, first[0].position.latitude, 1e-9)
        assertEquals(close.sumOf { it.longitude } / 5, first[0].position.longitude, 1e-9)
        // With this many cars no marker carries an info window, unlike the three-car account
        // further down.
        assertTrue(first.all { it.infoWindow == null })
        advance(5)
        // A refresh replaces the markers with new objects, so identity rather than position shows
        // that the five-second timer fired.
        waitUntil { main.markers()[0] !== first[0] }
        assertEquals(9, main.markers().size)
        main.pause()
        val paused = main.markers()
        // After pause, ten seconds of timer, half a second of real time for any request in flight
        // and one looper pass must leave the very same marker object, so pausing stopped the
        // refresh.
        advance(10)
        Thread.sleep(500)
        waitUntil { true }
        assertTrue(paused[0] === main.markers()[0])
        main.stop().destroy()
    }

    @Test
    fun clusterClickCentresTheMapButASingleCarClickDoesNot() {
        signIn()
        val main = start<MainActivity>()
        waitUntil { main.markers().isNotEmpty() }
        val map = main.get().v.bmapView.map
        val before = map.mapStatus.target
        // markers()[1] is a single car: tapping it must leave the map centre where it was.
        main.tap(main.markers()[1])
        assertEquals(before, map.mapStatus.target)
        val bubble = main.markers()[0]
        main.tap(bubble)
        // The cluster bubble at index 0 must become the exact map centre once tapped.
        assertEquals(bubble.position, map.mapStatus.target)
        main.pause().stop().destroy()
    }

    @Test
    fun fewerCarsThanClusterNumAreFittedMarkersWithInfoWindowsReplacedOnRefresh() {
        // This account has three cars, below its cluster number, so each gets its own marker with
        // an info window and the camera fits them.
        signIn("13900000002", "654321")
        val main = start<MainActivity>()
        waitUntil { main.markers().isNotEmpty() }
        val cars = listOf(29.8683 to 121.544, 29.8755 to 121.5595, 29.902 to 121.615).map { gpsConverter(LatLng(it.first, it.second)) }
        val first = main.markers()
        assertEquals(cars, first.map { it.position })
        assertTrue(first.all { it.infoWindow != null })
        assertEquals(listOf("vk-nb-01", "vk-nb-02", "vk-nb-03"), first.map { Regex("vk-nb-0\\d").find(it.title)!!.value })
        val status = main.get().v.bmapView.map.mapStatus
        assertTrue(LatLngBounds.Builder().include(cars).build().contains(status.target))
        // Zoom must differ from 12, so the camera was not merely set to a fixed level.
        assertNotEquals(12f, status.zoom)
        advance(5)
        waitUntil { main.markers()[0] !== first[0] }
        assertEquals(3, main.markers().size)
        // The old markers must lose their info windows when a refresh replaces them.
        assertTrue(first.all { it.infoWindow == null })
        main.pause().stop().destroy()
    }

    @Test
    fun infoWindowShowsUpsAccStationAndWifiIconsByTheCar() {
        val main = start<MainActivity>()
        // Builds a car with only the fields the info window reads; defaults are acc 0, speed 0,
        // isConn 1 and gpsType 1, so each entry below differs in one or two fields.
        fun car(ups: Int?, acc: Int = 0, speed: Int = 0, conn: Int = 1, gps: Int = 1) = HomeTrackBean().apply {
            vkey = "v"; carNum = "浙A00000"; lat = 30.0; lng = 120.0; this.ups = ups
            accStatus = acc; this.speed = speed; isConn = conn; gpsType = gps
        }
        val cars = listOf(car(1), car(0), car(null), car(1, 1), car(1, 1, speed = 5), car(1, 1, conn = 0), car(1, gps = 2), car(1, gps = 3))
        fun widths(): List<Int> {
            // Setting the live data directly feeds a result with cluster number 10 to the
            // activity, so all eight cars get info windows without any request.
            main.get().vm.mHomeData.value = BaseResult<CarTitleBean, MutableList<HomeTrackBean>>().apply {
                extraInfo = CarTitleBean().apply { clusterNum = 10 }; results = cars.toMutableList()
            }
            val field = InfoWindow::class.java.getDeclaredField("bitmap").apply { isAccessible = true }
            // Widths are measured against the first car's window, so its own entry is zero and a
            // positive value means that window is wider, carrying an icon the first lacks.
            return main.markers().map { (field.get(it.infoWindow) as BitmapDescriptor).bitmap.width - (field.get(main.markers()[0].infoWindow) as BitmapDescriptor).bitmap.width }
        }
        val shown = widths().map { it > 0 }
        // Only ups 0, acc 1 at speed 0 while connected, and gps types 2 and 3 widen the window;
        // ups null, a moving car and a disconnected one do not.
        assertEquals(listOf(false, true, false, true, false, false, true, true), shown)
        // With accountType 12 the ups-0 car's window is no wider, so that icon depends on the
        // account type.
        BaseUser.currentUser.accountType = 12
        assertFalse(widths()[1] > 0)
        main.pause().stop().destroy()
    }

    @Test
    fun jobLocationsCompareBeforeTheirPlaceAndNameArrive() {
        // An entry parsed with only an id must equal a bean holding that id, so equality cannot
        // depend on fields filled in later.
        val parsed = Gson().fromJson("{\"jobLocation\":[{\"id\":1}]}", CarTitleBean::class.java).jobLocation
        assertTrue(parsed.contains(JobLocationBean().apply { id = 1 }))
    }

    @Test
    fun emptyResultClearsTheMap() {
        signIn("13900000002", "654321")
        val main = start<MainActivity>()
        waitUntil { main.markers().isNotEmpty() }
        // Signing in as an account with no cars, without restarting main, makes the next timed
        // refresh return an empty list.
        signIn("13700000003", "000000")
        advance(5)
        waitUntil { main.markers().isEmpty() }
        // An empty result must also reset the counters, not only remove the markers.
        assertEquals("离线 0", main.get().v.tvOffline.text.toString())
        main.pause().stop().destroy()
    }

    @Test
    fun changedCompanyRefreshesTheUserAndRestartsMain() {
        signIn()
        // A stored company key that differs from the server's makes main fetch the user again,
        // toast and restart itself, after which the key matches the server's.
        BaseUser.companyKey = "ck-stale"
        val main = start<MainActivity>()
        assertEquals(MainActivity::class.java.name, nextStarted().component?.className)
        assertEquals("企业信息已变更，请刷新", ShadowToast.getTextOfLatestToast())
        assertTrue(main.get().isFinishing)
        assertEquals("ck-hz-7e3f5b2d", BaseUser.companyKey)
        main.pause().stop().destroy()
    }

    @Test
    fun firstBackPressOnlyAsksForASecond() {
        val main = start<MainActivity>()
        // One back press must only toast and leave the activity running.
        main.get().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(main.get().isFinishing)
        main.pause().stop().destroy()
    }
}
