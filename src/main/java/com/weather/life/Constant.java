/*
 * Request codes, a result code, an intent extra key and a reconnect message id shared between
 * screens and other components.
 */
package com.weather.life;

public class Constant {

    public static final int REQUEST_CODE_BY_ADD_COACH=100;
    public static final int RESULT_CODE_BY_ADD_COACH=101;//选择教练返回码

    public static final int REQUEST_CODE_BY_SELECT_VIDEO=101;//选择视频请求码

    public static final String PAYLOAD = "payload";//传递query参数

    public static final int WEB_SOCKET_WHAT_RECONNECTION = 10;//重连消息标识

}
