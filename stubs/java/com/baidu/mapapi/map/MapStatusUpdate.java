// Stand-in for the Baidu map SDK, written for this project (no real rendering).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/** A change of map status, worked out from the map's current status when it is applied. */
public final class MapStatusUpdate {
    private final LatLng target;
    private final Float zoomTo;
    private final float zoomBy;
    private final LatLngBounds bounds;
    private final int width, height;

    MapStatusUpdate(LatLng target, Float zoomTo, float zoomBy, LatLngBounds bounds, int width, int height) {
        this.target = target;
        this.zoomTo = zoomTo;
        this.zoomBy = zoomBy;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
    }

    /** viewWidth/viewHeight are the map view's size (already defaulted when the view has none). */
    MapStatus apply(MapStatus current, int viewWidth, int viewHeight) {
        if (bounds != null) {
            int w = width > 0 ? width : viewWidth, h = height > 0 ? height : viewHeight;
            double dx = Math.abs(Projection.worldX(bounds.northeast.longitude) - Projection.worldX(bounds.southwest.longitude));
            double dy = Math.abs(Projection.worldY(bounds.northeast.latitude) - Projection.worldY(bounds.southwest.latitude));
            double zx = dx > 0 ? log2(w / (Projection.TILE * dx)) : Double.POSITIVE_INFINITY;
            double zy = dy > 0 ? log2(h / (Projection.TILE * dy)) : Double.POSITIVE_INFINITY;
            return new MapStatus(bounds.getCenter(), (float) Math.min(Math.min(zx, zy), MapStatus.MAX_ZOOM));
        }
        return new MapStatus(target != null ? target : current.target, zoomTo != null ? zoomTo : current.zoom + zoomBy);
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}
