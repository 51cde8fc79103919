// A plain stand-in written for this project for the WeChat QR-code sign-in, a service that cannot
// be had here. auth() hands back a placeholder image (a solid square coloured by the request) and
// then nothing more: no scan and no sign-in ever arrive, so onQrcodeScanned and onAuthFinish are
// never called.
package com.tencent.mm.opensdk.diffdev;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;

public final class DiffDevOAuthFactory {
    public static IDiffDevOAuth getDiffDevOAuth() {
        return new PlainOAuth();
    }

    private static final class PlainOAuth implements IDiffDevOAuth {
        private OAuthListener listener;

        @Override
        public boolean auth(String appId, String scope, String noncestr, String timestamp, String signature,
                            final OAuthListener listener) {
            this.listener = listener;
            Bitmap image = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
            image.eraseColor(0xFF000000 | (appId + noncestr).hashCode());
            final ByteArrayOutputStream png = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.PNG, 100, png);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (this.listener == listener) {
                    listener.onAuthGotQrcode(null, png.toByteArray());
                }
            });
            return true;
        }

        /** Stops the sign-in: its image is no longer handed back. */
        @Override
        public void detach() {
            listener = null;
        }
    }
}
