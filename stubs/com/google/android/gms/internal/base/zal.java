/*
 * Stand-in for the Play services type that zam holds; the tree uses only the type.
 */
package com.google.android.gms.internal.base;

public interface zal {
}
