/*
 * Splits a car list into TV pages of two rows of columnCount cells each. assemblyData starts every
 * page with an "all" entry and uses "previous" and "next" entries as page controls; these come
 * from all, up and next, which give an empty vkey and a Chinese label in carNum. assemblyData2
 * pages the list with no such entries. The private map-based assemblyData and firstPage build
 * fixed 14-slot pages keyed from 1 and are not reached from the public functions here.
 */
package com.brarevel.tv.util

import com.brarevel.tv.model.HomeTrackBean

import java.util.concurrent.ConcurrentHashMap

/**
 * columnCount must be at least 2, so that validCount is positive. With columnCount 7 and 30 cars,
 * the pages are all + 12 cars + next, then all + 11 cars + up + next, then all + 7 cars + up. An
 * empty list gives a single page holding only "all".
 */
fun assemblyData(carList: List<HomeTrackBean>, columnCount: Int): ArrayList<ArrayList<HomeTrackBean>> {
    val size = carList.size
    //每页个数
    val perPage = columnCount * 2
    //有效内容每页个数
    val validCount = perPage - 3
    //页数
    val pageTotal = size / validCount + 1
    //每页数据
    val out = ArrayList<ArrayList<HomeTrackBean>>(pageTotal)
    var start = 0
    var end = 0
    while (true) {
        val page = ArrayList<HomeTrackBean>(perPage)
        out.add(page)
        page.add(all())
        end = start + validCount
        if (end > size) {
            end = size
        }
        val validData = carList.subList(start, end)
        page.addAll(validData)
        // This is false only on the first page, where end cannot exceed validCount; that page
        // takes one extra car into the slot later pages use for "previous".
        if (end > validCount) {
            page.add(up())
        } else {
            if (end < size){
                page.add(carList[end])
                end += 1
            }
        }
        // The loop stops before adding "next", so the last page ends with "previous", or with a
        // car when there is only one page (12 cars give all + 12 cars).
        if (end >= size) {
            break
        }
        page.add(next())
        start = end
    }
    return out
}

private fun all(): HomeTrackBean {
    val homeTrackBean = HomeTrackBean()
    homeTrackBean.vkey = ""
    homeTrackBean.carNum = "全部"
    return homeTrackBean
}

private fun up(): HomeTrackBean {
    val homeTrackBean = HomeTrackBean()
    homeTrackBean.vkey = ""
    homeTrackBean.carNum = "上一页"
    return homeTrackBean
}

private fun next(): HomeTrackBean {
    val homeTrackBean = HomeTrackBean()
    homeTrackBean.vkey = ""
    homeTrackBean.carNum = "下一页"
    return homeTrackBean
}

/**
 * Needs at least 12 cars; it returns all, cars 0 to 11 and then next, 14 entries in all.
 */
private fun firstPage(carList: ArrayList<HomeTrackBean>): ArrayList<HomeTrackBean> {
    val page = ArrayList<HomeTrackBean>()
    for (i in 0 until 12) {
        page.add(carList[i])
    }
    page.add(0, all())
    page.add(13, next())
    return page
}

private fun assemblyData(carList: ArrayList<HomeTrackBean>): ConcurrentHashMap<Int, ArrayList<HomeTrackBean>> {
    val map = ConcurrentHashMap<Int, ArrayList<HomeTrackBean>>()
    if (carList.size <= 13) {
        // This inserts into the caller's own list, not a copy.
        carList.add(0, all())
        map[1] = carList
    }

    if (carList.size > 13) {
        // Counts the full 11-car pages beyond the first 12 cars; 30 cars give page 1 and remainder
        // 7.
        val page = (carList.size - 12) / 11//向下取整页数
        val remainder = (carList.size - 12) % 11//余量
        if (page == 0) {
            map[1] = firstPage(carList)
            //第二页
            val secondPage = ArrayList<HomeTrackBean>()
            for (i in 14 until carList.size) {
                secondPage.add(carList[i])
            }
            secondPage.add(0, all())
            secondPage.add(carList.size, up())
            map[2] = secondPage
        } else {//超出2页
            map[1] = firstPage(carList)
            if (remainder == 0) {
                for (larger in 0 until page) {//剩余数刚好铺满页
                    val newPage = ArrayList<HomeTrackBean>()
                    // For larger 0 this takes positions 12 to 22, and "all", "previous" and "next"
                    // then fill the page to 14 entries.
                    for (position in (larger + 1) * 11 + 1..(larger + 1) * 11 + 11) {
                        newPage.add(carList[position])
                    }
                    newPage.add(0, all())
                    newPage.add(12, up())
                    newPage.add(13, next())
                    map[larger + 2] = newPage
                }
            } else {//剩余数不足一页
                for (larger in 0 until page) {
                    val newPage = ArrayList<HomeTrackBean>()
                    for (position in (larger + 1) * 11 + 1..(larger + 1) * 11 + 11) {
                        newPage.add(carList[position])
                    }
                    newPage.add(0, all())
                    newPage.add(12, up())
                    newPage.add(13, next())
                    map[larger + 2] = newPage
                }
                val newPage = ArrayList<HomeTrackBean>()
                // The last remainder cars go on a closing page under key page + 2, with "all"
                // first and "previous" last.
                for (position in carList.size - remainder until carList.size) {
                    newPage.add(carList[position])
                }
                newPage.add(0, all())
                newPage.add(up())
                map[page + 1 + 1] = newPage
            }
        }
    }
    return map
}

/**
 * Plain paging with no control entries. With columnCount 7, 30 cars give pages of 14, 14 and 2,
 * and 28 cars give exactly two pages. columnCount must be positive, because perPage is used as a
 * divisor.
 */
fun assemblyData2(carList: List<HomeTrackBean>, columnCount: Int): ArrayList<ArrayList<HomeTrackBean>> {
    val size = carList.size
    //每页个数
    val perPage = columnCount * 2
    //页数
    val pageTotal = size / perPage + 1
    //每页数据
    val out = ArrayList<ArrayList<HomeTrackBean>>(pageTotal)
    var start = 0
    var end = 0
    while (true) {
        val page = ArrayList<HomeTrackBean>(perPage)
        out.add(page)
        end = start + perPage
        if (end > size) {
            end = size
        }
        val validData = carList.subList(start, end)
        page.addAll(validData)
        // Stopping once end reaches size means 28 cars with columnCount 7 leave no trailing empty
        // page, while an empty list still yields one empty page.
        if (end >= size) {
            break
        }
        start = end
    }
    return out
}
