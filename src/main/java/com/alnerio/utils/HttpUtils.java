package com.alnerio.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpUtils {

    /** POSTs the JSON text to the url and returns the answer's text; "" when the server can't be reached. */
    public static String getHttpString(String url, String json) {
        // Any IOException gives "", including the one getInputStream throws for an HTTP error
        // status. Callers cannot tell an error from an empty answer.
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // Setting doOutput makes this request a POST.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = conn.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** GETs the image at the url; null when it can't be had. */
    public static Bitmap getHttpImageWhole(String url) {
        try (InputStream in = new URL(url).openStream()) {
            // decodeStream also gives null when the bytes are not an image.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
