// Stand-in for the Baidu map SDK, written for this project (no real rendering).
package com.baidu.mapapi.animation;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.Interpolator;

import com.baidu.mapapi.map.Marker;

/**
 * A marker animation run on the main looper: onAnimationStart, frames every 16 ms over the
 * duration, then the final frame and onAnimationEnd (onAnimationCancel instead when cancelled).
 */
public abstract class Animation {
    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }

    private static final long FRAME_MS = 16;

    private long duration;
    private Interpolator interpolator;
    private AnimationListener listener;
    private Handler handler;
    private Runnable frame;

    public void setDuration(long duration) {
        this.duration = Math.max(0, duration);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    /** Moves the marker to where the animation is at fraction (0..1) of its course. */
    abstract void apply(Marker marker, float fraction);

    /** Used by {@link Marker#startAnimation()}: (re)starts this animation on the marker. */
    public void start(final Marker marker) {
        cancel(false);
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        final long startTime = SystemClock.uptimeMillis();
        frame = new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - startTime;
                if (elapsed < duration) {
                    float t = elapsed / (float) duration;
                    apply(marker, interpolator != null ? interpolator.getInterpolation(t) : t);
                    handler.postDelayed(this, Math.min(FRAME_MS, duration - elapsed));
                } else {
                    frame = null;
                    apply(marker, 1f);
                    if (listener != null) listener.onAnimationEnd();
                }
            }
        };
        if (listener != null) listener.onAnimationStart();
        if (frame != null) handler.postDelayed(frame, Math.min(FRAME_MS, duration));
    }

    /** Used by Marker: stops a running animation, reporting onAnimationCancel if notify is set. */
    public void cancel(boolean notify) {
        if (frame == null) return;
        handler.removeCallbacks(frame);
        frame = null;
        if (notify && listener != null) listener.onAnimationCancel();
    }
}
