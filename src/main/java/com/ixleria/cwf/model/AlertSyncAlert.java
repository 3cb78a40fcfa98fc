/*
 * Carries one alert's instance name, category, severity and metric, and the time it occurred. It
 * holds the same members as Alert but without the alert number, the product and the tags, and it
 * reads and writes its time in the same "\/Date(millis)\/" form.
 */
package com.ixleria.cwf.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.ixleria.common.rest.DataContractDateDeserializer;
import com.ixleria.common.rest.DataContractUtcDateSerializer;

import java.util.Date;

/**
 * Members not declared here, such as Id or Tags, are skipped when read instead of failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlertSyncAlert {

	@JsonProperty("InstanceName")
	private String instanceName;

	@JsonProperty("Category")
	private String category;

	@JsonProperty("Severity")
	private String severity;

	@JsonProperty("Metric")
	private String metric;

	/**
	 * Read by DataContractDateDeserializer and written by DataContractUtcDateSerializer; the
	 * millis count from the epoch, so the value carries no zone.
	 */
	@JsonProperty("UtcOccurrenceDateTime")
	@JsonDeserialize(using = DataContractDateDeserializer.class)
	@JsonSerialize(using = DataContractUtcDateSerializer.class)
	private Date utcOccurrenceDateTime;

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
	 * The time prints in the JVM's default zone through Date.toString.
	 */
	@Override
	public String toString() {
		return "AlertSyncAlert [instanceName=" + instanceName + ", category=" + category + ", severity=" + severity + ", metric=" + metric + ", utcOccurrenceDateTime=" + utcOccurrenceDateTime + "]";
	}

}
