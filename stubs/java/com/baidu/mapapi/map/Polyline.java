// Stand-in for the Baidu map SDK, written for this project (no real rendering).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/** A line through points, one colour per segment. */
public final class Polyline extends Overlay {
    private final List<LatLng> points;
    private final List<Integer> colors;
    private final int width;

    Polyline(List<LatLng> points, List<Integer> colors, int width) {
        this.points = points;
        this.colors = colors;
        this.width = width;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public List<Integer> getColorsValues() {
        return colors;
    }

    public int getWidth() {
        return width;
    }
}
