/*
 * Stand-in for the ConstantState that zae shares: a holds the drawable's changing configurations,
 * b those of its children; newDrawable makes a zae from this state.
 */
package e.c.b.b.f.b;

import android.graphics.drawable.Drawable;

import com.google.android.gms.internal.base.zae;

public final class d extends Drawable.ConstantState {
    public int a;
    public int b;

    public d(d other) {
        if (other != null) {
            this.a = other.a;
            this.b = other.b;
        }
    }

    @Override
    public Drawable newDrawable() {
        return new zae(this);
    }

    @Override
    public int getChangingConfigurations() {
        return a;
    }
}
