/*
 * Holds one claim of a token: a claim type, its value and a right, mapped to ClaimType, Value and
 * Right.
 */
package com.ixleria.core.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserApplicationClaim {

	@JsonProperty("ClaimType")
	private String claimType;

	@JsonProperty("Value")
	private String value;

	@JsonProperty("Right")
	private String right;

	/**
	 * Jackson uses this empty constructor before it fills the fields, while the three-argument
	 * constructor sets all of them at once for code that builds a token.
	 */
	public UserApplicationClaim() {
	}

	public UserApplicationClaim(String claimType, String value, String right) {
		this.claimType = claimType;
		this.value = value;
		this.right = right;
	}

	public String getClaimType() {
		return claimType;
	}

	public void setClaimType(String claimType) {
		this.claimType = claimType;
	}

	/**
	 * In User.getServiceToken the value is the account, the id as text, or a role name.
	 */
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getRight() {
		return right;
	}

	public void setRight(String right) {
		this.right = right;
	}

	@Override
	public String toString() {
		return "UserApplicationClaim [claimType=" + claimType + ", value=" + value + ", right=" + right + "]";
	}

}
