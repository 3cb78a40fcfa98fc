/*
 * Describes one kind of alert: its number, metric, category and free-text description, mapped to
 * the JSON members AlertId, Metric, Category and Description.
 */
package com.ixleria.core.alerts;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AlertMetadata {

	/**
	 * A missing AlertId leaves this at 0, so 0 cannot be told apart from an absent value.
	 */
	@JsonProperty("AlertId")
	private int alertId;

	@JsonProperty("Metric")
	private String metric;

	@JsonProperty("Category")
	private String category;

	@JsonProperty("Description")
	private String description;

	public int getAlertId() {
		return alertId;
	}

	public void setAlertId(int alertId) {
		this.alertId = alertId;
	}

	public String getMetric() {
		return metric;
	}

	public void setMetric(String metric) {
		this.metric = metric;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Prints the fields as they are, with null for any text that was missing.
	 */
	@Override
	public String toString() {
		return "AlertMetadata [alertId=" + alertId + ", metric=" + metric + ", category=" + category + ", description=" + description + "]";
	}

}
