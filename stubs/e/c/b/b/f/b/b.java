/*
 * Stand-in for the Play services helper that zae uses in place of a missing child drawable.
 */
package e.c.b.b.f.b;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class b {
    /** A new empty (transparent) drawable. */
    public static Drawable a() {
        return new ColorDrawable(Color.TRANSPARENT);
    }
}
