/*
 * Wraps a Java-WebSocket client that sends one preset message each time the connection opens and
 * hands every close to the listener. Incoming messages and errors are only logged, and the
 * reconnect policy belongs to the listener.
 */
package com.weather.life.socket;

import android.util.Log;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * WebSocket 客户端：连上后发出 mMsg，断开（或没连上）时通知 listener 重连
 */
public class JWebSocketClient extends WebSocketClient {
    private static final String TAG = "JWebSocketClient";
    /**
     * This message is sent on open; null means nothing is sent.
     */
    private String mMsg;
    private WebSocketMsgListener mListener;

    public JWebSocketClient(URI serverUri, String msg, WebSocketMsgListener listener) {
        super(serverUri);
        mMsg = msg;
        mListener = listener;
    }

    /**
     * 后台线程里连接，不阻塞调用方
     */
    public void conn() {
        connect();
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.d(TAG, "onOpen");
        if (mMsg != null) {
            send(mMsg);
        }
    }

    @Override
    public void onMessage(String message) {
        // Server messages are logged and otherwise dropped.
        Log.d(TAG, "onMessage: " + message);
    }

    /**
     * Called once per connection, also when the connection never opened (after onError), so the
     * reconnect hook lives here only.
     */
    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.d(TAG, "onClose: " + code + " " + reason);
        if (mListener != null) {
            // With no listener set, a close is only logged.
            mListener.onReconnection();
        }
    }

    @Override
    public void onError(Exception ex) {
        Log.e(TAG, "onError", ex);
    }
}
