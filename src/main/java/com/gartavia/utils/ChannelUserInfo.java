/*
 * Mutable holder, filled through setters, for the account that a channel reports after sign-in and
 * hands to onLoginSuccess.
 */
package com.gartavia.utils;

/** The account a channel reports after sign-in. */
public class ChannelUserInfo {
	/**
	 * For HaiTu logins, the tests expect the fixed value "HaiTusdk" here rather than a per-device
	 * id.
	 */
	private String channel_deviceid;
	private String channel_token;
	private String channel_userid;
	/**
	 * For HaiTu logins, the tests expect the same value as channel_userid.
	 */
	private String channel_username;

	public String getChannel_deviceid() { return channel_deviceid; }
	public void setChannel_deviceid(String deviceid) { channel_deviceid = deviceid; }
	public String getChannel_token() { return channel_token; }
	public void setChannel_token(String token) { channel_token = token; }
	public String getChannel_userid() { return channel_userid; }
	public void setChannel_userid(String userid) { channel_userid = userid; }
	public String getChannel_username() { return channel_username; }
	public void setChannel_username(String username) { channel_username = username; }
}
