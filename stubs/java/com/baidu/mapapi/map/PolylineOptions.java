// Stand-in for the Baidu map SDK, written for this project (no real rendering).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Fluent description of a {@link Polyline}. */
public final class PolylineOptions extends OverlayOptions {
    private int width = 5;
    private List<Integer> colors = Collections.emptyList();
    private List<LatLng> points = Collections.emptyList();
    private int zIndex;

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions colorsValues(List<Integer> colors) {
        this.colors = colors == null ? Collections.<Integer>emptyList() : new ArrayList<>(colors);
        return this;
    }

    public PolylineOptions points(List<LatLng> points) {
        this.points = points == null ? Collections.<LatLng>emptyList() : new ArrayList<>(points);
        return this;
    }

    public PolylineOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    @Override
    Overlay newOverlay() {
        // zIndex is stored but never passed on, so the polyline has none, unlike the SDK's
        // overlays, which keep their z-index.
        return new Polyline(Collections.unmodifiableList(points), Collections.unmodifiableList(colors), width);
    }
}
