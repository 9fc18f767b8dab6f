/*
 * Carries a device name together with its mac value, both set once by the constructor and held in
 * public, mutable fields.
 */
package com.weather.life.event;

public class UpdateDeviceNameEvent {

	public String name;
	public String mac;

	public UpdateDeviceNameEvent(String name, String mac) {
		this.name = name;
		this.mac = mac;
	}
}
