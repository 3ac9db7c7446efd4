package com.alnerio.utils;

import android.graphics.Bitmap;

public class ImageUtils {

    /** Scales the bitmap to the width, keeping its aspect ratio. */
    public static Bitmap thumbnailByWidth(Bitmap bitmap, int width) {
        if (bitmap == null) {
            return null;
        }
        // For example, 800x600 scaled to width 400 gives 400x300. Integer division rounds the
        // height down.
        int height = bitmap.getHeight() * width / bitmap.getWidth();
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
