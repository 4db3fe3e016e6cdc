/*
 * Stand-in for Fabric's crash-reporting bootstrap (io.fabric.sdk.android:fabric is not served here).
 * It starts no kit and sends nothing anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Object... kits) {
    }
}
