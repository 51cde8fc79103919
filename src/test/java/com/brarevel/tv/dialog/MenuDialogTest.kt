/*
 * Tests the menu dialog on the main screen: paging through the cars, row colouring, the keys that
 * open it, following a car on the map, and the buttons that leave it. Extensions find the dialog
 * by its tag, read texts and the plates of attached rows, and pick a row by plate. openMenu clicks
 * the menu button and returns the dialog only once it has a view with rows.
 */
package com.brarevel.tv.dialog

import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.model.LatLng
import com.brarevel.tv.AppTest
import com.brarevel.tv.R
import com.brarevel.tv.activity.LogoutActivity
import com.brarevel.tv.activity.MainActivity
import com.brarevel.tv.activity.SearchActivity
import com.brarevel.tv.activity.VehicleTrackActivity
import com.brarevel.tv.model.HomeTrackBean
import com.brarevel.tv.presenter.CarMenuPresenter
import com.dorrora.common.utils.Utils.gpsConverter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

class MenuDialogTest : AppTest() {
    /**
     * Null while no fragment carries the tag.
     */
    private fun ActivityController<MainActivity>.menu() =
        get().supportFragmentManager.findFragmentByTag("MenuDialogFragment") as MenuDialogFragment?
    private fun MenuDialogFragment.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun MenuDialogFragment.click(id: Int) = findViewById<View>(id).performClick().also { waitUntil { true } }
    private fun MenuDialogFragment.plates(): List<String> {
        val rv = findViewById<RecyclerView>(R.id.rv_car)
        return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tv_key).text.toString() }
    }
    /**
     * Searches only the attached rows; first throws if the plate is not on the current page.
     */
    private fun MenuDialogFragment.car(plate: String) =
        findViewById<RecyclerView>(R.id.rv_car).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_key).text == plate } }
    private fun openMenu(main: ActivityController<MainActivity>): MenuDialogFragment {
        main.get().v.btnMenu.performClick()
        // Waits for both a view and at least one row, because the list can still be empty after
        // the dialog shows.
        waitUntil { main.menu()?.view != null && main.menu()!!.plates().isNotEmpty() }
        return main.menu()!!
    }

    @Test
    fun menuButtonListsTheCarsTwelveAPageWithUpAndDownStoppingAtEitherEnd() {
        signIn()
        val main = start<MainActivity>()
        val menu = openMenu(main)
        assertEquals("示例物流（杭州）有限公司", menu.text(R.id.tv_company_name))
        // Thirteen cars at twelve a page make two pages, starting on page 1.
        assertEquals(listOf("选择车辆(13)", "1", "/2"), listOf(R.id.tv_car_numbers, R.id.tv_current_page, R.id.tv_total_page).map { menu.text(it) })
        assertEquals(12, menu.plates().size)
        assertEquals("浙A3K521", menu.plates()[0])
        menu.click(R.id.btn_down)
        // Page 2 holds the thirteenth car alone.
        assertEquals(listOf("浙A2G405"), menu.plates())
        assertEquals("2", menu.text(R.id.tv_current_page))
        menu.click(R.id.btn_down)
        // Down on the last page only toasts, and the page stays the same.
        assertEquals("当前已是最后一页", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("浙A2G405"), menu.plates())
        menu.click(R.id.btn_up)
        assertEquals(12, menu.plates().size)
        assertEquals("1", menu.text(R.id.tv_current_page))
        menu.click(R.id.btn_up)
        // Up on the first page likewise only toasts.
        assertEquals("当前已是第一页", ShadowToast.getTextOfLatestToast())
        assertEquals("1", menu.text(R.id.tv_current_page))
        main.pause().stop().destroy()
    }

    @Test
    fun aRecycledRowDrawsAnUnclickedCarInTheLayoutsColour() {
        val presenter = CarMenuPresenter()
        // Drives the presenter directly, with a bare FrameLayout as parent and no activity.
        val row = presenter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication())) as CarMenuPresenter.ViewHolder
        val plain = row.mTvKey.textColors.defaultColor
        presenter.onBindViewHolder(row, HomeTrackBean().apply { carNum = "浙A3K521"; isClicked = true })
        // Binding an unclicked car after a clicked one on the same holder must restore the
        // layout's colour, so a reused row keeps no highlight.
        presenter.onBindViewHolder(row, HomeTrackBean().apply { carNum = "浙A5M208" })
        assertEquals(plain, row.mTvKey.textColors.defaultColor)
    }

    @Test
    fun menuKeysOpenTheMenuOncePerPress() {
        signIn()
        val main = start<MainActivity>()
        // Each key's down and up pair must give exactly one dialog. The dialog is dismissed and
        // gone before the next key, so the count starts from none.
        for (code in listOf(82, 176)) {
            main.get().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
            main.get().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
            waitUntil { main.menu() != null }
            assertEquals(1, main.get().supportFragmentManager.fragments.count { it is MenuDialogFragment })
            main.menu()!!.dismiss()
            waitUntil { main.menu() == null }
        }
        main.pause().stop().destroy()
    }

    @Test
    fun trackCentresMainOnTheCarAndFollowsItUntilAllReleasesIt() {
        signIn("13900000002", "654321")
        val main = start<MainActivity>()
        val map = main.get().v.bmapView.map
        val car = gpsConverter(LatLng(29.8755, 121.5595))
        openMenu(main).car("浙B2L773").findViewById<View>(R.id.btn_track).performClick()
        waitUntil { main.menu() == null }
        assertEquals(car, map.mapStatus.target)
        assertEquals(18f, map.mapStatus.zoom)
        // After the map is moved and zoomed away, it returns to the car at zoom 18 within five
        // advance steps, so tracking keeps following.
        map.setMapStatus(MapStatusUpdateFactory.newLatLng(LatLng(30.0, 120.0)))
        map.setMapStatus(MapStatusUpdateFactory.zoomTo(10f))
        advance(5)
        waitUntil { map.mapStatus.target == car }
        assertEquals(18f, map.mapStatus.zoom)
        // The all button ends the following: after five more steps the map leaves the car and the
        // zoom is no longer 18.
        openMenu(main).click(R.id.btn_all)
        waitUntil { main.menu() == null }
        advance(5)
        waitUntil { map.mapStatus.target != car }
        assertNotEquals(18f, map.mapStatus.zoom)
        main.pause().stop().destroy()
    }

    @Test
    fun trajectorySearchAndLogoutLeaveTheMenu() {
        signIn("13900000002", "654321")
        val main = start<MainActivity>()
        openMenu(main).car("浙B9J031").findViewById<View>(R.id.btn_trajectory).performClick()
        val track = nextStarted()
        assertEquals(VehicleTrackActivity::class.java.name, track.component?.className)
        assertEquals("vk-nb-03", track.getStringExtra("vkey"))
        assertEquals("860000000000203", track.getStringExtra("deviceId"))
        waitUntil { main.menu() == null }
        val menu = openMenu(main)
        menu.click(R.id.btn_search)
        assertEquals(SearchActivity::class.java.name, nextStarted().component?.className)
        // Search keeps the menu open, so logout is clicked on the same dialog, and logout removes
        // the dialog at once.
        menu.click(R.id.btn_logout)
        assertNull(main.menu())
        assertEquals(LogoutActivity::class.java.name, nextStarted().component?.className)
        main.pause().stop().destroy()
    }
}
