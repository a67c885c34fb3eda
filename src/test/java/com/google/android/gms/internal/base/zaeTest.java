/*
 * Checks the zae drawable built from two children that log their name and current alpha on each
 * draw. The log shows which child is painted, and at what alpha, as the Robolectric clock moves.
 */
package com.google.android.gms.internal.base;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class zaeTest {
    /**
     * Shared by both children, in draw order.
     */
    private final List<String> drawn = new ArrayList<>();

    /** Notes its name and alpha each time it is drawn. */
    private Drawable child(String name) {
        return new Drawable() {
            // Starts opaque, so a draw made before any setAlpha logs 255.
            private int alpha = 255;

            @Override
            public void draw(Canvas canvas) {
                drawn.add(name + alpha);
            }

            @Override
            public void setAlpha(int alpha) {
                this.alpha = alpha;
            }

            @Override
            public void setColorFilter(ColorFilter filter) {
            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        };
    }

    @Test
    public void fadesFromTheFirstDrawableToTheSecondIn250Ms() {
        // j is given first and k second.
        zae fade = new zae(child("j"), child("k"));
        Canvas canvas = new Canvas(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        fade.draw(canvas);
        fade.a(0);
        fade.draw(canvas);
        // At 125 ms, half of 250, a single draw paints both children: j at 128 and k at 127, which
        // add up to 255.
        ShadowSystemClock.advanceBy(Duration.ofMillis(125));
        fade.draw(canvas);
        ShadowSystemClock.advanceBy(Duration.ofMillis(125));
        fade.draw(canvas);
        fade.draw(canvas);
        // Five draws give six entries. Only the midpoint draw logs two; before it only j appears,
        // and from 250 ms on only k.
        assertEquals(List.of("j255", "j255", "j128", "k127", "k255", "k255"), drawn);
    }
}
