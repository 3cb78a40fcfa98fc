/*
 * Holds the user, password, host and port of the dashboard service as a JSON bean, with the
 * password encrypted on the wire. Jackson uses the no-argument constructor and setters, and code
 * can fill all four fields through the other constructor.
 */
package com.ixleria.cwf.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.ixleria.common.rest.EncryptedStringDeserializer;
import com.ixleria.common.rest.EncryptedStringSerializer;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Dashboard {

	@JsonProperty("User")
	private String user;

	/**
	 * The tests show the serializer writing this value with an enc: prefix instead of the clear
	 * text, and the deserializer reading it back decrypted. A value without the prefix comes back
	 * unchanged.
	 */
	@JsonProperty("Password")
	@JsonSerialize(using = EncryptedStringSerializer.class)
	@JsonDeserialize(using = EncryptedStringDeserializer.class)
	private String password;

	@JsonProperty("Host")
	private String host;

	/**
	 * An int, so JSON with no Port gives 0.
	 */
	@JsonProperty("Port")
	private int port;

	public Dashboard() {
	}

	public Dashboard(String user, String password, String host, int port) {
		this.user = user;
		this.password = password;
		this.host = host;
		this.port = port;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	@Override
	public String toString() {
		// Masks the password as in the product bean: null stays null, and any other value prints
		// as asterisks.
		return "Dashboard [user=" + user + ", password=" + (password == null ? null : "********") + ", host=" + host + ", port=" + port + "]";
	}

}
