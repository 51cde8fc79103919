/*
 * Renders text as a QR-code bitmap with ZXing, optionally with a centred logo. It encodes the
 * content into a BitMatrix of the requested size and copies it pixel by pixel into an ARGB bitmap.
 * It then draws the logo over the middle. Bad input or any encoding failure returns null.
 */
package com.dorrora.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public class QRCodeUtil {
    /**
     * A black-on-white QR code of content, width x height pixels, with logo (if any) drawn in the
     * centre at a fifth of the width; null on failure.
     */
    public static Bitmap createImage(String content, int width, int height, Bitmap logo) {
        if (content == null || content.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // Leaves a quiet border of only one module around the code.
            hints.put(EncodeHintType.MARGIN, 1);
            // A higher level keeps the code readable under a logo.
            hints.put(EncodeHintType.ERROR_CORRECTION,
                    logo == null ? ErrorCorrectionLevel.M : ErrorCorrectionLevel.H);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // The array is row-major: in a 100-pixel-wide image, x=3, y=2 lands at index
                    // 203.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logo != null && logo.getWidth() > 0 && logo.getHeight() > 0) {
                int logoW = width / 5;
                // The height keeps the logo's aspect ratio. For a 500x500 code and a 200x100 logo,
                // logoW is 100 and logoH is 50, so left is 200 and top is 225.
                int logoH = logoW * logo.getHeight() / logo.getWidth();
                int left = (width - logoW) / 2;
                int top = (height - logoH) / 2;
                // A null source rectangle draws the whole logo, scaled into the destination
                // rectangle.
                new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + logoW, top + logoH), null);
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
