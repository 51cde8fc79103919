/*
 * Checks the paged car grid of MenuActivity: cells reads the tv_key text of each cell the grid has
 * laid out, and press focuses a cell by its text, sends DPAD_CENTER down and up, then runs the
 * looper once.
 */
package com.brarevel.tv.activity

import android.view.KeyEvent
import android.widget.TextView
import com.brarevel.tv.AppTest
import com.brarevel.tv.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.android.controller.ActivityController

class MenuActivityTest : AppTest() {
    private fun ActivityController<MenuActivity>.cells() = get().v.rvCar.let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tv_key) }
    }
    private fun ActivityController<MenuActivity>.press(cell: String) {
        cells().first { it.text == cell }.requestFocus()
        for (a in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) get().dispatchKeyEvent(KeyEvent(a, KeyEvent.KEYCODE_DPAD_CENTER))
        waitUntil { true }
    }

    @Test
    fun cellsPageThroughTheCarsSevenColumnsWide() {
        signIn()
        val menu = start<MenuActivity>()
        waitUntil { menu.cells().isNotEmpty() }
        val rv = menu.get().v.rvCar
        // Cells 0 and 6 share a row while cell 7 starts a lower one, so rows are seven cells wide.
        assertEquals(rv.getChildAt(0).top, rv.getChildAt(6).top)
        assertTrue(rv.getChildAt(7).top > rv.getChildAt(0).top)
        val first = menu.cells().map { it.text.toString() }
        assertEquals(14, first.size)
        // A full page holds 14 cells: the all entry first, cars in between and a next-page cell
        // last; the second page ends with a previous-page cell instead.
        assertEquals(listOf("全部", "浙A3K521", "下一页"), listOf(first[0], first[1], first[13]))
        menu.press("下一页")
        assertEquals(listOf("全部", "浙A2G405", "上一页"), menu.cells().map { it.text.toString() })
        menu.press("上一页")
        // Paging back must rebuild the first page cell for cell.
        assertEquals(first, menu.cells().map { it.text.toString() })
    }
}
