// Stand-in for the Baidu map SDK, written for this project (no real rendering).
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/** An icon bitmap for markers and info windows. */
public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
