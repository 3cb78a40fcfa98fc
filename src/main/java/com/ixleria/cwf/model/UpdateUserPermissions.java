/*
 * Holds a product ID and a role ID, written to JSON as "ProductID" and "RoleID", to change a
 * user's role on one product.
 */
package com.ixleria.cwf.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UpdateUserPermissions {
	
	private int productId;
	private int  roleId;
	
	@JsonProperty("ProductID")
	public int getProductId() {
		return productId;
	}
	
	@JsonProperty("RoleID")
	public int getRoleId() {
		return roleId;
	}
	
	public void setProductId(int productId) {
		this.productId = productId;
	}
	public void setRoleId(int roleId) {
		this.roleId = roleId;
	}

	@Override
	public String toString() {
		return "UpdateUserPermissions [productId=" + productId + ", roleId=" + roleId + "]";
	}

}
