// Stand-in for the Baidu map SDK, written for this project (no real rendering).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.Locale;

/**
 * Answers reverse geocoding offline and synchronously, inside reverseGeoCode: the address names
 * the coordinates rounded to 5 decimals, the semantic description the 0.01 degree grid cell
 * nearest to them. A missing or impossible location (beyond ±90 / ±180 degrees) answers
 * RESULT_NOT_FOUND.
 */
public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        ReverseGeoCodeResult result;
        if (option == null || option.location == null
                || Math.abs(option.location.latitude) > 90 || Math.abs(option.location.longitude) > 180) {
            result = new ReverseGeoCodeResult(null, null);
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            double lat = option.location.latitude, lng = option.location.longitude;
            result = new ReverseGeoCodeResult(
                    String.format(Locale.US, "lat %.5f, lng %.5f", lat, lng),
                    String.format(Locale.US, "near %.2f, %.2f", Math.round(lat * 100) / 100.0, Math.round(lng * 100) / 100.0));
        }
        if (listener != null) listener.onGetReverseGeoCodeResult(result);
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
