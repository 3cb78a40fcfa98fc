/*
 * Describes a product with its number, name, version and the name of its instance, mapped to Id,
 * Name, Version and InstanceName.
 */
package com.ixleria.cwf.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LocalProduct {

	/**
	 * An absent Id stays 0.
	 */
	@JsonProperty("Id")
	private int id;

	@JsonProperty("Name")
	private String name;

	/**
	 * The version stays as text, so "10.0" sorts before "9.0" when versions are compared as
	 * strings.
	 */
	@JsonProperty("Version")
	private String version;

	@JsonProperty("InstanceName")
	private String instanceName;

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

	@Override
	public String toString() {
		return "LocalProduct [id=" + id + ", name=" + name + ", version=" + version + ", instanceName=" + instanceName + "]";
	}

}
