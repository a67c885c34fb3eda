/*
 * Client-side proxy for zze that sends each call over the binder held by zza. x0 builds a request
 * parcel carrying the service descriptor, and a sends it under a transaction code and returns the
 * reply. Each method reads its result from that reply and then recycles it. getId uses code 1, i
 * uses 2 and f uses 6, and boolean values are written and read through zzc.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class zzg extends zza implements zze {
    public zzg(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final boolean f() throws RemoteException {
        Parcel transact = a(6, x0());
        boolean result = zzc.a(transact);
        // a hands the reply to the caller, so it is recycled only after the value has been read.
        transact.recycle();
        return result;
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel transact = a(1, x0());
        String readString = transact.readString();
        transact.recycle();
        return readString;
    }

    @Override
    public final boolean i(boolean z) throws RemoteException {
        Parcel obtainRequestParcel = x0();
        zzc.a(obtainRequestParcel, true);
        Parcel transact = a(2, obtainRequestParcel);
        boolean result = zzc.a(transact);
        transact.recycle();
        return result;
    }
}
