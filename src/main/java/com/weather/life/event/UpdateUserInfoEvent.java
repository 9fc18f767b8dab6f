/*
 * Carries a user's nickname and avatar strings in public, mutable fields that only the constructor
 * fills.
 */
package com.weather.life.event;

public class UpdateUserInfoEvent {
	public String nickname;
	public String avatar;

	public UpdateUserInfoEvent(String nickname, String avatar) {
		this.nickname = nickname;
		this.avatar = avatar;
	}
}
