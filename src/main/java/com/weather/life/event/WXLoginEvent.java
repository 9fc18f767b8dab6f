/*
 * Holds one login info string; it stays null until setLoginInfo is called, because no constructor
 * sets it.
 */
package com.weather.life.event;

/**
 * Description: 微信登录事件
 */

public class WXLoginEvent {

	private String loginInfo;

	public String getLoginInfo() {
		return loginInfo;
	}

	public void setLoginInfo(String loginInfo) {
		this.loginInfo = loginInfo;
	}
}
