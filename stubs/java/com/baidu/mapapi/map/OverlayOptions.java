// Stand-in for the Baidu map SDK, written for this project (no real rendering).
package com.baidu.mapapi.map;

/** Describes an overlay; {@link BaiduMap#addOverlay} turns it into one. */
public abstract class OverlayOptions {
    abstract Overlay newOverlay();
}
