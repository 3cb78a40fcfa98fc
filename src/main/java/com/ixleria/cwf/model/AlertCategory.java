/*
 * Pairs an alert category name with its AlertCounts. @JsonProperty on the private fields binds the
 * capitalised JSON keys Category and Occurrences to them.
 */
package com.ixleria.cwf.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AlertCategory {
	
	@JsonProperty("Category")
	private String category;
	
	@JsonProperty("Occurrences")
	private AlertCounts occurrences;
	
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public AlertCounts getOccurrences() {
		return occurrences;
	}
	public void setOccurrences(AlertCounts occurrences) {
		this.occurrences = occurrences;
	}
	@Override
	public String toString() {
		return "AlertCategory [category=" + category + ", occurrences="
				+ occurrences + "]";
	}

	
}
