/*
 * Stand-in for the Google Mobile Ads SDK's AdListener: the ad calls back through these methods.
 * This stand-in reports a(int) on a failed load, d() when an ad is filled, e() when a shown ad
 * opens and a() when it closes; c() and p() are never reported.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a(int errorCode) {
    }

    public void a() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void p() {
    }
}
