/*
 * Holds the claims of one application in a token. The list starts empty, so claims can be added at
 * once, as User.getServiceToken does.
 */
package com.ixleria.core.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserApplication {

	@JsonProperty("Claims")
	public List<UserApplicationClaim> Claims = new ArrayList<UserApplicationClaim>();

	@Override
	public String toString() {
		return "UserApplication [Claims=" + Claims + "]";
	}

}
