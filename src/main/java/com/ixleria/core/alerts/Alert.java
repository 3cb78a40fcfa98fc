/*
 * Carries one alert in JSON form: the product and instance it belongs to, its category, severity
 * and metric, when it occurred, and its tag names. Jackson maps each PascalCase member to the
 * field under its annotation, and the getters and setters only read and replace the fields.
 */
package com.ixleria.core.alerts;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.ixleria.common.rest.DataContractDateDeserializer;
import com.ixleria.common.rest.DataContractUtcDateSerializer;

import java.util.Date;
import java.util.List;

/**
 * Members not declared here are ignored, so extra members in a reply do not make reading fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Alert {

	@JsonProperty("Id")
	private int id;

	@JsonProperty("ProductId")
	private int productId;

	@JsonProperty("ProductName")
	private String productName;

	@JsonProperty("InstanceName")
	private String instanceName;

	@JsonProperty("Category")
	private String category;

	@JsonProperty("Severity")
	private String severity;

	@JsonProperty("Metric")
	private String metric;

	/**
	 * Read by DataContractDateDeserializer and written by DataContractUtcDateSerializer, so a Date
	 * of 1000 ms is written as "\/Date(1000)\/".
	 */
	@JsonProperty("UtcOccurrenceDateTime")
	@JsonDeserialize(using = DataContractDateDeserializer.class)
	@JsonSerialize(using = DataContractUtcDateSerializer.class)
	private Date utcOccurrenceDateTime;

	@JsonProperty("Tags")
	private List<String> tags;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getInstanceName() {
		return instanceName;
	}

	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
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

	public Date getUtcOccurrenceDateTime() {
		return utcOccurrenceDateTime;
	}

	public void setUtcOccurrenceDateTime(Date utcOccurrenceDateTime) {
		this.utcOccurrenceDateTime = utcOccurrenceDateTime;
	}

	/**
	 * Returns the list held by the alert, not a copy, so changes made through it change the alert.
	 */
	public List<String> getTags() {
		return tags;
	}

	public void setTags(List<String> tags) {
		this.tags = tags;
	}

	/**
	 * The date prints through Date.toString in the JVM's default time zone, not in UTC.
	 */
	@Override
	public String toString() {
		return "Alert [id=" + id + ", productId=" + productId + ", productName=" + productName + ", instanceName=" + instanceName + ", category=" + category + ", severity=" + severity + ", metric=" + metric + ", utcOccurrenceDateTime=" + utcOccurrenceDateTime + ", tags=" + tags + "]";
	}

}
