/*
 * Carries an account name, a user type and a list of UpdateUserPermissions entries, mapped to
 * Account, UserType and Permissions.
 */
package com.ixleria.core.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixleria.cwf.model.UpdateUserPermissions;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateUser {

	@JsonProperty("Account")
	private String account;

	@JsonProperty("UserType")
	private String userType;

	/**
	 * The entries are of type UpdateUserPermissions from the cwf model, not the Permission class
	 * of this package.
	 */
	@JsonProperty("Permissions")
	private List<UpdateUserPermissions> permissions;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	/**
	 * Returns the list held here, not a copy, so changes made through it change this object.
	 */
	public List<UpdateUserPermissions> getPermissions() {
		return permissions;
	}

	public void setPermissions(List<UpdateUserPermissions> permissions) {
		this.permissions = permissions;
	}

	@Override
	public String toString() {
		return "CreateUser [account=" + account + ", userType=" + userType + ", permissions=" + permissions + "]";
	}

}
