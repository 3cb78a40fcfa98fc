/*
 * Links a user to an application with a role: its own id and the application, user and role
 * numbers, mapped to Id, ApplicationId, UserId and RoleId.
 */
package com.ixleria.core.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ApplicationUser {

	/**
	 * Any of these numbers that is missing from the JSON stays 0.
	 */
	@JsonProperty("Id")
	private int id;

	@JsonProperty("ApplicationId")
	private int applicationId;

	@JsonProperty("UserId")
	private int userId;

	@JsonProperty("RoleId")
	private int roleId;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getApplicationId() {
		return applicationId;
	}

	public void setApplicationId(int applicationId) {
		this.applicationId = applicationId;
	}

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
		return "ApplicationUser [id=" + id + ", applicationId=" + applicationId + ", userId=" + userId + ", roleId=" + roleId + "]";
	}

}
