// Stand-in for BluetoothKit (com.inuker.bluetooth.library): link status changes of one address (16 connected, 32 disconnected).
package com.inuker.bluetooth.library.connect.listener;

public interface BleConnectStatusListener {

    void onConnectStatusChanged(String mac, int status);
}
