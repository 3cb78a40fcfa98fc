/*
 * Carries alert filter criteria as one string each: product, category, severity, metric and tag.
 */
package com.ixleria.core.alerts;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AlertsFilterRequest {

	/**
	 * The JSON member names are plural, but each field is a single String, so each is sent as one
	 * JSON string and not as an array.
	 */
	@JsonProperty("Products")
	private String product;

	@JsonProperty("Categories")
	private String category;

	@JsonProperty("Severities")
	private String severity;

	@JsonProperty("Metrics")
	private String metric;

	@JsonProperty("Tags")
	private String tag;

	/**
	 * None of the getters and setters checks its value; they only read and replace the field.
	 */
	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getSeverity() {
		return severity;
	}

	public void setSeverity(String severity) {
		this.severity = severity;
	}

	public String getMetric() {
		return metric;
	}

	public void setMetric(String metric) {
		this.metric = metric;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	@Override
	public String toString() {
		return "AlertsFilterRequest [product=" + product + ", category=" + category + ", severity=" + severity + ", metric=" + metric + ", tag=" + tag + "]";
	}

}
