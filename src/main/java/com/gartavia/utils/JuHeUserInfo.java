package com.gartavia.utils;

/** The account signed in to the JuHe layer. */
public class JuHeUserInfo extends ChannelUserInfo {
	private static final JuHeUserInfo INSTANCE = new JuHeUserInfo();

	public static JuHeUserInfo getInstance() {
		return INSTANCE;
	}
}
