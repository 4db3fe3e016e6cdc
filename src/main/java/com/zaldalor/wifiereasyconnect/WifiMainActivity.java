/*
 * Runs the app's one screen, which switches between a list of nearby Wi-Fi networks and a booster
 * panel with a live speed graph. Scan results arrive through a broadcast receiver registered in
 * onResume. The receiver sorts them by signal or by name, moves the connected network to the top,
 * and posts updateTask. The search box also runs updateTask after a short delay, and it hands
 * either the full list or a filtered one to ListWifiAdapter. A background AsyncTask ticks every
 * 700 ms, appends random upload and download points whose ranges depend on modoTurboActivo, and
 * advances the turbo dialog opened by the toggle button, flipping the mode when progress finishes.
 */
package com.zaldalor.wifiereasyconnect;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GraphViewDataInterface;
import com.jjoe64.graphview.GraphViewSeries;
import com.jjoe64.graphview.LineGraphView;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * Acts as its own click listener for the sort, refresh and Wi-Fi toggle buttons and as the list's
 * item listener; the tab and turbo buttons get anonymous listeners in onCreate.
 */
public class WifiMainActivity extends Activity implements AdapterView.OnItemClickListener,
        View.OnClickListener {

    /**
     * Log tag for lifecycle and connection messages.
     */
    public static final String TAG = "debugging";
    private ListView listWifi;
    /**
     * listWifiData holds the latest scan batch in display order and is replaced on each scan;
     * listSearch holds the filtered list from the last non-empty search.
     */
    private List<ScanResult> listWifiData = new ArrayList<ScanResult>(), listSearch;
    private WifiInfo wifiInfo;
    private WifiManager wifiManager;
    private ToggleButton toggleWifi;
    private ImageView stateView;
    private Button btnRefresh;
    private ImageView btnSort;
    private AutoCompleteTextView txt_search;

    /**
     * Set to true when a boost run finishes and to false when a revert run finishes; the drawing
     * task reads it on every tick to pick the value ranges.
     */
    boolean modoTurboActivo = false;
    ProgressDialog dialogoTrabajando;
    /**
     * Rises by 5 per tick while the dialog is showing and goes back to 0 when the task closes the
     * dialog.
     */
    int progresoDialogo = 0;

    private Button buttonWifiBooster;
    private Button buttonWifiList;
    private ImageView imageWifiBooster;
    private RelativeLayout layoutWifiList;
    private RelativeLayout layoutWifiBooster;
    private RelativeLayout layoutBooster;

    GraphView graphViewImpl;
    GraphViewSeries serieDeDatosVelocidadDescarga;
    GraphViewSeries serieDeDatosVelocidadSubida;

    private ToggleButton botonModoTurbo;

    /**
     * X coordinate for the next graph point; each tick uses two values, one for upload and one for
     * download, so it grows by 2 every 700 ms.
     */
    int valorXactual = 0;

    /**
     * Each MIN/MAX pair bounds a random graph value: the code adds nextInt(MAX - MIN) to MIN, so
     * MAX itself is never reached, e.g. normal download gives 61 to 83.
     */
    int VALOR_MIN_DESCARGA_NORMAL = 61;
    int VALOR_MAX_DESCARGA_NORMAL = 84;

    /**
     * Turbo download spans 96 to 134, which stays below the graph's fixed top bound of 140.
     */
    int VALOR_MIN_DESCARGA_TURBO = 96;
    int VALOR_MAX_DESCARGA_TURBO = 135;

    /**
     * Normal upload spans 14 to 31 and turbo upload 33 to 65, so the two modes never overlap on
     * the graph.
     */
    int VALOR_MIN_SUBIDA_NORMAL = 14;
    int VALOR_MAX_SUBIDA_NORMAL = 32;

    int VALOR_MIN_SUBIDA_TURBO = 33;
    int VALOR_MAX_SUBIDA_TURBO = 66;


    ListWifiAdapter listWifiAdapter;


    /**
     * Main-thread handler that runs updateTask, both right after a scan batch and after the delay
     * that follows a search keystroke.
     */
    private Handler guiThread;
    private Runnable updateTask;

    /**
     * Set by the receiver's network-state branch to 1 while connecting and to 2 once connected;
     * other states leave it unchanged. Being static, it is readable without an activity instance
     * and keeps its value across instances.
     */
    public static int WIFI_STATE_CONNECT;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Crash reporting starts before any view work, so failures in the rest of onCreate are
        // reported too.
        Fabric.with(this, new Crashlytics());

        setContentView(R.layout.activity_wifi_main);

        listWifi = findViewById(R.id.list_wifi);
        toggleWifi = findViewById(R.id.wifi_toggle_btn);
        stateView = findViewById(R.id.state_view);
        btnRefresh = findViewById(R.id.button_wifi_refresh);
        btnSort = findViewById(R.id.sort_btn);

        imageWifiBooster = findViewById(R.id.imageWifiBooster);
        buttonWifiBooster = findViewById(R.id.buttonWifiBooster);
        buttonWifiList = findViewById(R.id.buttonWifiList);
        layoutBooster = findViewById(R.id.layoutBooster);

        layoutWifiList = findViewById(R.id.layout_list);
        layoutWifiBooster = findViewById(R.id.layout_booster);

        // The screen opens on the network list, with its tab button disabled and styled active;
        // the list tab's click listener repeats the same styling.
        layoutWifiList.setVisibility(View.VISIBLE);
        layoutWifiBooster.setVisibility(View.GONE);

        buttonWifiList.setEnabled(false);
        buttonWifiBooster.setEnabled(true);

        buttonWifiList.setBackground(getResources().getDrawable(R.drawable.button_active_active_r));
        buttonWifiList.setTextColor(getResources().getColor(R.color.white));
        layoutBooster.setBackground(getResources().getDrawable(R.drawable.button_suspend_bg));
        buttonWifiBooster.setBackground(getResources().getDrawable(R.drawable.button_suspend_bg));
        buttonWifiBooster.setTextColor(getResources().getColor(R.color.black));

        // Both series start empty and are filled only by TareaDibujaGrafica.
        serieDeDatosVelocidadDescarga = new GraphViewSeries(getResources().getString(R.string.descarga), null, new GraphViewDataInterface[]{});
        serieDeDatosVelocidadDescarga.getStyle().color = Color.rgb(77, 144, 254);

        serieDeDatosVelocidadSubida = new GraphViewSeries(getResources().getString(R.string.subida), null, new GraphViewDataInterface[]{});
        serieDeDatosVelocidadSubida.getStyle().color = Color.rgb(239, 72, 54);

        graphViewImpl = new LineGraphView(this ,getResources().getString(R.string.velocidad) );
        // Fixes the Y axis at 0 to 140 so the scale does not jump as points arrive; the highest
        // value the task can produce is 134.
        graphViewImpl.setManualYAxisBounds(140d, 0d);
        graphViewImpl.setScrollable(true);
        graphViewImpl.setScalable(true);
        graphViewImpl.setShowLegend(false);
        graphViewImpl.setLegendAlign(GraphView.LegendAlign.BOTTOM);
        graphViewImpl.getGraphViewStyle().setLegendWidth(250);

        graphViewImpl.getGraphViewStyle().setHorizontalLabelsColor(Color.rgb(0, 0, 0));
        graphViewImpl.getGraphViewStyle().setVerticalLabelsColor(Color.rgb(0, 0, 0));

        graphViewImpl.getGraphViewStyle().setTextSize(getResources().getDimension(R.dimen.textLabel));
        graphViewImpl.getGraphViewStyle().setNumHorizontalLabels(6);
        graphViewImpl.addSeries(serieDeDatosVelocidadDescarga);
        graphViewImpl.addSeries(serieDeDatosVelocidadSubida);

        // The graph is built in code and added to the graph1 container.
        LinearLayout layout = findViewById(R.id.graph1);
        layout.addView(graphViewImpl);

        // The drawing task loops only while dibujando is true, so the flag must be set before
        // execute().
        dibujando = true;
        new TareaDibujaGrafica().execute();

        botonModoTurbo = findViewById(R.id.toggleButton1);
        botonModoTurbo.setEnabled(true);
        botonModoTurbo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The button is disabled while the dialog runs. The dialog cannot be cancelled and
                // is closed only by the drawing task once progress reaches its end value, which
                // enables the button again.
                botonModoTurbo.setEnabled(false);

                dialogoTrabajando = new ProgressDialog(WifiMainActivity.this);
                dialogoTrabajando.setCancelable(false);
                dialogoTrabajando.setTitle(getResources().getString(R.string.espere));
                // modoTurboActivo still holds the mode from before this run, so an active boost
                // shows the revert message and an inactive one shows the analysis message; the
                // flag flips only when the task closes the dialog.
                if (modoTurboActivo) {
                    dialogoTrabajando.setMessage(getResources().getString(R.string.revirtiendo));
                    imageWifiBooster.setImageResource(R.mipmap.ic_off_booster);
                    botonModoTurbo.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_background_copia));
                } else {
                    dialogoTrabajando.setMessage(getResources().getString(R.string.analizando));
                    imageWifiBooster.setImageResource(R.mipmap.ic_on_booster);
                    botonModoTurbo.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_background_copia));

                }
                // From here the drawing task advances progresoDialogo every 700 ms while the
                // dialog is showing.
                dialogoTrabajando.show();
            }
        });

        //adview
        AdRequest.Builder adBuilder = new AdRequest.Builder();
        AdRequest adRequest = adBuilder.build();

        adView = findViewById(R.id.adView);

        adView.loadAd(adRequest);

        // The banner stays hidden until onAdLoaded fires, so no empty ad slot shows if loading
        // fails.
        adView.setVisibility(View.GONE);
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });
        //intersticial

        intAd = new InterstitialAd(this);
        // The interstitial is loaded once here, then reloaded by openAd each time a shown one is
        // closed.
        intAd.setAdUnitId(getResources().getString(R.string.id_ads_interstitial));
        intAd.loadAd(adRequest);


        listWifiAdapter = new ListWifiAdapter(this);
        // Must be set before setSwitchWifi, which reads isWifiEnabled.
        wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);

        listWifi.setAdapter(listWifiAdapter);
        listWifi.setOnItemClickListener(this);

        // Sets the starting toggle state and sort icon; the receiver keeps the toggle in step
        // after this.
        setSwitchWifi();
        setSwitchSort();

        toggleWifi.setOnClickListener(this);
        btnRefresh.setOnClickListener(this);
        btnSort.setOnClickListener(this);

        // Must run before any text change, because queueUpdate uses the guiThread and updateTask
        // created here.
        initThread();
        //search filter
        txt_search = findViewById(R.id.search_box);
        txt_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Each keystroke cancels the pending update and schedules a new one, so the filter
                // runs once, 500 ms after typing stops.
                queueUpdate(500);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Switches to the list tab, shows an interstitial if one is ready, and requests the next
        // one when it closes.
        buttonWifiList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutWifiList.setVisibility(View.VISIBLE);
                layoutWifiBooster.setVisibility(View.GONE);
                buttonWifiList.setEnabled(false);
                buttonWifiBooster.setEnabled(true);

                buttonWifiList.setBackground(getResources().getDrawable(R.drawable.button_active_active_r));
                buttonWifiList.setTextColor(getResources().getColor(R.color.white));
                layoutBooster.setBackground(getResources().getDrawable(R.drawable.button_suspend_bg));
                buttonWifiBooster.setBackground(getResources().getDrawable(R.drawable.button_suspend_bg));
                buttonWifiBooster.setTextColor(getResources().getColor(R.color.black));
                if(intAd.isLoaded()){
                    intAd.show();
                }
                intAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {

                        openAd();

                    }
                });
            }
        });

        // Mirror of the list tab listener for the booster panel.
        buttonWifiBooster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutWifiList.setVisibility(View.GONE);
                layoutWifiBooster.setVisibility(View.VISIBLE);

                buttonWifiList.setEnabled(true);
                buttonWifiBooster.setEnabled(false);

                layoutBooster.setBackground(getResources().getDrawable(R.drawable.button_active_active));
                buttonWifiBooster.setBackground(getResources().getDrawable(R.drawable.button_active_active));
                buttonWifiBooster.setTextColor(getResources().getColor(R.color.white));

                buttonWifiList.setBackground(getResources().getDrawable(R.drawable.button_suspend_bg));
                buttonWifiList.setTextColor(getResources().getColor(R.color.black));
                if(intAd.isLoaded()){
                    intAd.show();
                }
                intAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {

                        openAd();

                    }
                });
            }
        });
    }

    /**
     * Replaces any pending updateTask with one delayed by delayMillisecond; e.g. three letters
     * typed 200 ms apart run the filter once, 500 ms after the third.
     */
    private void queueUpdate(long delayMillisecond) {
        guiThread.removeCallbacks(updateTask);
        guiThread.postDelayed(updateTask, delayMillisecond);
    }

    private void initThread() {
        guiThread = new Handler();

        updateTask = new Runnable() {
            public void run() {
                // Reads the box when it runs, so a delayed run always uses the latest text. A
                // blank query shows the whole scan list; otherwise only SSIDs containing the word
                // are shown.
                String word = txt_search.getText().toString().trim();
                if (word.isEmpty()) {
                    listWifiAdapter.add(listWifiData);
                    listWifiAdapter.notifyDataSetChanged();
                } else {
                    listSearch = getDataByKeywords(word);
                    listWifiAdapter.add(listSearch);
                    listWifiAdapter.notifyDataSetChanged();
                }
            }
        };
    }

    /**
     * Returns the scan results whose SSID contains keyword, ignoring case, in the same order as
     * listWifiData. It returns an empty list when nothing matches.
     */
    public List<ScanResult> getDataByKeywords(String keyword) {
        List<ScanResult> listFilter = new ArrayList<ScanResult>();
        keyword = keyword.toUpperCase(); // case-insensitive match against the SSID
        for (int i = 0; i < listWifiData.size(); i++) {
            String contain = listWifiData.get(i).SSID.toUpperCase();
            if (contain.contains(keyword)) {
                listFilter.add(listWifiData.get(i));
            }
        }
        return listFilter;
    }

    /**
     * Mirrors the current Wi-Fi state on the toggle and on the on/off indicator.
     */
    private void setSwitchWifi() {
        if (wifiManager.isWifiEnabled()) {
            toggleWifi.setChecked(true);
            stateView.setImageResource(R.drawable.circle_on);
        } else {
            toggleWifi.setChecked(false);
            stateView.setImageResource(R.drawable.circle_off);
        }
    }

    /**
     * Shows the icon for the current order, 1 for signal and 2 for name; any other value leaves
     * the icon as it was.
     */
    private void setSwitchSort() {

        switch (sort) {
            case 1:
                btnSort.setImageResource(R.mipmap.sort_signal);
                break;
            case 2:
                btnSort.setImageResource(R.mipmap.sort_alpha);
                break;

        }
    }

    /**
     * Registered in onResume and unregistered in onPause, so it handles broadcasts only while the
     * activity is in the foreground. One receiver serves all three actions, each checked by its
     * own if.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
                // Replaces the list with the fresh batch; sorting runs before the connected
                // network is moved, so that network ends at position 0 whatever the order.
                listWifiData = wifiManager.getScanResults();
                if (sort == 1)
                    Collections.sort(listWifiData, new Comparator<ScanResult>() {
                        // Descending order - 0 for equals
                        public int compare(ScanResult a, ScanResult b) {
                            // Stronger signal comes first: a level of -40 sorts before -70.
                            return a.level > b.level ? -1 : (a.level == b.level ? 0 : 1);
                        }
                    });
                else if (sort == 2) {
                    Collections.sort(listWifiData, new Comparator<ScanResult>() {
                        // Ascending order
                        public int compare(ScanResult a, ScanResult b) {
                            // Names are first compared ignoring case; only when they match that
                            // way does the case-sensitive compare decide, so "Home" comes before
                            // "home".
                            int result = String.CASE_INSENSITIVE_ORDER.compare(a.SSID, b.SSID);
                            if (result == 0) {
                                result = a.SSID.compareTo(b.SSID);
                            }
                            return result;
                        }
                    });
                }
                wifiInfo = wifiManager.getConnectionInfo();
                // getBSSID is null when no network is associated, and then the sorted order is
                // kept unchanged.
                if (wifiInfo.getBSSID() != null) {
                    // move the connected network to the top of the list
                    for (int i = 0; i < listWifiData.size(); i++) {
                        if (wifiInfo.getBSSID().equals(listWifiData.get(i).BSSID)) {
                            ScanResult hot = listWifiData.get(i);
                            listWifiData.remove(i);
                            listWifiData.add(0, hot);
                        }
                    }
                }
                // Shows the new batch through the same task the search box uses, so an active
                // filter is applied to the fresh results.
                guiThread.post(updateTask);
                Handler handler = new Handler();
                // Each delivered batch schedules another scan 5 s later, so the list keeps
                // refreshing while the receiver is registered and scans complete.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        wifiManager.startScan();
                    }
                }, 5000);
            }
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                // A missing extra yields -1, which matches no case and changes nothing.
                int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
                switch (state) {
                    case WifiManager.WIFI_STATE_DISABLING:

                        break;
                    case WifiManager.WIFI_STATE_DISABLED:

                        // The booster tab button is disabled while Wi-Fi is off and enabled again
                        // when it turns on; turning on also starts a scan, so the list fills
                        // without a tap.
                        buttonWifiBooster.setEnabled(false);
                        setSwitchWifi();
                        break;
                    case WifiManager.WIFI_STATE_ENABLING:

                        break;
                    case WifiManager.WIFI_STATE_ENABLED:
                        buttonWifiBooster.setEnabled(true);
                        setSwitchWifi();
                        wifiManager.startScan();
                        break;
                    case WifiManager.WIFI_STATE_UNKNOWN:

                        break;
                }
            }
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {

                NetworkInfo nwInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // Only CONNECTING and CONNECTED change WIFI_STATE_CONNECT, but the adapter is
                // notified on every network change so its rows are bound again.
                if (NetworkInfo.State.CONNECTING.equals(nwInfo.getState())) {
                    Log.d(TAG, "Wifi Connecting");
                    WIFI_STATE_CONNECT = 1;
                } else if (NetworkInfo.State.CONNECTED.equals(nwInfo.getState())) {
                    Log.d(TAG, "Wifi Connected");
                    WIFI_STATE_CONNECT = 2;
                }
                listWifiAdapter.notifyDataSetChanged();

            }

        }
    };

    /**
     * Current list order, 1 by signal strength and 2 by name; onClick cycles it and the receiver
     * applies it when the next scan arrives.
     */
    private int sort = 1;

    @Override
    public void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
        // Registers the same receiver once for each of three actions, then starts a scan so the
        // list refreshes on every return to the activity.
        IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        registerReceiver(receiver, filter);
        filter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(receiver, filter);
        filter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
        registerReceiver(receiver, filter);
        wifiManager.startScan();
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause");
        super.onPause();
        unregisterReceiver(receiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the drawing loop, which would otherwise hold AsyncTask's serial executor for good.
        dibujando = false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Changing the order clears the list and rescans rather than sorting in place, so the
            // new order shows when the next results arrive. The value goes from 1 to 2, and any
            // other value goes back to 1.
            case R.id.sort_btn:
                switch (sort) {
                    case 1:
                        listWifiData.clear();
                        listWifiAdapter.notifyDataSetChanged();
                        wifiManager.startScan();
                        sort++;

                        break;
                    default:
                        listWifiData.clear();
                        listWifiAdapter.notifyDataSetChanged();
                        wifiManager.startScan();
                        sort = 1;
                        break;
                }
                setSwitchSort();

                break;
            case R.id.button_wifi_refresh:
                // Clears the visible list at once; it fills again when the scan-results broadcast
                // arrives.
                listWifiData.clear();
                listWifiAdapter.notifyDataSetChanged();
                wifiManager.startScan();
                break;
            case R.id.wifi_toggle_btn:
                // isChecked already holds the state after this click, so checked means Wi-Fi was
                // asked to turn on. The isWifiEnabled checks skip redundant calls, and
                // setSwitchWifi sets the toggle's final look when the state broadcast arrives.
                if (toggleWifi.isChecked()) {
                    if (!wifiManager.isWifiEnabled()) {
                        wifiManager.setWifiEnabled(true);
                    }
                } else {
                    if (wifiManager.isWifiEnabled()) {
                        wifiManager.setWifiEnabled(false);
                        listWifiData.clear();
                        listWifiAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    /**
     * Here to enter wifi-wifipassworder
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's own ScanResult, also while a search shows only some of listWifiData.
        ScanResult result = (ScanResult) parent.getItemAtPosition(position);
        launchwifipassworder(this, result);
    }

    /**
     * Sends the chosen network as a Parcelable extra to whichever app handles this custom action;
     * if none is installed, startActivity throws and a toast is shown instead.
     */
    private void launchwifipassworder(Context activity, ScanResult hotspot) {
        Intent intent = new Intent("com.megaprosoft.wifipassword.action.CONNECT_OR_EDIT");
        intent.putExtra("com.megaprosoft.wifipassword.extra.HOTSPOT", hotspot);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "Wifi Connecter is not installed.", Toast.LENGTH_LONG).show();
        }
    }

    AdView adView;
    InterstitialAd intAd;

    /**
     * An interstitial is shown only once, so each close triggers a fresh load for the next tab
     * switch.
     */
    public void openAd() {
        AdRequest.Builder adBuilder = new AdRequest.Builder();
        AdRequest adRequest = adBuilder.build();
        intAd.loadAd(adRequest);

    }

    boolean debug = false;

    /*
     * Tarea asincronica que agrega puntos simulados de velocidad a la grafica
     * y avanza el dialogo del modo turbo.
     */
    private class TareaDibujaGrafica extends AsyncTask<Object, Object, Object> {

        @Override
        protected Object doInBackground(Object... params) {

            // One generator serves the whole task and is shared by every posted Runnable.
            final Random generator = new Random();

            // Loops until onDestroy clears dibujando. The background thread only posts work and
            // sleeps; all graph, dialog and flag changes run on the UI thread through
            // runOnUiThread.
            while (dibujando) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        int cantAsumar = 0;

                        if (modoTurboActivo) {
                            // Example: nextInt(66 - 33) gives 0 to 32, so turbo upload ranges from
                            // 33 to 65.
                            cantAsumar = generator.nextInt(VALOR_MAX_SUBIDA_TURBO - VALOR_MIN_SUBIDA_TURBO);

                            // appendData keeps at most 20 points per series, and false leaves the
                            // view where it is instead of scrolling to the newest point.
                            serieDeDatosVelocidadSubida.appendData(new PuntoEnGrafica(valorXactual++, VALOR_MIN_SUBIDA_TURBO + cantAsumar), false, 20);

                            cantAsumar = generator.nextInt(VALOR_MAX_DESCARGA_TURBO - VALOR_MIN_DESCARGA_TURBO);

                            serieDeDatosVelocidadDescarga.appendData(new PuntoEnGrafica(valorXactual++, VALOR_MIN_DESCARGA_TURBO + cantAsumar), false, 20);

                        } else {
                            cantAsumar = generator.nextInt(VALOR_MAX_SUBIDA_NORMAL - VALOR_MIN_SUBIDA_NORMAL);

                            serieDeDatosVelocidadSubida.appendData(new PuntoEnGrafica(valorXactual++, VALOR_MIN_SUBIDA_NORMAL + cantAsumar), false, 20);

                            cantAsumar = generator.nextInt(VALOR_MAX_DESCARGA_NORMAL - VALOR_MIN_DESCARGA_NORMAL);

                            serieDeDatosVelocidadDescarga.appendData(new PuntoEnGrafica(valorXactual++, VALOR_MIN_DESCARGA_NORMAL + cantAsumar), false, 20);
                        }

                        // Redraws once per tick, after both series have their new point.
                        graphViewImpl.redrawAll();

                        // dialogoTrabajando is null until the first turbo click, and isShowing is
                        // false once the dialog closes, so progress moves only during a run.
                        if (dialogoTrabajando != null) {

                            if (dialogoTrabajando.isShowing()) {

                                progresoDialogo = progresoDialogo + 5;
                                if (modoTurboActivo) {
                                    // A revert run closes at 75, after 15 ticks or about 10.5 s,
                                    // then clears modoTurboActivo and enables the button again.
                                    if (progresoDialogo == 75) {
                                        dialogoTrabajando.dismiss();
                                        botonModoTurbo.setEnabled(true);
                                        progresoDialogo = 0;
                                        modoTurboActivo = false;
                                    }
                                } else {
                                    // A boost run changes the message at 25, 50, 75 and 100 and
                                    // closes at 125, after 25 ticks or about 17.5 s; then
                                    // modoTurboActivo is set and later ticks draw from the turbo
                                    // ranges.
                                    if (progresoDialogo == 25) {
                                        dialogoTrabajando.setMessage(getResources().getString(R.string.wifi_b));
                                    } else if (progresoDialogo == 50) {
                                        dialogoTrabajando.setMessage(getResources().getString(R.string.dns));
                                    } else if (progresoDialogo == 75) {
                                        dialogoTrabajando.setMessage(getResources().getString(R.string.ttl));
                                    } else if (progresoDialogo == 100) {
                                        dialogoTrabajando.setMessage(getResources().getString(R.string.tresg));
                                    } else if (progresoDialogo == 125) {
                                        dialogoTrabajando.dismiss();
                                        botonModoTurbo.setEnabled(true);
                                        progresoDialogo = 0;
                                        modoTurboActivo = true;
                                    }
                                }
                            }
                        }

                    }
                });

                try {
                    // Sets the tick interval; an interrupt only cuts one sleep short and the loop
                    // goes on.
                    Thread.sleep(700);
                } catch (InterruptedException e) {

                    e.printStackTrace();
                }

            }//fin while

            return null;
        }//fin metodo asincronica

    }//fin clase asincronica

    /**
     * volatile because the background loop reads it while the UI thread writes it; onCreate sets
     * it true before starting the task and onDestroy sets it false.
     */
    volatile boolean dibujando = true;

    /**
     * Holds one graph point, with x taken from valorXactual and y the random speed value.
     */
    private class PuntoEnGrafica implements GraphViewDataInterface {

        double x;
        double y;

        public PuntoEnGrafica(double xParam, double yParam) {
            x = xParam;
            y = yParam;
        }

        @Override
        public double getX() {
            return x;
        }

        @Override
        public double getY() {
            return y;
        }
    }

}
