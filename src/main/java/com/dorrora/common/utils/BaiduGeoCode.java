/*
 * Turns coordinates into a readable address with the Baidu map SDK reverse geocoder and reports
 * the result through OnPubCallBack. Each answer is cached in a process-wide map keyed by an MD5 of
 * the latitude and longitude text. Cache hits call back at once; misses call back later from the
 * geocoder listener.
 */
package com.dorrora.common.utils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BaiduGeoCode {
	private static Map<String,String> addrHashtable;
	public static void reverseGeoCode(LatLng latLng, final OnPubCallBack onCallBack){
		if (addrHashtable == null) {
			addrHashtable = new ConcurrentHashMap<String, String>();
		}

		// A null location returns without invoking the callback at all.
		if (latLng == null) {
			return;
		}
		final String key = MD5.MD5(latLng.latitude + "" + latLng.longitude);
		if (addrHashtable.containsKey(key)) {
			String value = addrHashtable.get(key);
			onCallBack.onSuccess("ok", value);
			return;
		}

		final GeoCoder geoCoder = GeoCoder.newInstance();
		try {
			// 反Geo搜索
			OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
				@Override
				public void onGetGeoCodeResult(GeoCodeResult result) {
					if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
					}
				}

				@Override
				public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
					// Each request creates its own GeoCoder, released here once the reverse result
					// arrives.
					geoCoder.destroy();
					if (result == null
							|| result.error != SearchResult.ERRORNO.NO_ERROR
							|| result.getAddress() == null) {
						onCallBack.onError(-1, "");
					} else {
						// Only successful lookups are cached, so a failed location is queried
						// again on the next call.
						String addr = result.getAddress()+" "+ result.getSematicDescription();
						addrHashtable.put(key, addr);
						onCallBack.onSuccess("ok",addr);
						return;
					}
				}
			};
			geoCoder.setOnGetGeoCodeResultListener(listener);
			geoCoder.reverseGeoCode((new ReverseGeoCodeOption()).location(latLng));
		} catch (Exception ex) {
			onCallBack.onError(-1, "");
		}
	}
}
