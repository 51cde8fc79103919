// Stand-in for the Baidu map SDK, written for this project (no real rendering).
package com.baidu.mapapi.map;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.model.LatLng;

/** A point icon on the map. */
public final class Marker extends Overlay {
    private LatLng position;
    private BitmapDescriptor icon;
    private float rotate;
    private String title;
    private InfoWindow infoWindow;
    private Animation animation;

    Marker(LatLng position, BitmapDescriptor icon, float rotate, String title, InfoWindow infoWindow) {
        this.position = position;
        this.icon = icon;
        this.rotate = rotate;
        this.title = title;
        this.infoWindow = infoWindow;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public float getRotate() {
        return rotate;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public String getTitle() {
        return title;
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
    }

    public void hideInfoWindow() {
        infoWindow = null;
    }

    /** The info window shown for this marker, or null when none is shown. */
    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    /** Replaces the marker's animation; one still running is stopped without a callback. */
    public void setAnimation(Animation animation) {
        if (this.animation != null && this.animation != animation) this.animation.cancel(false);
        this.animation = animation;
    }

    public void startAnimation() {
        if (animation != null) animation.start(this);
    }

    /** Stops a running animation, which then reports onAnimationCancel. */
    public void cancelAnimation() {
        if (animation != null) animation.cancel(true);
    }

    @Override
    void onRemoved() {
        super.onRemoved();
        hideInfoWindow();
        if (animation != null) animation.cancel(false);
    }
}
