// Stand-in for the Spotify App Remote SDK type (not served by any registry): the stand-in
// "Spotify app" draws a cover for any image uri: a 300x300 bitmap, four corner colours blended
// across it and a disc of a fifth colour in the middle, all computed from the uri (SHA-256), so
// one uri always gives the same picture. The bitmap reaches the result callback on the main thread.
package com.spotify.android.appremote.api;

import android.graphics.Bitmap;

import com.spotify.protocol.client.CallResult;
import com.spotify.protocol.types.ImageUri;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ImagesApi {

    private static final int SIZE = 300;

    public CallResult<Bitmap> getImage(ImageUri imageUri) {
        CallResult<Bitmap> result = new CallResult<>();
        result.deliverResult(cover(imageUri.raw));
        return result;
    }

    private static Bitmap cover(String raw) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("SHA-256").digest(raw.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        int[] colours = new int[5];
        for (int i = 0; i < colours.length; i++) {
            float hue = (hash[i * 3] & 0xff) * 360f / 256f;
            float saturation = 0.45f + (hash[i * 3 + 1] & 0xff) / 255f * 0.5f;
            float value = 0.35f + (hash[i * 3 + 2] & 0xff) / 255f * 0.6f;
            colours[i] = hsv(hue, saturation, value);
        }
        int[] pixels = new int[SIZE * SIZE];
        float radius = SIZE / 5f;
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                float dx = x - SIZE / 2f;
                float dy = y - SIZE / 2f;
                if (dx * dx + dy * dy <= radius * radius) {
                    pixels[y * SIZE + x] = colours[4];
                    continue;
                }
                float fx = x / (SIZE - 1f);
                float fy = y / (SIZE - 1f);
                int top = mix(colours[0], colours[1], fx);
                int bottom = mix(colours[2], colours[3], fx);
                pixels[y * SIZE + x] = mix(top, bottom, fy);
            }
        }
        return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
    }

    private static int mix(int a, int b, float f) {
        int r = Math.round(((a >> 16) & 0xff) * (1 - f) + ((b >> 16) & 0xff) * f);
        int g = Math.round(((a >> 8) & 0xff) * (1 - f) + ((b >> 8) & 0xff) * f);
        int bl = Math.round((a & 0xff) * (1 - f) + (b & 0xff) * f);
        return 0xff000000 | (r << 16) | (g << 8) | bl;
    }

    private static int hsv(float hue, float saturation, float value) {
        float c = value * saturation;
        float h = hue / 60f;
        float x = c * (1 - Math.abs(h % 2 - 1));
        float r = 0;
        float g = 0;
        float b = 0;
        if (h < 1) {
            r = c;
            g = x;
        } else if (h < 2) {
            r = x;
            g = c;
        } else if (h < 3) {
            g = c;
            b = x;
        } else if (h < 4) {
            g = x;
            b = c;
        } else if (h < 5) {
            r = x;
            b = c;
        } else {
            r = c;
            b = x;
        }
        float m = value - c;
        return 0xff000000 | (Math.round((r + m) * 255) << 16) | (Math.round((g + m) * 255) << 8) | Math.round((b + m) * 255);
    }
}
