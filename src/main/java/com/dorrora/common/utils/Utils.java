package com.dorrora.common.utils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

public class Utils {
    /** GPS (WGS-84) coordinates to the map's Baidu coordinates; null stays null. */
    public static LatLng gpsConverter(LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        return new CoordinateConverter()
                .from(CoordinateConverter.CoordType.GPS)
                .coord(latLng)
                .convert();
    }
}
