/*
 * Immutable snapshot of the player's role, given to doChannelSubmitGameData. Every field is an
 * unchecked String. The pay test expects serverId, roleId and roleLevel from the latest submission
 * to go out with each payment, even when no report was sent for that submission.
 */
package com.gartavia.utils;

/** The role the game reports to the channel. */
public class JuHeGameData {
	private final String roleId, roleLevel, serverId, roleName, serverName;

	public JuHeGameData(String roleId, String roleLevel, String serverId, String roleName, String serverName) {
		this.roleId = roleId;
		this.roleLevel = roleLevel;
		this.serverId = serverId;
		this.roleName = roleName;
		this.serverName = serverName;
	}

	public String getRoleId() { return roleId; }
	public String getRoleLevel() { return roleLevel; }
	public String getServerId() { return serverId; }
	public String getRoleName() { return roleName; }
	public String getServerName() { return serverName; }
}
