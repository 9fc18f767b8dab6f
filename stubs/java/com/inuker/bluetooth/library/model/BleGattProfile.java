// Stand-in for BluetoothKit (com.inuker.bluetooth.library): the connected device's GATT profile (nothing of it is read).
package com.inuker.bluetooth.library.model;

public class BleGattProfile {
}
