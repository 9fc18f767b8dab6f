// Stand-in for BluetoothKit (com.inuker.bluetooth.library): connect retries and service discovery timing.
package com.inuker.bluetooth.library.connect.options;

/**
 * Unlike BluetoothKit's class, this stub has no getters, so the stored retry and timeout values
 * are never read back.
 */
public class BleConnectOptions {
    private final int mConnectRetry;
    private final int mServiceDiscoverRetry;
    private final int mServiceDiscoverTimeout;

    private BleConnectOptions(Builder builder) {
        mConnectRetry = builder.mConnectRetry;
        mServiceDiscoverRetry = builder.mServiceDiscoverRetry;
        mServiceDiscoverTimeout = builder.mServiceDiscoverTimeout;
    }

    public static class Builder {
        private int mConnectRetry;
        private int mServiceDiscoverRetry;
        private int mServiceDiscoverTimeout;

        public Builder setConnectRetry(int retry) {
            mConnectRetry = retry;
            return this;
        }

        public Builder setServiceDiscoverRetry(int retry) {
            mServiceDiscoverRetry = retry;
            return this;
        }

        public Builder setServiceDiscoverTimeout(int timeout) {
            mServiceDiscoverTimeout = timeout;
            return this;
        }

        public BleConnectOptions build() {
            return new BleConnectOptions(this);
        }
    }
}
