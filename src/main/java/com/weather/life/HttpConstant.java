package com.weather.life;

/**
 * @classname HttpConstant
 * @description 静态链接地址
 */
public class HttpConstant {
    /**
     * Page ids 49 and 50 select the privacy policy and the user agreement.
     */
    public static final String PRIVACY_POLICY="http://app.sample.example/portal/page/index?id=49";//隐私政策
    public static final String USER_PROTOCOL="http://app.sample.example/portal/page/index?id=50";//用户协议
}
