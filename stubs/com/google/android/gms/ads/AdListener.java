/*
 * Stand-in for Google Mobile Ads' listener: the stand-in ads report their events through it.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
