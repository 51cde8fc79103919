/*
 * Tests the two pagers that cut cars into pages of two rows of the given width, one with the 全部,
 * 上一页 and 下一页 cells around the cars and one without.
 */
package com.brarevel.tv.util

import com.brarevel.tv.model.HomeTrackBean
import org.junit.Assert.assertEquals
import org.junit.Test

class TvPageUtilTest {
    private fun cars(n: Int) = (1..n).map { i -> HomeTrackBean().apply { vkey = "v$i"; carNum = "浙A$i" } }
    private fun List<List<HomeTrackBean>>.names() = map { page -> page.map { it.carNum } }

    @Test
    fun assemblyDataFillsPagesOfTwoRowsAroundAllPreviousAndNextCells() {
        // Two rows of 7 make 14 cells a page. Page 1 holds 全部, 12 cars and 下一页; middle pages hold
        // 11 cars between the cells; the last page holds 7, so 12 + 11 + 7 = 30.
        val pages = assemblyData(cars(30), 7).names()
        assertEquals(listOf(14, 14, 9), pages.map { it.size })
        assertEquals(listOf("全部") + (1..12).map { "浙A$it" } + "下一页", pages[0])
        assertEquals(listOf("全部") + (13..23).map { "浙A$it" } + listOf("上一页", "下一页"), pages[1])
        assertEquals(listOf("全部") + (24..30).map { "浙A$it" } + "上一页", pages[2])
        // Twelve cars fit one page with no paging cell, and no cars still give a page with 全部.
        assertEquals(listOf(listOf("全部") + (1..12).map { "浙A$it" }), assemblyData(cars(12), 7).names())
        assertEquals(listOf("全部", "浙A13", "上一页"), assemblyData(cars(13), 7).names()[1])
        assertEquals(listOf(listOf("全部")), assemblyData(emptyList(), 7).names())
    }

    @Test
    fun assemblyData2CutsPlainPagesOfTwoRows() {
        // Plain pages take 14 cars each: 30 cars give 14, 14 and 2, and no cars give one empty
        // page.
        assertEquals(listOf(14, 14, 2), assemblyData2(cars(30), 7).map { it.size })
        assertEquals(listOf(14, 14), assemblyData2(cars(28), 7).map { it.size })
        assertEquals(listOf(12), assemblyData2(cars(12), 6).map { it.size })
        assertEquals(listOf(emptyList<HomeTrackBean>()), assemblyData2(emptyList(), 6))
    }
}
