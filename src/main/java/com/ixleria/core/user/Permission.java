/*
 * Describes one permission: its number, the user and the product it applies to, and the role
 * number and name.
 */
package com.ixleria.core.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Permission {

	/**
	 * These JSON names end in "ID" in capitals, unlike the "Id" of most other types, and Jackson
	 * matches the case exactly.
	 */
	@JsonProperty("PermissionID")
	private int permissionId;

	@JsonProperty("UserID")
	private int userId;

	@JsonProperty("ProductID")
	private int productId;

	@JsonProperty("RoleID")
	private int roleId;

	@JsonProperty("RoleName")
	private String roleName;

	public int getPermissionId() {
		return permissionId;
	}

	public void setPermissionId(int permissionId) {
		this.permissionId = permissionId;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public int getRoleId() {
		return roleId;
	}

	public void setRoleId(int roleId) {
		this.roleId = roleId;
	}

	/**
	 * User.getServiceToken turns each role name into a role claim of the token, so a null name
	 * gives a claim with a null value.
	 */
	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	@Override
	public String toString() {
		return "Permission [permissionId=" + permissionId + ", userId=" + userId + ", productId=" + productId + ", roleId=" + roleId + ", roleName=" + roleName + "]";
	}

}
