/*
 * Holds the connection settings for a product on a named instance and writes them out to JSON as
 * an update request. Each JSON name is set on its getter, so the password is included in the
 * serialized body.
 */
package com.ixleria.cwf.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UpdateProduct
{
	private String	connectionUser;
	private String	location;
	private String	shortName;
	private String	connectionPassword;
	private String	instanceName;

	/**
	 * The password is written under "ConnectionPassword" along with the other properties.
	 */
	@JsonProperty("ConnectionPassword")
	public String getConnectionPassword()
	{
		return connectionPassword;
	}

	@JsonProperty("ConnectionUser")
	public String getConnectionUser()
	{
		return connectionUser;
	}

	@JsonProperty("Location")
	public String getLocation()
	{
		return location;
	}

	@JsonProperty("ShortName")
	public String getShortName()
	{
		return shortName;
	}

	@JsonProperty("InstanceName")
	public String getInstanceName()
	{
		return instanceName;
	}

	public void setConnectionPassword(String connectionPassword)
	{
		this.connectionPassword = connectionPassword;
	}

	public void setConnectionUser(String connectionUser)
	{
		this.connectionUser = connectionUser;
	}

	public void setLocation(String location)
	{
		this.location = location;
	}

	public void setShortName(String shortName)
	{
		this.shortName = shortName;
	}

	public void setInstanceName(String instanceName)
	{
		this.instanceName = instanceName;
	}

	@Override
	public String toString()
	{
		// connectionPassword is left out, so printing or logging this object does not show the
		// password.
		return "UpdateProduct [connectionUser=" + connectionUser + ", location=" + location + ", shortName=" + shortName + ", instanceName=" + instanceName + "]";
	}

}
