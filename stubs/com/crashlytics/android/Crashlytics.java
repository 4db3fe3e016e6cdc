/*
 * Stand-in for the Crashlytics kit (com.crashlytics.sdk.android:crashlytics is not served here).
 * It records and sends nothing.
 */
package com.crashlytics.android;

public class Crashlytics {
}
