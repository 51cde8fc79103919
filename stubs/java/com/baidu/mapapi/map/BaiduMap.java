// Stand-in for the Baidu map SDK, written for this project (no real rendering).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/** The overlays on one {@link TextureMapView} and its map status (nothing is drawn). */
public final class BaiduMap {
    /** Called on a marker tap; returns whether the click was handled. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private static final int DEFAULT_WIDTH = 1920, DEFAULT_HEIGHT = 1080;

    private final TextureMapView view;
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private OnMarkerClickListener markerClickListener;

    BaiduMap(TextureMapView view) {
        this.view = view;
    }

    /** Adds a Marker for MarkerOptions, a Polyline for PolylineOptions; null options add nothing. */
    public Overlay addOverlay(OverlayOptions options) {
        if (options == null) return null;
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    /** Removes every overlay (hiding info windows and stopping marker animations). */
    public void clear() {
        List<Overlay> removed = new ArrayList<>(overlays);
        overlays.clear();
        for (Overlay o : removed) o.onRemoved();
    }

    void removeOverlay(Overlay overlay) {
        if (overlays.remove(overlay)) overlay.onRemoved();
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update == null) return;
        status = update.apply(status, width(), height());
    }

    /** Same as setMapStatus: the change is applied at once. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** A projection for the current status and view size. */
    public Projection getProjection() {
        return new Projection(status, width(), height());
    }

    /** The markers on the map whose position lies in the bounds, in the order they were added. */
    public List<Marker> getMarkersInBounds(LatLngBounds bounds) {
        List<Marker> out = new ArrayList<>();
        for (Overlay o : overlays) {
            if (o instanceof Marker && bounds != null && bounds.contains(((Marker) o).getPosition())) out.add((Marker) o);
        }
        return out;
    }

    /**
     * Calls the marker click listener with the marker whose screen position is nearest to (x, y)
     * within radius pixels; the latest added wins a tie. Returns the listener's answer.
     */
    boolean performTap(float x, float y, float radius) {
        Projection projection = getProjection();
        Marker nearest = null;
        double best = radius * (double) radius;
        for (int i = overlays.size() - 1; i >= 0; i--) {
            if (!(overlays.get(i) instanceof Marker)) continue;
            Marker m = (Marker) overlays.get(i);
            Point p = projection.toScreenLocation(m.getPosition());
            if (p == null) continue;
            double d = (p.x - x) * (double) (p.x - x) + (p.y - y) * (double) (p.y - y);
            if (d <= best && (nearest == null || d < best)) {
                nearest = m;
                best = d;
            }
        }
        return nearest != null && markerClickListener != null && markerClickListener.onMarkerClick(nearest);
    }

    private int width() {
        return view != null && view.getWidth() > 0 ? view.getWidth() : DEFAULT_WIDTH;
    }

    private int height() {
        return view != null && view.getHeight() > 0 ? view.getHeight() : DEFAULT_HEIGHT;
    }
}
