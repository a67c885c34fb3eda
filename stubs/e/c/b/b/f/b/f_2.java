/*
 * Stand-in for the Play services zal that zam holds by default, built with one argument that the
 * tree passes as null.
 */
package e.c.b.b.f.b;

import com.google.android.gms.internal.base.zal;

public class f_2 implements zal {
    public f_2(Object unused) {
    }
}
