package com.ixleria.core.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.ixleria.common.rest.DataContractDateDeserializer;
import com.ixleria.common.rest.DataContractUtcDateSerializer;
import com.ixleria.common.rest.JSONHelper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * A caller of the Core Services: its claims and how long they hold, carried in the ICS token.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuthenticatedUser {

	private static final Logger log = Logger.getLogger(AuthenticatedUser.class);

	// The scheme of the Authorization header that carries the ICS token.
	public static final String AUTHORIZATION_SCHEME = "ICS ";

	@JsonProperty("ExpiryTime")
	@JsonDeserialize(using = DataContractDateDeserializer.class)
	@JsonSerialize(using = DataContractUtcDateSerializer.class)
	private Date expiryTime;

	@JsonProperty("ApplicationClaims")
	public UserApplications ApplicationClaims;

	public Date getExpiryTime() {
		return expiryTime;
	}

	public void setExpiryTime(Date expiryTime) {
		this.expiryTime = expiryTime;
	}

	/**
	 * @return the Authorization header value carrying the expiry time and the claims, or null where it cannot be
	 *         built
	 */
	public String TryGetAuthorizationHeader() {
		if (expiryTime == null || ApplicationClaims == null) {
			return null;
		}
		try {
			return AUTHORIZATION_SCHEME + Base64.getEncoder().encodeToString(
					JSONHelper.serializeToJson(this).getBytes(StandardCharsets.UTF_8));
		} catch (IOException x) {
			log.error("Could not build the authorization header", x);
			return null;
		}
	}

	@Override
	public String toString() {
		return "AuthenticatedUser [expiryTime=" + expiryTime + ", ApplicationClaims=" + ApplicationClaims + "]";
	}

}
