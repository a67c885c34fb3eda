/*
 * Stand-in for the Play services parcel helper kept beside zzg: a boolean travels as an int,
 * 1 for true and 0 for false.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.Parcel;

public class zzc {
    public static boolean a(Parcel parcel) {
        return parcel.readInt() != 0;
    }

    public static void a(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }
}
