package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder proxy base: holds the remote binder and the interface token written at the head of every
 * request.
 */
public class zza implements IInterface {
    public final IBinder a;
    public final String b;

    public zza(IBinder iBinder, String str) {
        this.a = iBinder;
        this.b = str;
    }

    @Override
    public IBinder asBinder() {
        return this.a;
    }

    // Obtains a request parcel that already carries the interface token.
    public final Parcel x0() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.b);
        return obtain;
    }

    // Sends the call and returns the reply parcel; the request parcel is always recycled.
    public final Parcel a(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        // On a runtime failure the reply parcel is recycled here because the caller never receives
        // it; on success the caller owns and must recycle it.
        try {
            this.a.transact(i, parcel, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            // Runs on every path, so callers must not touch or recycle the request parcel after
            // this call.
            parcel.recycle();
        }
    }
}
