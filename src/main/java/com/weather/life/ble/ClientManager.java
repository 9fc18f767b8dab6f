/*
 * Lazily creates one shared BluetoothClient. getClient is synchronized, so concurrent first calls
 * still create only one.
 */
package com.weather.life.ble;

import com.inuker.bluetooth.library.BluetoothClient;

/**
 * The one BluetoothClient of the app.
 */
public class ClientManager {
    private static BluetoothClient mClient;

    public static synchronized BluetoothClient getClient() {
        if (mClient == null) {
            mClient = new BluetoothClient();
        }
        return mClient;
    }
}
