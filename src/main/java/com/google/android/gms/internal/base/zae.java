/*
 * A Drawable that fades from a first child to a second over 250 ms, driven entirely by draw calls.
 * a(int) arms the fade, the next draw stamps the start time, and each later draw computes the
 * second child's alpha from elapsed time and invalidates itself until done. Child invalidation and
 * scheduling are forwarded to this drawable's own callback. Bounds, color filter and mutation
 * apply to both children, while constant state, size and opacity are derived from both.
 */
package com.google.android.gms.internal.base;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import e.c.b.b.f.b.b;
import e.c.b.b.f.b.d;

public final class zae extends Drawable implements Drawable.Callback {
    /**
     * Fade state: 0 means idle or finished, 1 means armed and waiting for the first draw, 2 means
     * running.
     */
    public int a = 0;
    /**
     * Current alpha of the second child, moving from 0 up to c during a fade.
     */
    public int f;
    /**
     * SystemClock.uptimeMillis() when the running fade began, set on the draw that leaves state 1.
     */
    public long b_3;
    /**
     * Overall alpha set through setAlpha, 255 by default; the first child fades out from it.
     */
    public int d;
    /**
     * Target alpha for the second child, copied from d when the fade is armed.
     */
    public int c;
    /**
     * Fade duration in milliseconds.
     */
    public int e_3;
    /**
     * Set once both children have been mutated, so mutate does the work only once.
     */
    public boolean h;
    public d i;
    public Drawable j;
    public Drawable k;
    /**
     * When true the first child fades out as the second fades in; when false the first stays fully
     * opaque underneath.
     */
    public boolean g;
    /**
     * l marks that m, whether both children have constant state, has been computed; the result is
     * then reused.
     */
    public boolean l;
    public boolean m;
    /**
     * o caches the resolved opacity once n is set, so later changes in the children's opacity are
     * not picked up.
     */
    public int o;
    public boolean n;

    public zae(Drawable drawable, Drawable drawable2) {
        this((d) null);
        // A null child is replaced with the drawable b.a() returns, so j and k are never null
        // after this constructor.
        drawable = drawable == null ? b.a() : drawable;
        this.j = drawable;
        // Registering as callback routes each child's invalidate and schedule requests through
        // this drawable.
        drawable.setCallback(this);
        d dVar = this.i;
        // Merges the child's changing configurations into the shared state so
        // getChangingConfigurations reports them.
        dVar.b |= this.j.getChangingConfigurations();
        drawable2 = drawable2 == null ? b.a() : drawable2;
        this.k = drawable2;
        drawable2.setCallback(this);
        d dVar2 = this.i;
        dVar2.b |= this.k.getChangingConfigurations();
    }

    public zae(d dVar) {
        this.d = 255;
        this.f = 0;
        this.g = true;
        this.i = new d(dVar);
    }

    // Whether both children provide a constant state; checked once and cached.
    public final boolean a() {
        if (!this.l) {
            this.m = (this.j.getConstantState() == null || this.k.getConstantState() == null) ? false : true;
            this.l = true;
        }
        return this.m;
    }

    public final Drawable b() {
        return this.k;
    }

    // Starts the fade from the first drawable to the second.
    public final void a(int i) {
        // The fade runs from 0 to the current overall alpha over 250 ms, and state 1 makes the
        // next draw record the start time.
        this.c = this.d;
        this.f = 0;
        this.e_3 = 250;
        this.a = 1;
        invalidateSelf();
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        // finished stays true in state 0, so an idle drawable draws its final picture once and
        // does not invalidate.
        boolean finished = true;
        switch (this.a) {
            case 1:
                this.b_3 = SystemClock.uptimeMillis();
                this.a = 2;
                finished = false;
                break;
            case 2:
                if (this.b_3 >= 0) {
                    // Example: with e_3 = 250 and c = 255, a draw 125 ms after the start gives
                    // progress 0.5 and f = 127, and at 250 ms or later f reaches 255 and the state
                    // returns to 0.
                    float progress = (float) (SystemClock.uptimeMillis() - this.b_3) / this.e_3;
                    boolean complete = progress >= 1.0f;
                    finished = complete;
                    if (complete) {
                        this.a = 0;
                    }
                    this.f = (int) ((this.c * Math.min(progress, 1.0f)) + 0.0f);
                }
                break;
        }
        int i = this.f;
        boolean crossfade = this.g;
        Drawable drawable = this.j;
        Drawable drawable2 = this.k;
        // Before a fade f is 0, so only the first child shows; after a full fade f equals d, so
        // the second child is drawn at full alpha and the first is drawn too when crossfade is
        // off.
        if (finished) {
            if (!crossfade || i == 0) {
                drawable.draw(canvas);
            }
            if (i == this.d) {
                drawable2.setAlpha(this.d);
                drawable2.draw(canvas);
                return;
            }
            return;
        }
        if (crossfade) {
            // The first child's alpha is lowered only for this draw and restored right after, so
            // it is left at d between frames.
            drawable.setAlpha(this.d - i);
        }
        drawable.draw(canvas);
        if (crossfade) {
            drawable.setAlpha(this.d);
        }
        if (i > 0) {
            drawable2.setAlpha(i);
            drawable2.draw(canvas);
            drawable2.setAlpha(this.d);
        }
        // Each unfinished frame asks for another draw, which keeps the fade advancing.
        invalidateSelf();
    }

    @Override // android.graphics.drawable.Drawable
    public final int getChangingConfigurations() {
        return super.getChangingConfigurations() | this.i.a | this.i.b;
    }

    @Override // android.graphics.drawable.Drawable
    public final Drawable.ConstantState getConstantState() {
        // null tells callers the drawable cannot be recreated from state, which happens when
        // either child lacks constant state.
        if (!a()) {
            return null;
        }
        this.i.a = getChangingConfigurations();
        return this.i;
    }

    @Override // android.graphics.drawable.Drawable
    public final int getIntrinsicHeight() {
        return Math.max(this.j.getIntrinsicHeight(), this.k.getIntrinsicHeight());
    }

    @Override // android.graphics.drawable.Drawable
    public final int getIntrinsicWidth() {
        return Math.max(this.j.getIntrinsicWidth(), this.k.getIntrinsicWidth());
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        if (!this.n) {
            this.o = Drawable.resolveOpacity(this.j.getOpacity(), this.k.getOpacity());
            this.n = true;
        }
        return this.o;
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void invalidateDrawable(Drawable drawable) {
        Drawable.Callback callback = getCallback();
        if (callback != null) {
            callback.invalidateDrawable(this);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final Drawable mutate() {
        // Throws if either child lacks constant state, rather than sharing state between copies.
        if (!this.h && super.mutate() == this) {
            if (a()) {
                this.j.mutate();
                this.k.mutate();
                this.h = true;
            } else {
                throw new IllegalStateException("One or more children of this LayerDrawable does not have constant state; this drawable cannot be mutated.");
            }
        }
        return this;
    }

    @Override // android.graphics.drawable.Drawable
    public final void onBoundsChange(Rect rect) {
        this.j.setBounds(rect);
        this.k.setBounds(rect);
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long j) {
        Drawable.Callback callback = getCallback();
        if (callback != null) {
            callback.scheduleDrawable(this, runnable, j);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int i) {
        // If the fade has completed (f equals d), f follows the new alpha so the second child
        // stays fully shown; for example d = 255, f = 255 and setAlpha(128) leave both at 128.
        if (this.f == this.d) {
            this.f = i;
        }
        this.d = i;
        invalidateSelf();
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
        this.j.setColorFilter(colorFilter);
        this.k.setColorFilter(colorFilter);
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        Drawable.Callback callback = getCallback();
        if (callback != null) {
            callback.unscheduleDrawable(this, runnable);
        }
    }
}
