/*
 * Holds a user read from JSON, with account, SID, type, email and permissions, and builds an
 * Authorization header token for it. getServiceToken fills an AuthenticatedUser with one
 * application whose claims are the account, the id and one role per permission, and then leaves
 * the encoding to AuthenticatedUser.TryGetAuthorizationHeader.
 */
package com.ixleria.core.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixleria.GlobalConstants;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang.time.DateUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
public class User {

	/**
	 * These are the claim type and right identifiers written into each UserApplicationClaim of the
	 * token.
	 */
	public static final String NAME_IDENTIFIER_CLAIM = "http://schemas.xmlsoap.org/ws/2005/05/identity/claims/nameidentifier";
	public static final String PRIVATE_PERSONAL_IDENTIFIER_CLAIM = "http://schemas.xmlsoap.org/ws/2005/05/identity/claims/privatepersonalidentifier";
	public static final String ROLE_CLAIM = "http://schemas.microsoft.com/ws/2008/06/identity/claims/role";
	public static final String IDENTITY_RIGHT = "http://schemas.xmlsoap.org/ws/2005/05/identity/right/identity";
	public static final String POSSESS_PROPERTY_RIGHT = "http://schemas.xmlsoap.org/ws/2005/05/identity/right/possessproperty";

	@JsonProperty("Id")
	private int id;

	@JsonProperty("Account")
	private String account;

	@JsonProperty("SID")
	private String sid;

	@JsonProperty("UserType")
	private String userType;

	@JsonProperty("Email")
	private String email;

	@JsonProperty("Permissions")
	private List<Permission> permissions;

	/**
	 * There are no setters, so only Jackson fills these private fields, through their annotations.
	 */
	public int getId() {
		return id;
	}

	public String getAccount() {
		return account;
	}

	public String getSid() {
		return sid;
	}

	public String getUserType() {
		return userType;
	}

	public String getEmail() {
		return email;
	}

	public List<Permission> getPermissions() {
		return permissions;
	}

	/**
	 * @return the Authorization header value of this user's token: its account, id and the roles of its
	 *         permissions
	 */
	public String getServiceToken() {
		AuthenticatedUser user = new AuthenticatedUser();
		// The token expires GlobalConstants.CWF_TOKEN_DURATION hours after this call.
		user.setExpiryTime(DateUtils.addHours(new Date(), GlobalConstants.CWF_TOKEN_DURATION));
		user.ApplicationClaims = new UserApplications();
		UserApplication app = new UserApplication();
		// The application is added before its claims; the list holds the same object, so the
		// claims added later still reach the token.
		user.ApplicationClaims.add(app);
		app.Claims.add(new UserApplicationClaim(NAME_IDENTIFIER_CLAIM, account, IDENTITY_RIGHT));
		app.Claims.add(new UserApplicationClaim(PRIVATE_PERSONAL_IDENTIFIER_CLAIM, Integer.toString(id),
				POSSESS_PROPERTY_RIGHT));
		// With null permissions no role claims are added; with roles A and B the claims are the
		// account, the id, A and B, in that order.
		if (permissions != null) {
			for (Permission permission : permissions) {
				app.Claims.add(new UserApplicationClaim(ROLE_CLAIM, permission.getRoleName(), POSSESS_PROPERTY_RIGHT));
			}
		}
		// Expiry and claims are both set, so the result is null only where the JSON cannot be
		// written.
		return user.TryGetAuthorizationHeader();
	}

	@Override
	public String toString() {
		return "User [id=" + id + ", account=" + account + ", sid=" + sid + ", userType=" + userType + ", email="
				+ email + ", permissions=" + permissions + "]";
	}

}
