/*
 * Checks focus behaviour of the TV grid widgets and of views driven by focus. show() lays out a
 * grid of plain, focusable 40x40 cells. press() focuses one cell, sends a D-pad key and samples
 * the animation left on that cell to tell a sideways shake from a vertical one. Other tests cover
 * the login buttons' zoom on focus and CarSelect2Adapter passing focus on to an item's trajectory
 * button.
 */
package com.dorrora.common.widget

import android.app.Activity
import android.graphics.Matrix
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Transformation
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView
import com.brarevel.tv.AppTest
import com.brarevel.tv.R
import com.brarevel.tv.activity.LoginActivity
import com.brarevel.tv.adapter.CarSelect2Adapter
import com.brarevel.tv.model.HomeTrackBean
import com.brarevel.tv.presenter.CarMenuPresenter
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class WidgetTest : AppTest() {
    private val activity: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /**
     * Runs the main looper's tasks due up to ms from now, so layout and timed animations get to
     * finish.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun <G : VerticalGridView> show(grid: G, columns: Int, count: Int): G {
        grid.setNumColumns(columns)
        grid.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = count
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            // Cells need a fixed size and focusability so the grid lays them out and D-pad moves
            // can land on them.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(activity).apply { isFocusable = true; layoutParams = ViewGroup.LayoutParams(40, 40) }) {}
        }
        activity.setContentView(grid)
        idle()
        return grid
    }

    /** Which way the focused child shakes ("x", "y"), null when it does not. */
    private fun press(grid: VerticalGridView, child: Int, key: Int): String? {
        // Any earlier animation is cleared first, so a shake left from a previous press cannot be
        // mistaken for this one.
        val view = grid.getChildAt(child).apply { clearAnimation(); requestFocus() }
        grid.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
        val shake = view.animation ?: return null
        // The shake is sampled 25 ms after a start at 0, on a 1x1 box. A non-zero x or y
        // translation gives the direction; "?" means a shake that moved in neither.
        val t = Transformation().also { shake.initialize(1, 1, 1, 1); shake.startTime = 0; shake.getTransformation(25, it) }
        val m = FloatArray(9).also { t.matrix.getValues(it) }
        return if (m[Matrix.MTRANS_X] != 0f) "x" else if (m[Matrix.MTRANS_Y] != 0f) "y" else "?"
    }

    @Test
    fun appGridShakesSidewaysWhenFocusCannotMoveLeftOrRight() {
        // Three columns with three items make one row. LEFT from the first cell and RIGHT from the
        // last cannot move, so they shake. A move that has a target does not shake, and neither
        // does DOWN with no row below.
        val grid = show(AppVerticalGridView(activity), 3, 3)
        assertEquals("x", press(grid, 0, KeyEvent.KEYCODE_DPAD_LEFT))
        assertEquals("x", press(grid, 2, KeyEvent.KEYCODE_DPAD_RIGHT))
        assertEquals(null, press(grid, 0, KeyEvent.KEYCODE_DPAD_RIGHT))
        assertEquals(null, press(grid, 1, KeyEvent.KEYCODE_DPAD_DOWN))
    }

    @Test
    fun keyboardGridShakesAtItsTopAndLeftEdgesOnly() {
        // Three columns with six items make two rows, with cell 3 starting the second. UP from the
        // top row and LEFT from the first column shake. Cell 4 can move both ways, and RIGHT at
        // the right edge (cell 2) does not shake.
        val grid = show(KeyboardGridView(activity), 3, 6)
        assertEquals("y", press(grid, 1, KeyEvent.KEYCODE_DPAD_UP))
        assertEquals("x", press(grid, 3, KeyEvent.KEYCODE_DPAD_LEFT))
        assertEquals(null, press(grid, 4, KeyEvent.KEYCODE_DPAD_UP))
        assertEquals(null, press(grid, 4, KeyEvent.KEYCODE_DPAD_LEFT))
        assertEquals(null, press(grid, 2, KeyEvent.KEYCODE_DPAD_RIGHT))
    }

    @Test
    fun loginButtonsZoomWhileFocused() {
        val login = start<LoginActivity>()
        val v = login.get().v
        // After 200 ms, the initially focused btnAzx is at 1.12 scale and btnUpdate at 1. Moving
        // focus to btnUpdate swaps the two.
        idle(200)
        assertEquals(listOf(1.12f, 1f), listOf(v.btnAzx.scaleX, v.btnUpdate.scaleY))
        v.btnUpdate.requestFocus()
        idle(200)
        assertEquals(listOf(1f, 1.12f), listOf(v.btnAzx.scaleY, v.btnUpdate.scaleX))
        login.pause().stop().destroy()
    }

    @Test
    fun carSelect2HandsAFocusedItemToItsTrajectoryButton() {
        val heard = mutableListOf<Boolean>()
        val cars = ArrayObjectAdapter(CarMenuPresenter()).apply { add(HomeTrackBean().apply { carNum = "浙A12345" }) }
        val grid = VerticalGridView(activity)
        grid.adapter = CarSelect2Adapter(cars).apply {
            setOnItemClickedListener(object : CarSelect2Adapter.ActionListener {
                override fun onItemViewClickedListener(item: HomeTrackBean, focusView: View, position: Int) {}
                override fun OnItemFocusChangedListener(item: HomeTrackBean, hasFocus: Boolean, focusView: View) { heard += hasFocus }
            })
        }
        activity.setContentView(grid)
        idle()
        // The item is made focusable so requestFocus reaches the adapter's focus handling. Focus
        // then lands on btn_trajectory inside the item, and the listener's first report is
        // hasFocus true.
        val item = grid.getChildAt(0).apply { isFocusable = true }
        item.requestFocus()
        assertSame(item.findViewById<View>(R.id.btn_trajectory), item.findFocus())
        assertEquals(true, heard.first())
    }
}
