/*
 * HttpClient credentials that carry only a token: principal and password are null, so the token is
 * reachable only through getToken.
 */
package com.ixleria.common.rest;

import java.security.Principal;

import org.apache.http.auth.Credentials;

public class ICSTokenCredentials implements Credentials
{

	protected String token;
	public ICSTokenCredentials(String token)
	{
		this.token = token;
	}
	
	@Override
	public Principal getUserPrincipal()
	{
		return null;
	}

	@Override
	public String getPassword()
	{
		return null;
	}

	public String getToken()
	{
		return token;
	}

}
