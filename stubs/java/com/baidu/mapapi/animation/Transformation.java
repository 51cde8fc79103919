// Stand-in for the Baidu map SDK, written for this project (no real rendering).
package com.baidu.mapapi.animation;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

/** Moves a marker along the given points, straight between each pair, ending at the last. */
public class Transformation extends Animation {
    private final LatLng[] points;

    public Transformation(LatLng... points) {
        this.points = points == null ? new LatLng[0] : points.clone();
    }

    @Override
    void apply(Marker marker, float fraction) {
        if (points.length == 0) return;
        if (points.length == 1 || fraction >= 1f) {
            marker.setPosition(points[points.length - 1]);
            return;
        }
        float pos = Math.max(0f, fraction) * (points.length - 1);
        int i = Math.min((int) pos, points.length - 2);
        float f = pos - i;
        LatLng a = points[i], b = points[i + 1];
        marker.setPosition(new LatLng(a.latitude + (b.latitude - a.latitude) * f, a.longitude + (b.longitude - a.longitude) * f));
    }
}
