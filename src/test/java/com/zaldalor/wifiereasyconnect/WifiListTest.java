/*
 * Drives the list tab through Robolectric's WifiManager and the system broadcasts that the app
 * listens to. A test sets scan results or connection info on the shadow, sends the matching
 * broadcast and runs the main looper, then reads the rows from the adapter's items. The tests
 * cover sort order, refreshing, the Wi-Fi toggle, search filtering, the connected row's text and
 * tapping a row, which starts an outside app's connect activity or shows a toast when that app is
 * missing.
 */
package com.zaldalor.wifiereasyconnect;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WifiListTest extends AppTest {

    private static ScanResult network(String ssid, String bssid, int level) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.level = level;
        return result;
    }

    private WifiManager wifiManager() {
        return activity.getSystemService(WifiManager.class);
    }

    /** Hands the app a fresh list of results, as the system does for each scan. */
    private void scanResults(ScanResult... results) {
        // Copies the results into a growable ArrayList, since Arrays.asList alone is fixed-size
        // and throws on clear(), and the list can end up being cleared when the rows are emptied.
        shadowOf(wifiManager()).setScanResults(new ArrayList<ScanResult>(Arrays.asList(results)));
    }

    private void scan(ScanResult... results) {
        scanResults(results);
        // The receivers run on the main looper, so the scan is seen only after idle().
        activity.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        idle();
    }

    private void connectTo(String bssid) {
        // ShadowWifiInfo.newInstance is used because WifiInfo has no public constructor. The BSSID
        // set here is what the adapter compares rows against.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setBSSID(bssid);
        shadowOf(wifiManager()).setConnectionInfo(info);
    }

    private ListView list() {
        return activity.findViewById(R.id.list_wifi);
    }

    private List<String> rows() {
        List<String> names = new ArrayList<String>();
        // Reads the adapter's items instead of drawn rows, so the result shows the current sorted
        // or filtered list even if the ListView has not laid out.
        for (int i = 0; i < list().getAdapter().getCount(); i++) {
            names.add(((ScanResult) list().getAdapter().getItem(i)).SSID);
        }
        return names;
    }

    private void search(String text) {
        ((TextView) activity.findViewById(R.id.search_box)).setText(text);
        // Advances the paused main looper's clock by 500 ms, so work that the text change posted
        // with a delay up to that long gets to run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void scanListsStrongestFirstWithTheConnectedNetworkOnTop() {
        // The connection is set before the scan so that ordering sees it. "Mine" at -90 is the
        // weakest but comes first because it is connected; the rest follow by level: -40, -60,
        // -80.
        connectTo("cc");
        scan(network("Weak", "aa", -80), network("Strong", "bb", -40), network("Mine", "cc", -90),
                network("Middle", "dd", -60));
        assertEquals(Arrays.asList("Mine", "Strong", "Middle", "Weak"), rows());
    }

    @Test
    public void sortSwitchesBetweenNameAndSignalOrder() {
        ImageView sort = activity.findViewById(R.id.sort_btn);
        sort.performClick();
        assertEquals(R.mipmap.sort_alpha, resId(sort.getDrawable()));
        scan(network("beta", "aa", -40), network("Gamma", "bb", -50), network("alpha", "cc", -60));
        // The order ignores case: plain String order would put "Gamma" first, because 'G' sorts
        // before 'a'.
        assertEquals(Arrays.asList("alpha", "beta", "Gamma"), rows());

        sort.performClick();
        assertEquals(R.mipmap.sort_signal, resId(sort.getDrawable()));
        // The input is shuffled again to show that signal order, -40, -50, -60, is applied on the
        // next scan.
        scan(network("alpha", "cc", -60), network("beta", "aa", -40), network("Gamma", "bb", -50));
        assertEquals(Arrays.asList("beta", "Gamma", "alpha"), rows());
    }

    @Test
    public void refreshEmptiesTheRowsAndScansAgain() {
        activity.findViewById(R.id.button_wifi_refresh).performClick();
        scan(network("Home", "aa", -40));
        assertEquals(Arrays.asList("Home"), rows());

        // These results are set without a broadcast, so they reach the rows only through the
        // refresh.
        scanResults(network("Cafe", "bb", -50));
        activity.findViewById(R.id.button_wifi_refresh).performClick();
        // The refresh empties the rows at once, and the new results appear only after idle() runs
        // the posted work.
        assertTrue(rows().isEmpty());
        idle();
        assertEquals(Arrays.asList("Cafe"), rows());
    }

    private void wifiState(int state) {
        activity.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, state));
        idle();
    }

    @Test
    public void wifiToggleTurnsWifiOffAndFollowsItsState() {
        ToggleButton toggle = activity.findViewById(R.id.wifi_toggle_btn);
        ImageView state = activity.findViewById(R.id.state_view);
        scan(network("Home", "aa", -40));
        // Turning the toggle off disables Wi-Fi and empties the rows right away. The toggle and
        // the state icon change only when the state broadcast arrives.
        shadowOf(toggle).checkedPerformClick();
        assertFalse(wifiManager().isWifiEnabled());
        assertTrue(rows().isEmpty());

        wifiState(WifiManager.WIFI_STATE_DISABLED);
        assertFalse(toggle.isChecked());
        assertEquals(R.drawable.circle_off, resId(state.getDrawable()));
        // The booster tab stays disabled while Wi-Fi is off.
        assertFalse(activity.findViewById(R.id.buttonWifiBooster).isEnabled());

        shadowOf(toggle).checkedPerformClick();
        assertTrue(wifiManager().isWifiEnabled());
        wifiState(WifiManager.WIFI_STATE_ENABLED);
        assertTrue(toggle.isChecked());
        assertEquals(R.drawable.circle_on, resId(state.getDrawable()));
        assertTrue(activity.findViewById(R.id.buttonWifiBooster).isEnabled());
    }

    @Test
    public void searchShowsOnlyTheMatchingNetworks() {
        // Searching before any scan must give an empty list and must not fail.
        search("net");
        assertTrue("a search before any scan finds nothing", rows().isEmpty());
        scan(network("HomeNet", "aa", -40), network("Cafe", "bb", -50), network("officeNET", "cc", -60));
        // The leading space is ignored and case does not matter: "HomeNet" and "officeNET" match,
        // "Cafe" does not. An empty search gives back all three rows.
        search(" net");
        assertEquals(Arrays.asList("HomeNet", "officeNET"), rows());
        search("");
        assertEquals(Arrays.asList("HomeNet", "Cafe", "officeNET"), rows());
    }

    @Test
    public void connectedRowTellsTheConnectionState() {
        // "Home" (bb, -70) is weaker than "Cafe" but is listed first because it is connected, so
        // row 0 is the one whose detail gets the connection state.
        connectTo("bb");
        scan(network("Cafe", "aa", -40), network("Home", "bb", -70));
        networkState(NetworkInfo.DetailedState.CONNECTING, NetworkInfo.State.CONNECTING);
        assertEquals("-70 dBm · Connecting…", rowDetail(0));
        assertEquals("-40 dBm", rowDetail(1));
        networkState(NetworkInfo.DetailedState.CONNECTED, NetworkInfo.State.CONNECTED);
        assertEquals("-70 dBm · Connected", rowDetail(0));
    }

    private void networkState(NetworkInfo.DetailedState detailed, NetworkInfo.State state) {
        // Builds a Wi-Fi NetworkInfo (subtype 0, available) in the given state. The activity's
        // receiver turns it into the state shown by the adapter.
        NetworkInfo info = ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_WIFI, 0, true, state);
        activity.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, info));
        idle();
    }

    private String rowDetail(int position) {
        // With a null convertView, getView inflates a fresh row, so the text is built now from the
        // current state rather than from whatever the ListView drew before.
        TextView text = list().getAdapter().getView(position, null, list()).findViewById(android.R.id.text2);
        return text.getText().toString();
    }

    @Test
    public void tappingAFilteredRowHandsOnThatNetwork() {
        scan(network("Home", "aa", -40), network("Cafe", "bb", -50));
        search("caf");
        // After filtering, position 0 is "Cafe", not "Home", so the click must be resolved against
        // the filtered rows.
        shadowOf(list()).performItemClick(0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.megaprosoft.wifipassword.action.CONNECT_OR_EDIT", intent.getAction());
        ScanResult hotspot = intent.getParcelableExtra("com.megaprosoft.wifipassword.extra.HOTSPOT");
        assertEquals("Cafe", hotspot.SSID);

        // With checkActivities on, startActivity throws ActivityNotFoundException for an intent
        // that no activity resolves, which makes the app show its toast. It is turned back off
        // afterwards.
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(list()).performItemClick(0);
        assertEquals("Wifi Connecter is not installed.", ShadowToast.getTextOfLatestToast());
        shadowOf(activity.getApplication()).checkActivities(false);
    }
}
