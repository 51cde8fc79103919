/*
 * Tests the car search screen on a 1280 by 720 dp screen. Small extensions type a keyword by
 * clicking the keyboard key labelled with each character, click views, and read the plates of the
 * rows on screen. Each typed key and each click ends with waitUntil, so queued work runs before
 * the views are read.
 */
package com.brarevel.tv.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarevel.tv.AppTest
import com.brarevel.tv.R
import com.dorrora.common.model.BaseUser
import com.dorrora.common.utils.Utils.gpsConverter
import com.baidu.mapapi.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@Config(qualifiers = "w1280dp-h720dp")
class SearchActivityTest : AppTest() {
    private fun RecyclerView.items() = (0 until childCount).map { getChildAt(it) }
    private fun ActivityController<SearchActivity>.plates() = with(get().v) {
        // Returns no plates while the list is not VISIBLE, so a filter with no match reads as
        // empty rather than as leftover rows.
        if (rvCar.visibility != View.VISIBLE) emptyList() else rvCar.items().map { it.findViewById<TextView>(R.id.tv_key).text.toString() }
    }
    /**
     * Reads the adapter rather than the attached children, so the count includes rows that are not
     * laid out.
     */
    private fun ActivityController<SearchActivity>.count() = get().v.rvCar.adapter!!.itemCount
    private fun ActivityController<SearchActivity>.type(keys: String) = keys.forEach { k ->
        get().v.keyboard.items().first { (it as TextView).text == k.toString() }.apply { requestFocus(); performClick() }
        waitUntil { true }
    }
    private fun ActivityController<SearchActivity>.click(view: View) = view.performClick().also { waitUntil { true } }

    @Test
    fun keyboardFiltersTheCarsByPlateAndPinyin() {
        signIn()
        val search = start<SearchActivity>()
        waitUntil { search.count() == 13 }
        search.type("3K")
        assertEquals("3K", search.get().v.tvKeyword.text.toString())
        assertEquals(listOf("浙A3K521"), search.plates())
        // Delete drops the last character: 3K becomes 3, which five plates contain.
        search.click(search.get().v.btnDelete)
        assertEquals(listOf("浙A3K521", "浙A7P316", "浙A6B731", "浙A0W843", "浙A3R276"), search.plates())
        search.click(search.get().v.btnClear)
        assertEquals(13, search.count())
        assertEquals(View.VISIBLE, search.get().v.tvKeywordDes.visibility)
        // After a clear, ZHEA3 matches only the two plates starting 浙A3, so the leading letters
        // are matched against the pinyin of the plate's first character.
        search.type("ZHEA3")
        assertEquals(listOf("浙A3K521", "浙A3R276"), search.plates())
        // ZHEA3X matches nothing, so the empty view replaces the list.
        search.type("X")
        assertEquals(View.VISIBLE, search.get().v.tvEmpty.visibility)
        assertEquals(View.GONE, search.get().v.rvCar.visibility)
    }

    @Test
    fun resultOpensTheTrackScreenOrMakesMainCentreOnTheCar() {
        signIn()
        val main = start<MainActivity>()
        val search = start<SearchActivity>()
        waitUntil { search.count() == 13 }
        search.type("9Q")
        val row = search.get().v.rvCar.items().single()
        search.click(row.findViewById(R.id.btn_trajectory))
        val track = nextStarted()
        assertEquals(VehicleTrackActivity::class.java.name, track.component?.className)
        assertEquals("vk-hz-08", track.getStringExtra("vkey"))
        assertEquals("860000000000108", track.getStringExtra("deviceId"))
        // Track finishes search and centres the MainActivity opened earlier on the car's point
        // after gpsConverter, at zoom 18.
        search.click(row.findViewById(R.id.btn_track))
        assertTrue(search.get().isFinishing)
        val map = main.get().v.bmapView.map
        assertEquals(gpsConverter(LatLng(30.303, 120.088)), map.mapStatus.target)
        assertEquals(18f, map.mapStatus.zoom)
        main.pause().stop().destroy()
    }

    @Test
    fun changedCompanyRefreshesTheUserThenLoadsTheCars() {
        signIn()
        // A wrong key is planted after signIn; the screen must toast, store the refreshed key and
        // still list all 13 cars.
        BaseUser.companyKey = "ck-stale"
        val search = start<SearchActivity>()
        waitUntil { search.count() == 13 }
        assertEquals("企业信息已变更，请刷新", ShadowToast.getTextOfLatestToast())
        assertEquals("ck-hz-7e3f5b2d", BaseUser.companyKey)
    }
}
