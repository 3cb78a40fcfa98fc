/*
 * Holds a product record with its addresses and a connection login as a Jackson bean. Each field
 * maps to a PascalCase JSON key through @JsonProperty, and the accessors do no checking of their
 * own.
 */
package com.ixleria.cwf.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * JSON keys with no matching field are dropped instead of failing the read, so a longer server
 * answer still deserializes.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddProduct {

	/**
	 * A primitive int, so JSON with no Id leaves it at 0, not null.
	 */
	@JsonProperty("Id")
	private int id;

	@JsonProperty("Name")
	private String name;

	@JsonProperty("Version")
	private String version;

	@JsonProperty("InstanceName")
	private String instanceName;

	@JsonProperty("ShortName")
	private String shortName;

	@JsonProperty("WebURL")
	private String webURL;

	@JsonProperty("RestURL")
	private String restURL;

	@JsonProperty("Location")
	private String location;

	@JsonProperty("ConnectionUser")
	private String connectionUser;

	/**
	 * Travels in clear text in the JSON, unlike the encrypted password of the dashboard settings.
	 */
	@JsonProperty("ConnectionPassword")
	private String connectionPassword;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getInstanceName() {
		return instanceName;
	}

	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getWebURL() {
		return webURL;
	}

	public void setWebURL(String webURL) {
		this.webURL = webURL;
	}

	public String getRestURL() {
		return restURL;
	}

	public void setRestURL(String restURL) {
		this.restURL = restURL;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getConnectionUser() {
		return connectionUser;
	}

	public void setConnectionUser(String connectionUser) {
		this.connectionUser = connectionUser;
	}

	public String getConnectionPassword() {
		return connectionPassword;
	}

	public void setConnectionPassword(String connectionPassword) {
		this.connectionPassword = connectionPassword;
	}

	/**
	 * Every field is printed as it stands except the password: a null password prints as null and
	 * any other value as asterisks. This keeps the secret out of logs while still showing whether
	 * one is set.
	 */
	@Override
	public String toString() {
		return "AddProduct [id=" + id + ", name=" + name + ", version=" + version + ", instanceName=" + instanceName + ", shortName=" + shortName + ", webURL=" + webURL + ", restURL=" + restURL + ", location=" + location + ", connectionUser=" + connectionUser + ", connectionPassword=" + (connectionPassword == null ? null : "********") + "]";
	}

}
