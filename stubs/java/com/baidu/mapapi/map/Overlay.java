// Stand-in for the Baidu map SDK, written for this project (no real rendering).
package com.baidu.mapapi.map;

/** Something drawn on a map. */
public abstract class Overlay {
    BaiduMap map;

    /** Takes the overlay off its map; does nothing when it is not on one. */
    public void remove() {
        if (map != null) map.removeOverlay(this);
    }

    /** Called by the map once the overlay is off it. */
    void onRemoved() {
        map = null;
    }
}
