/*
 * Checks BaiduGeoCode.reverseGeoCode through a callback that records every answer as text. The
 * same point gives the same address when asked again. A null point triggers no callback at all.
 * Latitude 91 triggers one onError with code -1.
 */
package com.dorrora.common.utils

import com.baidu.mapapi.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Test

class BaiduGeoCodeTest {
    private fun lookUp(latLng: LatLng?): List<String> {
        val answers = mutableListOf<String>()
        BaiduGeoCode.reverseGeoCode(latLng, object : OnPubCallBack {
            override fun onSuccess(msg: String?, data: Any) { answers += "$msg: $data" }
            override fun onError(code: Int, msg: String?) { answers += "error $code$msg" }
        })
        // answers is read straight after the call, so the callback is expected to run before
        // reverseGeoCode returns.
        return answers
    }

    @Test
    fun eachPlaceGetsItsOwnAddressAgainAndAgain() {
        val hangzhou = listOf("ok: lat 30.10000, lng 120.20000 near 30.10, 120.20")
        assertEquals(hangzhou, lookUp(LatLng(30.1, 120.2)))
        assertEquals(listOf("ok: lat 29.87000, lng 121.54000 near 29.87, 121.54"), lookUp(LatLng(29.87, 121.54)))
        assertEquals(hangzhou, lookUp(LatLng(30.1, 120.2)))
    }

    @Test
    fun noLocationAnswersNothingAndAnImpossibleOneAnError() {
        assertEquals(emptyList<String>(), lookUp(null))
        assertEquals(listOf("error -1"), lookUp(LatLng(91.0, 120.2)))
    }
}
