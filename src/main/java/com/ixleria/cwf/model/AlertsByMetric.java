/*
 * Holds alert counts for one metric of one product. The field annotations bind it to the JSON keys
 * Metric, Occurrences and ProductName.
 */
package com.ixleria.cwf.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AlertsByMetric {
	
	@JsonProperty("Metric")
	private String metric;
	
	@JsonProperty("Occurrences")
	private AlertCounts occurrences;
	
	@JsonProperty("ProductName")
	private String productName;
	
	/**
	 * Jackson uses the no-argument constructor to create an instance and then fills the fields.
	 * The three-argument constructor builds a filled instance directly in code.
	 */
	public AlertsByMetric() {
		super();
	}
	
	
	public AlertsByMetric(String metric, AlertCounts occurrences,
			String productName) {
		super();
		this.metric = metric;
		this.occurrences = occurrences;
		this.productName = productName;
	}


	public String getMetric() {
		return metric;
	}
	public void setMetric(String metric) {
		this.metric = metric;
	}
	public AlertCounts getOccurrences() {
		return occurrences;
	}
	public void setOccurrences(AlertCounts occurrences) {
		this.occurrences = occurrences;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	@Override
	public String toString() {
		return "AlertsByMetric [metric=" + metric + ", occurrences="
				+ occurrences + ", productName=" + productName + "]";
	}

	
}
