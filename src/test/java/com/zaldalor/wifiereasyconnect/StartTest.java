/*
 * Checks the activity's state right after it starts and its tab switching. It covers which tab and
 * buttons are active, how the Wi-Fi toggle and state icon follow WifiManager, and the banner and
 * interstitial driven by the ad classes in stubs. Those classes report their events by posting to
 * the main looper, so several checks only pass after idle().
 */
package com.zaldalor.wifiereasyconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {

    @Test
    public void opensOnTheListTab() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_list).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_booster).getVisibility());
        assertFalse(activity.findViewById(R.id.buttonWifiList).isEnabled());
        assertTrue(activity.findViewById(R.id.buttonWifiBooster).isEnabled());
        // The toggle starts checked because Robolectric's WifiManager reports Wi-Fi as enabled
        // unless a test turns it off.
        assertTrue(((ToggleButton) activity.findViewById(R.id.wifi_toggle_btn)).isChecked());
        assertEquals(R.drawable.circle_on, resId(((ImageView) activity.findViewById(R.id.state_view)).getDrawable()));
        assertEquals(R.mipmap.sort_signal, resId(((ImageView) activity.findViewById(R.id.sort_btn)).getDrawable()));
    }

    @Test
    public void opensWithWifiOff() {
        close();
        // Wi-Fi is switched off before the new activity is set up so that it reads the off state
        // while it starts.
        activity.getSystemService(WifiManager.class).setWifiEnabled(false);
        controller = Robolectric.buildActivity(WifiMainActivity.class).setup();
        activity = controller.get();
        assertFalse(((ToggleButton) activity.findViewById(R.id.wifi_toggle_btn)).isChecked());
        assertEquals(R.drawable.circle_off, resId(((ImageView) activity.findViewById(R.id.state_view)).getDrawable()));
    }

    @Test
    public void showsTheBannerOnceLoaded() {
        close();
        // Only create() runs here, so the banner can be checked while still hidden. The stub
        // AdView reports its load in a post to the main looper, so the banner turns visible only
        // after idle().
        controller = Robolectric.buildActivity(WifiMainActivity.class).create();
        View banner = controller.get().findViewById(R.id.adView);
        assertEquals(View.GONE, banner.getVisibility());
        controller.start().resume().visible();
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void switchesTabsWithAnInterstitial() {
        // The stub interstitial's loadAd sets loaded at once, so an ad is ready right after setup.
        assertTrue(activity.intAd.isLoaded());
        activity.findViewById(R.id.buttonWifiBooster).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.layout_list).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_booster).getVisibility());
        assertTrue(activity.findViewById(R.id.buttonWifiList).isEnabled());
        assertFalse(activity.findViewById(R.id.buttonWifiBooster).isEnabled());
        // show() uses up the ad and posts onAdClosed. Until idle() runs that post, nothing is
        // loaded.
        assertFalse("the interstitial is shown", activity.intAd.isLoaded());

        idle();
        assertTrue("a new interstitial is loaded once it closed", activity.intAd.isLoaded());
        activity.findViewById(R.id.buttonWifiList).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_list).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_booster).getVisibility());
        assertFalse(activity.findViewById(R.id.buttonWifiList).isEnabled());
        assertTrue(activity.findViewById(R.id.buttonWifiBooster).isEnabled());
        // Going back to the list shows the interstitial again, using up the ad that was loaded
        // after the first one closed.
        assertFalse(activity.intAd.isLoaded());
    }
}
