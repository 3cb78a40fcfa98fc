/*
 * Pairs a tag number with a tag name, mapped to the JSON members TagId and TagName; unknown
 * members are skipped when read.
 */
package com.ixleria.core.alerts;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TagFilter {

	/**
	 * An absent TagId leaves this at 0.
	 */
	@JsonProperty("TagId")
	private int tagId;

	@JsonProperty("TagName")
	private String tagName;

	public int getTagId() {
		return tagId;
	}

	public void setTagId(int tagId) {
		this.tagId = tagId;
	}

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	@Override
	public String toString() {
		return "TagFilter [tagId=" + tagId + ", tagName=" + tagName + "]";
	}

}
