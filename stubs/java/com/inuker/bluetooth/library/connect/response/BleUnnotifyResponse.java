// Stand-in for BluetoothKit (com.inuker.bluetooth.library): the answer to unnotify.
package com.inuker.bluetooth.library.connect.response;

public interface BleUnnotifyResponse {

    void onResponse(int code);
}
