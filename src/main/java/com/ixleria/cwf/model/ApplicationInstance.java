/*
 * Describes one instance of an application: its ids, managed and ignored flags, and a UTC
 * registration time, bound to capitalised JSON names. Unknown JSON properties are skipped.
 * NON_NULL drops only null values, so utcRegistered is the only field that can be left out on
 * output; the ints and booleans are always written.
 */
package com.ixleria.cwf.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.ixleria.common.rest.DataContractDateDeserializer;
import com.ixleria.common.rest.DataContractUtcDateSerializer;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ApplicationInstance {

	private int applicationId;
	private int instanceId;
	private boolean isManaged;
	private boolean isIgnored;
	private Date utcRegistered;

	@JsonProperty("ApplicationId")
	public int getApplicationId() {
		return applicationId;
	}

	@JsonProperty("ApplicationId")
	public void setApplicationId(int applicationId) {
		this.applicationId = applicationId;
	}

	@JsonProperty("InstanceId")
	public int getInstanceId() {
		return instanceId;
	}

	@JsonProperty("InstanceId")
	public void setInstanceId(int instanceId) {
		this.instanceId = instanceId;
	}

	/**
	 * Without this annotation the getter isManaged would produce the JSON name managed. The
	 * annotation keeps the name IsManaged, matching the setter; the same applies to IsIgnored.
	 */
	@JsonProperty("IsManaged")
	public boolean isManaged() {
		return isManaged;
	}

	@JsonProperty("IsManaged")
	public void setManaged(boolean isManaged) {
		this.isManaged = isManaged;
	}

	@JsonProperty("IsIgnored")
	public boolean isIgnored() {
		return isIgnored;
	}

	@JsonProperty("IsIgnored")
	public void setIgnored(boolean isIgnored) {
		this.isIgnored = isIgnored;
	}

	/**
	 * Dates are written by DataContractUtcDateSerializer and read by DataContractDateDeserializer,
	 * so output and input go through separate classes.
	 */
	@JsonProperty("UtcRegistered")
	@JsonSerialize(using = DataContractUtcDateSerializer.class)
	public Date getUtcRegistered() {
		return utcRegistered;
	}

	@JsonProperty("UtcRegistered")
	@JsonDeserialize(using = DataContractDateDeserializer.class)
	public void setUtcRegistered(Date utcRegistered) {
		this.utcRegistered = utcRegistered;
	}

	@Override
	public String toString() {
		return "ApplicationInstance [applicationId=" + applicationId
				+ ", instanceId=" + instanceId + ", isManaged=" + isManaged
				+ ", isIgnored=" + isIgnored + ", utcRegistered="
				+ utcRegistered + "]";
	}
	
	

}
