package com.dorrora.common.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * One repeating timer whose ticks arrive on the main thread. Starting a new one stops the old.
 */
public class RxTimerUtil {
    private static Disposable mDisposable;

    public interface IRxNext {
        void doNext(long number);
    }

    /** Calls next every ms milliseconds (first after ms), with the tick count from 0. */
    public static void interval(long ms, final IRxNext next) {
        cancel();
        mDisposable = Observable.interval(ms, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(number -> {
                    if (next != null) {
                        next.doNext(number);
                    }
                }, Throwable::printStackTrace);
    }

    public static void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = null;
    }
}
