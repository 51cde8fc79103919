// Stand-in for the Baidu map SDK, written for this project (no real rendering).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.baidu.mapapi.SDKInitializer;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    /**
     * Decodes a drawable/mipmap resource with the context given to SDKInitializer (or, before
     * that, the last map view's). A resource that cannot be read gives a 1x1 bitmap.
     */
    public static BitmapDescriptor fromResource(int resId) {
        Context context = SDKInitializer.getContext() != null ? SDKInitializer.getContext() : TextureMapView.sContext;
        Bitmap bitmap = null;
        if (context != null) {
            try {
                bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
                if (bitmap == null) {
                    Drawable d = context.getDrawable(resId);
                    if (d != null) {
                        bitmap = Bitmap.createBitmap(Math.max(1, d.getIntrinsicWidth()), Math.max(1, d.getIntrinsicHeight()),
                                Bitmap.Config.ARGB_8888);
                        d.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                        d.draw(new Canvas(bitmap));
                    }
                }
            } catch (RuntimeException e) {
                bitmap = null;
            }
        }
        return new BitmapDescriptor(bitmap != null ? bitmap : Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
    }

    /** Measures, lays out and draws the view (at its wrap-content size) into a new bitmap. */
    public static BitmapDescriptor fromView(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        int w = view.getMeasuredWidth(), h = view.getMeasuredHeight();
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new BitmapDescriptor(bitmap);
    }
}
