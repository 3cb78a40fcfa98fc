/*
 * Holds one user's identity and permission list as read from JSON, and skips JSON properties it
 * does not know. The JSON names come from the @JsonProperty annotations on the setters.
 */
package com.ixleria.core.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserPermission {
	private int userID;
	private String account;
	private String SID;
	private String userType;
	private List<Permission> permissions;
	
	/**
	 * Returns only the permissions, appending each Permission's own text with no separator between
	 * them. The id, account, SID and user type are left out.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		
		for (Permission p : permissions){
			sb.append(p.toString());
		}
		
		return sb.toString();
	}

	/**
	 * The capitalised name set on this setter also applies to the getter of the same property, so
	 * reading and writing use the key Account.
	 */
	@JsonProperty("Account")
	public void setAccount(String account) {
		this.account = account;
	}

	public String getSID() {
		return SID;
	}

	@JsonProperty("SID")
	public void setSID(String sID) {
		SID = sID;
	}

	public String getUserType() {
		return userType;
	}

	@JsonProperty("UserType")
	public void setUserType(String userType) {
		this.userType = userType;
	}

	public List<Permission> getPermissions() {
		return permissions;
	}

	@JsonProperty("Permissions")
	public void setPermissions(List<Permission> permissions) {
		this.permissions = permissions;
	}

	@JsonProperty("Id")
	public void setUserID(int userID) {
		this.userID = userID;
	}

	public int getUserID() {
		return userID;
	}

	public String getAccount() {
		return account;
	}

	
}
