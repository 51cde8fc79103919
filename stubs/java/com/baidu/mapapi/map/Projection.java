// Stand-in for the Baidu map SDK, written for this project (no real rendering).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Converts between LatLng and screen pixels with Web-Mercator maths: the world is 256 * 2^zoom
 * pixels wide, and the map status target sits at the centre of a width x height view.
 */
public final class Projection {
    static final double TILE = 256;
    private static final double MAX_LAT = 85.05112878;

    private final double centerX, centerY, scale;
    private final int width, height;

    Projection(MapStatus status, int width, int height) {
        this.centerX = worldX(status.target.longitude);
        this.centerY = worldY(status.target.latitude);
        this.scale = TILE * Math.pow(2, status.zoom);
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng latLng) {
        if (latLng == null) return null;
        return new Point((int) Math.round((worldX(latLng.longitude) - centerX) * scale + width / 2.0),
                (int) Math.round((worldY(latLng.latitude) - centerY) * scale + height / 2.0));
    }

    /** Longitude as a fraction (0..1) of the world's width. */
    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude as a fraction (0..1, north at 0) of the world's height. */
    static double worldY(double latitude) {
        double s = Math.sin(Math.toRadians(Math.max(-MAX_LAT, Math.min(MAX_LAT, latitude))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }
}
