/*
 * Holds one shared zal instance, initially an f_2, readable through a().
 */
package com.google.android.gms.internal.base;

import e.c.b.b.f.b.f_2;

public final class zam {

    /**
     * volatile, so a replacement written by one thread is seen by readers on others.
     */
    public static volatile zal a = new f_2(null);

    public static zal a() {
        return a;
    }
}
