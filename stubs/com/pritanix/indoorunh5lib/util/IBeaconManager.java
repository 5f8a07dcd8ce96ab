/*
 * Stand-in for the missing part of the maker's indoor-location library (com.pritanix.indoorunh5lib),
 * a device service: Bluetooth beacon scanning. It checks the Bluetooth switch for real; a scan
 * reports the beacons a test gives with report(...), as IBeacon lists to the listeners.
 */
package com.pritanix.indoorunh5lib.util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.pritanix.indoorunh5lib.bean.IBeacon;

import org.altbeacon.beacon.Beacon;

import java.util.ArrayList;
import java.util.List;

public class IBeaconManager {
    private final Context context;
    private final String uuid;
    private final List<IBeaconListener> listeners = new ArrayList<>();
    private boolean bound;
    private boolean scanning;
    private boolean locationGranted = true;

    public IBeaconManager(Context context, String uuid) {
        this.context = context.getApplicationContext();
        this.uuid = uuid;
    }

    public void bind(Context context) {
        bound = true;
    }

    public void unbind() {
        stopScan();
        bound = false;
    }

    /** Whether Bluetooth is on. */
    public boolean checkBlutoothEanable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void addListener(IBeaconListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void startScan() {
        scanning = bound && locationGranted;
    }

    public void stopScan() {
        scanning = false;
    }

    /** The answer to the location permission request: scanning needs it. */
    public void onPermissionRequestLocation(int[] grantResults) {
        locationGranted = grantResults != null && grantResults.length > 0 && grantResults[0] == 0;
        if (!locationGranted) stopScan();
    }

    /** A scan result: the beacons of this manager's uuid go to the listeners while scanning. */
    public void report(List<Beacon> beacons) {
        if (!scanning) return;
        List<IBeacon> found = new ArrayList<>();
        for (Beacon b : beacons) {
            if (uuid == null || uuid.equalsIgnoreCase(b.getIdentifier(0).toString())) {
                found.add(new IBeacon(b));
            }
        }
        for (IBeaconListener l : new ArrayList<>(listeners)) {
            l.onIBeaconUpdate(found);
        }
    }
}
