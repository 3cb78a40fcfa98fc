/*
 * Holds one named setting with a string value, mapped to Name and Value; unknown members are
 * skipped when read.
 */
package com.ixleria.cwf.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Setting {

	@JsonProperty("Name")
	private String name;

	@JsonProperty("Value")
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Values are kept as text, so numbers or flags come back as strings that the caller must
	 * parse.
	 */
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return "Setting [name=" + name + ", value=" + value + "]";
	}

}
