/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads is not served here).
 * An ad request carries nothing: no ad service is asked.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
