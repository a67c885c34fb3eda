package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder proxy base with two-way, result-less and one-way call helpers, all of which recycle the
 * request parcel.
 */
public class zaa implements IInterface {
    public final IBinder a;
    public final String b;

    public zaa(IBinder iBinder, String str) {
        this.a = iBinder;
        this.b = str;
    }

    @Override
    public IBinder asBinder() {
        return this.a;
    }

    // Obtains a request parcel that already carries the interface token.
    public final Parcel x0() {
        Parcel parcelObtain = Parcel.obtain();
        parcelObtain.writeInterfaceToken(this.b);
        return parcelObtain;
    }

    // Sends the call and returns the reply parcel; the request parcel is always recycled.
    public final Parcel a(int i, Parcel parcel) throws RemoteException {
        // On a runtime failure the reply is recycled before rethrowing; on success the caller must
        // recycle the returned parcel.
        Parcel parcelObtain = Parcel.obtain();
        try {
            this.a.transact(i, parcel, parcelObtain, 0);
            parcelObtain.readException();
            return parcelObtain;
        } catch (RuntimeException e) {
            parcelObtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    // One-way call without a reply parcel.
    public final void c(int i, Parcel parcel) throws RemoteException {
        try {
            // Sends transaction code 1 whatever i is, with flag 1 (FLAG_ONEWAY), so no reply or
            // remote exception comes back.
            this.a.transact(1, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
    }

    // Call whose reply carries no result, only a possible exception.
    public final void b(int i, Parcel parcel) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        try {
            // Both parcels are recycled in finally, so an exception read from the reply still
            // frees them.
            this.a.transact(i, parcel, parcelObtain, 0);
            parcelObtain.readException();
        } finally {
            parcel.recycle();
            parcelObtain.recycle();
        }
    }
}
