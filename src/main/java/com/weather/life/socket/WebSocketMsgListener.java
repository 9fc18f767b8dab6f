package com.weather.life.socket;

/**
 * WebSocket 连接的回调
 */
public interface WebSocketMsgListener {
    /**
     * 连接断开或没连上，由调用方决定是否重连
     */
    void onReconnection();
}
