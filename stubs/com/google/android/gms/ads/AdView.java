/*
 * Stand-in for Google Mobile Ads' banner view: it fetches no ad. The layout gives it its size and
 * placeholder look; a load is reported as done on the main thread, to the listener set by then.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every load here reports loaded, whereas a real banner load can fail.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }
}
