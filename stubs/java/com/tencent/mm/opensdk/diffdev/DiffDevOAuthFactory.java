// A plain stand-in written for this project for the WeChat QR-code sign-in, a service that cannot
// be had here. auth() hands back a placeholder image (a solid square whose colour comes from the
// request's appId and noncestr, PNG-encoded) and then nothing more: no scan and no sign-in result
// ever arrive, so onQrcodeScanned and onAuthFinish are never called.
package com.tencent.mm.opensdk.diffdev;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;

/** Source of IDiffDevOAuth instances. */
public final class DiffDevOAuthFactory {
    private DiffDevOAuthFactory() {
    }

    /** Returns a new, idle sign-in. */
    public static IDiffDevOAuth getDiffDevOAuth() {
        return new PlaceholderOAuth();
    }

    private static final class PlaceholderOAuth implements IDiffDevOAuth {
        private static final int IMAGE_SIZE = 256;

        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        /** Bumped by every auth and detach; a posted callback fires only if it is still current. */
        private int session;

        @Override
        public synchronized boolean auth(String appId, String scope, String noncestr, String timestamp,
                                         String signature, final OAuthListener listener) {
            session++;
            if (isEmpty(appId) || isEmpty(scope) || isEmpty(noncestr) || isEmpty(timestamp)
                    || isEmpty(signature) || listener == null) {
                return false;
            }
            final int mySession = session;
            final byte[] png = placeholderPng((appId + "|" + noncestr).hashCode());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked and delivered under the lock, so a detach from any thread either
                    // precedes the check or waits until the callback has returned.
                    synchronized (PlaceholderOAuth.this) {
                        if (mySession == session) {
                            listener.onAuthGotQrcode(null, png);
                        }
                    }
                }
            });
            return true;
        }

        @Override
        public synchronized void detach() {
            session++;
        }

        private static byte[] placeholderPng(int hash) {
            Bitmap bitmap = Bitmap.createBitmap(IMAGE_SIZE, IMAGE_SIZE, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF000000 | (hash & 0x00FFFFFF));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            bitmap.recycle();
            return out.toByteArray();
        }

        private static boolean isEmpty(String s) {
            return s == null || s.isEmpty();
        }
    }
}
