/*
 * Carries the name and description of a tag, mapped to the JSON members Name and Description; it
 * has no id member.
 */
package com.ixleria.cwf.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateTag {

	/**
	 * Neither setter checks its value, so a null or empty name passes through unchanged.
	 */
	@JsonProperty("Name")
	private String name;

	@JsonProperty("Description")
	private String description;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public String toString() {
		return "CreateTag [name=" + name + ", description=" + description + "]";
	}

}
