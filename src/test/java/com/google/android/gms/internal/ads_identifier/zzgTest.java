/*
 * Checks the zzg proxy against a local Binder that plays the service. For each transaction the
 * Binder enforces the interface token, records the transaction code and writes a reply. The
 * recorded codes then show which transactions the proxy's three calls made, and in what order.
 */
package com.google.android.gms.internal.ads_identifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class zzgTest {
    /**
     * The interface descriptor every transaction must carry; enforceInterface throws if the parcel
     * holds a different one.
     */
    private static final String TOKEN = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    @Test
    public void eachCallSendsItsCodeWithTheInterfaceToken() throws Exception {
        List<Integer> codes = new ArrayList<>();
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(TOKEN);
                codes.add(code);
                // The no-exception header goes ahead of the value, as the Parcel reply convention
                // requires.
                reply.writeNoException();
                // Code 1 answers with a string id; every other code answers with an int.
                if (code == 1) {
                    reply.writeString("id-1");
                } else {
                    // Code 2 answers with the flag that it received; code 6 with true.
                    reply.writeInt(code == 2 ? data.readInt() : 1);
                }
                return true;
            }
        };
        zzg proxy = new zzg(service);
        assertEquals("id-1", proxy.getId());
        assertTrue(proxy.i(false));
        assertTrue(proxy.f());
        // Exactly one transaction per call, with codes 1, 2 and 6 in that order.
        assertEquals(List.of(1, 2, 6), codes);
    }
}
