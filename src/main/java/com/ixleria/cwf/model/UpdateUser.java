/*
 * Carries only a list of UpdateUserPermissions, mapped to the JSON member Permissions; unlike
 * CreateUser it has no account or user type.
 */
package com.ixleria.cwf.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateUser {

	@JsonProperty("Permissions")
	private List<UpdateUserPermissions> permissions;

	/**
	 * Returns the list held here, not a copy.
	 */
	public List<UpdateUserPermissions> getPermissions() {
		return permissions;
	}

	public void setPermissions(List<UpdateUserPermissions> permissions) {
		this.permissions = permissions;
	}

	@Override
	public String toString() {
		return "UpdateUser [permissions=" + permissions + "]";
	}

}
