package com.ixleria.cwf.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Links a user ID and a role ID to a list of instances for a security sync payload. Because
 * unknown JSON keys are not ignored, Jackson's default settings reject a payload that has extra
 * properties.
 */
public class SecuritySyncSecurity {

	@JsonProperty("UserID")
	private long userID;
	
	@JsonProperty("RoleID")
	private long roleID;
	
	@JsonProperty("Instances")
	private List<InstanceSyncInstance> instances;
	
	public long getUserID() {
		return userID;
	}
	public void setUserID(long userID) {
		this.userID = userID;
	}
	
	public long getRoleID() {
		return roleID;
	}
	public void setRoleID(long roleID) {
		this.roleID = roleID;
	}
	
	public List<InstanceSyncInstance> getInstances() {
		return instances;
	}
	public void setInstances(List<InstanceSyncInstance> instances) {
		this.instances = instances;
	}
	
	@Override
	public String toString() {
		return "SecuritySyncSecurity [userID=" + userID + ", roleID=" + roleID + ", instances=" + instances + "]";
	}
}
