/*
 * Replacement for the signature-check library: computes the colon-separated SHA-1 of the named
 * package's signing certificate and, where it differs from the expected one or cannot be read,
 * ends the process.
 */
package com.xygeek.security;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Process;

import java.security.MessageDigest;

public class XySafeSDK {

    public static void checkHash(Context context, String expectedSha1, String packageName) {
        String actual = null;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures != null && signatures.length > 0) {
                byte[] digest = MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray());
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02X", b & 0xff));
                }
                actual = sb.toString();
            }
        } catch (Exception e) {
            actual = null;
        }
        if (actual == null || !actual.equalsIgnoreCase(expectedSha1)) {
            Process.killProcess(Process.myPid());
        }
    }
}
