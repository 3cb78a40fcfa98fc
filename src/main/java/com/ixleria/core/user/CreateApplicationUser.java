/*
 * Carries a user number and a role number, mapped to UserId and RoleId; unlike ApplicationUser it
 * has no Id or ApplicationId member.
 */
package com.ixleria.core.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateApplicationUser {

	@JsonProperty("UserId")
	private int userId;

	@JsonProperty("RoleId")
	private int roleId;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getRoleId() {
		return roleId;
	}

	public void setRoleId(int roleId) {
		this.roleId = roleId;
	}

	@Override
	public String toString() {
		return "CreateApplicationUser [userId=" + userId + ", roleId=" + roleId + "]";
	}

}
