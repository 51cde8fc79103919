/*
 * Checks how CarIcon and CarUtil choose icons under Robolectric. It covers the drawable for each
 * vehicle type and state, and the priority among selected, offline, overspeed, stopped and
 * running. It also covers rotated and cached marker bitmaps, the marker view, the type-picker list
 * and the JSON tag of map marks. Bitmaps and drawables are identified by the resource id or matrix
 * their Robolectric shadows recorded.
 */
package com.dorrora.common.utils

import android.widget.ImageView
import org.robolectric.RuntimeEnvironment
import com.dorrora.common.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.math.atan2

@RunWith(RobolectricTestRunner::class)
class CarIconTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun iconFollowsTypeAndStateWithTheCarRowForUnknownTypes() {
        // For getCarIcon(type, state), these pairs show state 3 as running, 0 as offline, 4 as
        // selected, 2 as stop and 1 as overspeed. Type 99, which is not in the list, falls back to
        // the car row.
        assertEquals(R.drawable.truck_running, CarIcon.getCarIcon(1, 3))
        assertEquals(R.drawable.forklift_offline, CarIcon.getCarIcon(16, 0))
        assertEquals(R.drawable.common_select, CarIcon.getCarIcon(15, 4))
        assertEquals(R.drawable.car_stop, CarIcon.getCarIcon(11, 2))
        assertEquals(R.drawable.car_overspeed, CarIcon.getCarIcon(99, 1))
    }

    @Test
    fun markDrawableGoesSelectedThenOfflineThenOverSpeedThenStoppedOrRunning() {
        // Selection wins over everything, then offline (third argument 0), then overspeed.
        // Overspeed needs the first number above a non-zero second one (90 > 80). 80 at 80, or any
        // speed with a limit of 0, counts as running, and 0 counts as stopped.
        assertEquals(R.drawable.truck_select, CarUtil.getCarMarkDrawable(90, 80, 0, 1, 1, true))
        assertEquals(R.drawable.truck_offline, CarUtil.getCarMarkDrawable(90, 80, 0, 1, 1, false))
        assertEquals(R.drawable.truck_overspeed, CarUtil.getCarMarkDrawable(90, 80, 1, 1, 1, false))
        assertEquals(R.drawable.truck_running, CarUtil.getCarMarkDrawable(90, 0, 1, 1, 1, false))
        assertEquals(R.drawable.truck_running, CarUtil.getCarMarkDrawable(80, 80, 1, 1, 1, false))
        assertEquals(R.drawable.truck_stop, CarUtil.getCarMarkDrawable(0, 80, 1, 1, 1, false))
    }

    @Test
    fun markerBitmapIsRotatedAndCachedPerIconAndAngle() {
        // Angle 0 returns the resource bitmap as it is, made without any matrix.
        val upright = CarUtil.getCarMarkBitmap(context, 0, 0, 80, 1, 1)
        assertEquals(R.drawable.truck_stop, shadowOf(upright).createdFromResId)
        assertEquals(null, shadowOf(upright).createdFromMatrix)
        val turned = CarUtil.getCarMarkBitmap(context, 45, 0, 80, 1, 1)
        // The rotated copy keeps its matrix. atan2(m[3], m[0]) is atan2(sin 45°, cos 45°), which
        // gives back 45.
        val m = FloatArray(9).also { shadowOf(turned).createdFromMatrix.getValues(it) }
        assertEquals(45.0, Math.toDegrees(atan2(m[3].toDouble(), m[0].toDouble())), 0.01)
        assertEquals(R.drawable.truck_stop, shadowOf(shadowOf(turned).createdFromBitmap).createdFromResId)
        // The same icon and angle return the cached bitmap itself; a new angle produces a new
        // bitmap.
        assertSame(turned, CarUtil.getCarMarkBitmap(context, 45, 0, 80, 1, 1))
        assertNotSame(turned, CarUtil.getCarMarkBitmap(context, 90, 0, 80, 1, 1))
        assertEquals(R.drawable.truck_overspeed, shadowOf(CarUtil.getCarMarkBitmap(context, 0, 90, 80, 1, 1)).createdFromResId)
        // Online 0 wins even over a speed of 90 above the limit of 80.
        assertEquals(R.drawable.truck_offline, shadowOf(CarUtil.getCarMarkBitmap(context, 0, 90, 80, 0, 1)).createdFromResId)
    }

    @Test
    fun markerViewShowsTheStateIconTurned() {
        // Type 2 gives motorcycle drawables. Here the angle goes into the ImageView's rotation,
        // not into the bitmap.
        fun car(speed: Int, online: Int) = CarUtil.getCarMarkView(context, 30, speed, 80, online, 2).findViewById<ImageView>(R.id.iv_car)
        val stopped = car(0, 1)
        assertEquals(30f, stopped.rotation)
        assertEquals(R.drawable.motorcycle_stop, shadowOf(stopped.background).createdFromResId)
        assertEquals(R.drawable.motorcycle_overspeed, shadowOf(car(90, 1).background).createdFromResId)
        // A speed of 60 under a limit of 80 counts as running.
        assertEquals(R.drawable.motorcycle_running, shadowOf(car(60, 1).background).createdFromResId)
        assertEquals(R.drawable.motorcycle_offline, shadowOf(car(90, 0).background).createdFromResId)
    }

    @Test
    fun typePickerListsEveryTypeInOrderWithItsSelectedIcon() {
        val types = CarIcon.getCarIconModel(context)
        // 11 is absent and 16 comes before 15. Every picker icon equals getCarIcon for the
        // selected state, 4.
        assertEquals(listOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12, 13, 14, 16, 15), types.map { it.id })
        assertEquals(types.map { CarIcon.getCarIcon(it.id, 4) }, types.map { it.icon })
        assertEquals("轿车", types[0].name)
        assertEquals("叉车", types[14].name)
        // The last entry, id 15, is the general type; id 16 at index 14 is the forklift.
        assertEquals("通用", types[15].name)
    }

    @Test
    fun baiduMarkTagTurnsToJsonAndBack() {
        val tag = CarUtil.addBaiduMark(1, 3, "vk-hz-01", "")
        // The JSON key is postion, matching the field name as it stands.
        assertTrue(tag.contains("\"postion\":3"))
        val mark = CarUtil.getBaiduMark(tag)
        assertEquals(listOf(1, 3, "vk-hz-01", ""), listOf(mark.type, mark.postion, mark.vkey, mark.`object`))
        // A null tag gives null rather than an exception.
        assertNull(CarUtil.getBaiduMark(null))
    }
}
