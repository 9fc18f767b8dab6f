// Stand-in for BluetoothKit (com.inuker.bluetooth.library): per-address link state on Android's Bluetooth adapter; the sensor is played through the test-side methods.
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Use from the main thread. connect, notify, unnotify, write and disconnect answer later on the
 * main thread, in call order. A connect that succeeds (and a disconnect of a connected address)
 * also reports STATUS_CONNECTED (STATUS_DISCONNECTED) to that address's status listeners.
 * notify, write and a successful unnotify need the address to be connected, else REQUEST_FAILED.
 */
public class BluetoothClient {
    public static final int REQUEST_SUCCESS = 0;
    public static final int REQUEST_FAILED = -1;
    public static final int STATUS_CONNECTED = 16;
    public static final int STATUS_DISCONNECTED = 32;

    private final Map<String, Device> mDevices = new HashMap<>();

    // 每个地址的连接状态
    private static class Device {
        int connectCode = REQUEST_SUCCESS;
        boolean connected;
        final Map<String, BleNotifyResponse> notifies = new HashMap<>();
        final List<BleConnectStatusListener> listeners = new ArrayList<>();
        final List<byte[]> written = new ArrayList<>();
    }

    public boolean isBluetoothOpened() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void connect(final String mac, BleConnectOptions options, final BleConnectResponse response) {
        post(new Runnable() {
            @Override
            public void run() {
                Device device = device(mac);
                int code = device.connectCode;
                if (code != REQUEST_SUCCESS) {
                    if (response != null) {
                        response.onResponse(code, null);
                    }
                    return;
                }
                boolean was = device.connected;
                device.connected = true;
                if (response != null) {
                    response.onResponse(REQUEST_SUCCESS, new BleGattProfile());
                }
                if (!was) {
                    reportStatus(mac, STATUS_CONNECTED);
                }
            }
        });
    }

    public void disconnect(final String mac) {
        if (mac == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                Device device = device(mac);
                if (device.connected) {
                    device.connected = false;
                    device.notifies.clear();
                    reportStatus(mac, STATUS_DISCONNECTED);
                }
            }
        });
    }

    public void notify(final String mac, final UUID service, final UUID character, final BleNotifyResponse response) {
        post(new Runnable() {
            @Override
            public void run() {
                Device device = device(mac);
                if (!device.connected) {
                    if (response != null) {
                        response.onResponse(REQUEST_FAILED);
                    }
                    return;
                }
                device.notifies.put(key(service, character), response);
                if (response != null) {
                    response.onResponse(REQUEST_SUCCESS);
                }
            }
        });
    }

    public void unnotify(final String mac, final UUID service, final UUID character, final BleUnnotifyResponse response) {
        post(new Runnable() {
            @Override
            public void run() {
                Device device = device(mac);
                boolean removed = device.notifies.remove(key(service, character)) != null;
                if (response != null) {
                    response.onResponse(removed ? REQUEST_SUCCESS : REQUEST_FAILED);
                }
            }
        });
    }

    public void write(final String mac, UUID service, UUID character, byte[] value, final BleWriteResponse response) {
        final byte[] copy = value == null ? new byte[0] : value.clone();
        post(new Runnable() {
            @Override
            public void run() {
                Device device = device(mac);
                if (!device.connected) {
                    if (response != null) {
                        response.onResponse(REQUEST_FAILED);
                    }
                    return;
                }
                device.written.add(copy);
                if (response != null) {
                    response.onResponse(REQUEST_SUCCESS);
                }
            }
        });
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        if (mac == null || listener == null) {
            return;
        }
        List<BleConnectStatusListener> listeners = device(mac).listeners;
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        if (mac == null) {
            return;
        }
        device(mac).listeners.remove(listener);
    }

    // ---- 传感器一方（测试或启动命令调用），在主线程调用，立即生效 ----

    /**
     * The code that connect(mac) answers from now on: REQUEST_SUCCESS (the default) connects,
     * anything else is a failed connect.
     */
    public void setConnectResult(String mac, int code) {
        device(mac).connectCode = code;
    }

    /**
     * The sensor notifies value on (service, character): goes to the response registered by
     * notify() at once. Returns false when nothing is registered there (not connected, or not
     * subscribed).
     */
    public boolean notifySensor(String mac, UUID service, UUID character, byte[] value) {
        Device device = device(mac);
        BleNotifyResponse response = device.connected ? device.notifies.get(key(service, character)) : null;
        if (response == null) {
            return false;
        }
        response.onNotify(service, character, value);
        return true;
    }

    /**
     * The link changes by the sensor's side: STATUS_CONNECTED or STATUS_DISCONNECTED (which also
     * drops the subscriptions) goes to the address's status listeners at once.
     */
    public void playStatus(String mac, int status) {
        Device device = device(mac);
        if (status == STATUS_CONNECTED) {
            device.connected = true;
        } else if (status == STATUS_DISCONNECTED) {
            device.connected = false;
            device.notifies.clear();
        }
        reportStatus(mac, status);
    }

    /**
     * Every value the app wrote to mac while connected, oldest first.
     */
    public List<byte[]> written(String mac) {
        return new ArrayList<>(device(mac).written);
    }

    public boolean isConnected(String mac) {
        return device(mac).connected;
    }

    /**
     * Forgets all addresses: state, preset results, subscriptions, listeners and writes.
     */
    public void reset() {
        mDevices.clear();
    }

    private Device device(String mac) {
        Device device = mDevices.get(mac);
        if (device == null) {
            device = new Device();
            mDevices.put(mac, device);
        }
        return device;
    }

    private void reportStatus(String mac, int status) {
        for (BleConnectStatusListener listener : new ArrayList<>(device(mac).listeners)) {
            listener.onConnectStatusChanged(mac, status);
        }
    }

    private static String key(UUID service, UUID character) {
        return service + "/" + character;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
