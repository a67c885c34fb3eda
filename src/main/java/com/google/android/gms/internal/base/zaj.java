/*
 * An ImageView subclass whose draw, measure and both static helpers throw NoSuchMethodError
 * whenever they are called, built by a protected constructor that passes a null Context to
 * ImageView.
 */
package com.google.android.gms.internal.base;

import android.graphics.Canvas;
import android.net.Uri;
import android.widget.ImageView;

public final class zaj extends ImageView {
    protected zaj() {
        super(null);
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        throw new NoSuchMethodError();
    }

    @Override // android.widget.ImageView, android.view.View
    public final void onMeasure(int i, int i2) {
        throw new NoSuchMethodError();
    }

    public static void a(Uri uri) {
        throw new NoSuchMethodError();
    }

    public static int a() {
        throw new NoSuchMethodError();
    }
}
