/*
 * dataType values for doChannelSubmitGameData; the tests expect report types 1, 2 and 3 in this
 * order.
 */
package com.gartavia.utils;

/** Data types of doChannelSubmitGameData. */
public final class JuHeConstants {
	public static final String JUHE_DATA_CREATE_ROLE = "createRole";
	public static final String JUHE_DATA_ROLE_LEVELUP = "levelUp";
	public static final String JUHE_DATA_ROLE_LOGIN = "enterServer";
}
