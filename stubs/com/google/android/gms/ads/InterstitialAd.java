/*
 * Stand-in for Google Mobile Ads' interstitial: it fetches and shows no ad. A load makes one ad
 * ready; show uses it up and reports it closed. Events are posted on the main thread to the
 * listener set by then.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        // Ready at once and never fails, whereas a real load can fail.
        loaded = true;
        report(false);
    }

    public void show() {
        if (loaded) {
            loaded = false;
            report(true);
        }
    }

    private void report(final boolean closed) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) {
                    return;
                }
                if (closed) {
                    adListener.onAdClosed();
                } else {
                    adListener.onAdLoaded();
                }
            }
        });
    }
}
