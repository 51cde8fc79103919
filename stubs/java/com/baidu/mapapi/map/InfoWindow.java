// Stand-in for the Baidu map SDK, written for this project (no real rendering).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A bitmap shown above a point, yOffset pixels away. */
public final class InfoWindow {
    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }

    final BitmapDescriptor bitmap;
    final LatLng position;
    final int yOffset;
    final OnInfoWindowClickListener listener;

    public InfoWindow(BitmapDescriptor bitmap, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
        this.bitmap = bitmap;
        this.position = position;
        this.yOffset = yOffset;
        this.listener = listener;
    }
}
