package com.zaldalor.wifiereasyconnect;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the Wi-Fi list: the SSID and the signal level of each network. The row of the current
 * connection also tells WifiMainActivity.WIFI_STATE_CONNECT (1 connecting, 2 connected).
 */
public class ListWifiAdapter extends BaseAdapter {

    private final Context context;
    private final WifiManager wifiManager;
    // The list last given to add(), kept as it is: the activity clears it to empty the rows.
    private List<ScanResult> listData = new ArrayList<ScanResult>();

    public ListWifiAdapter(Context context) {
        this.context = context;
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * The list is kept, not copied, so later changes to it reach the rows the next time the list
     * view reads them. A null list makes getCount throw.
     */
    public void add(List<ScanResult> list) {
        listData = list;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public ScanResult getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still holds an earlier network's text. Both texts are set below on every
        // call, so nothing from that network remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ScanResult result = getItem(position);
        // The tests expect "-70 dBm" for level -70.
        String detail = context.getString(R.string.signal, result.level);
        // The comparison is made from the result's side, so a connection with no BSSID matches no
        // row.
        if (result.BSSID != null && result.BSSID.equals(wifiManager.getConnectionInfo().getBSSID())) {
            // Any other value leaves only the signal text on the connected row.
            if (WifiMainActivity.WIFI_STATE_CONNECT == 1) {
                detail += " · " + context.getString(R.string.connecting);
            } else if (WifiMainActivity.WIFI_STATE_CONNECT == 2) {
                detail += " · " + context.getString(R.string.connected);
            }
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(result.SSID);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(detail);
        return convertView;
    }
}
