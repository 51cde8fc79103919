// Stand-in for the Baidu map SDK, written for this project (no real rendering).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A map view that draws only a plain background. A tap (touch up, or performClick at the last
 * touch point or else the centre) clicks the nearest marker within 24dp through its map.
 */
public class TextureMapView extends FrameLayout {
    /** The application context of the latest map view, for resource decoding before SDK init. */
    static volatile Context sContext;

    private final BaiduMap map = new BaiduMap(this);
    private float lastX = Float.NaN, lastY = Float.NaN;

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** Clears the map, which also stops running marker animations. */
    public void onDestroy() {
        map.clear();
    }

    public void showScaleControl(boolean show) {
    }

    public void showZoomControls(boolean show) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            lastX = event.getX();
            lastY = event.getY();
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        float x = Float.isNaN(lastX) ? getWidth() / 2f : lastX, y = Float.isNaN(lastY) ? getHeight() / 2f : lastY;
        lastX = lastY = Float.NaN;
        return map.performTap(x, y, 24 * getResources().getDisplayMetrics().density) || handled;
    }
}
