/*
 * Holds nine optional search criteria that Jackson reads from and writes to JSON: four Date
 * bounds, a name, a status, a version string, tags and a product id. Each field's annotation sets
 * its JSON key. The four dates get their converters from annotations on their getters and setters,
 * so reading and writing go through different classes. Nothing is checked or defaulted, and any
 * key left out of the input stays null.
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
 * Keys that match no property are skipped on read instead of failing the whole request.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InstanceSearchRequest {
	@JsonProperty("DiscoveredAfter")
	private Date discoveredAfter;
	
	@JsonProperty("DiscoveredBefore")
	private Date discoveredBefore;
	
	@JsonProperty("LastSeenAfter" )
	private Date lastSeenAfter;
	
	@JsonProperty("LastSeenBefore" )
	private Date lastSeenBefore;
	
	@JsonProperty("Name")
	private String instanceName;
	
	@JsonProperty("InstanceStatus")
	private String status;
	
	/**
	 * Despite the plural name this is one String, filled from the "Version" key.
	 */
	@JsonProperty("Version")
	private String mysqlVersions;
	
	/**
	 * This is the only key here in lower case. Jackson matches keys case-sensitively by default,
	 * so an input that sends "Tags" leaves this null.
	 */
	@JsonProperty("tags")
	private String tags;
	
	@JsonProperty("ProductID")
	private String productId;
	
	/**
	 * Writing uses the UTC serializer, while the matching setter reads with the other
	 * deserializer. The same pairing repeats for each Date bound below.
	 */
	@JsonSerialize(using = DataContractUtcDateSerializer.class)
	public Date getDiscoveredAfter() {
		return discoveredAfter;
	}
	
	@JsonDeserialize(using = DataContractDateDeserializer.class)
	public void setDiscoveredAfter(Date discoveredAfter) {
		this.discoveredAfter = discoveredAfter;
	}
	
	@JsonSerialize(using = DataContractUtcDateSerializer.class)
	public Date getDiscoveredBefore() {
		return discoveredBefore;
	}
	
	@JsonDeserialize(using = DataContractDateDeserializer.class)
	public void setDiscoveredBefore(Date discoveredBefore) {
		this.discoveredBefore = discoveredBefore;
	}
	
	@JsonSerialize(using = DataContractUtcDateSerializer.class)
	public Date getLastSeenAfter() {
		return lastSeenAfter;
	}
	
	@JsonDeserialize(using = DataContractDateDeserializer.class)
	public void setLastSeenAfter(Date lastSeenAfter) {
		this.lastSeenAfter = lastSeenAfter;
	}
	
	@JsonSerialize(using = DataContractUtcDateSerializer.class)
	public Date getLastSeenBefore() {
		return lastSeenBefore;
	}
	
	@JsonDeserialize(using = DataContractDateDeserializer.class)
	public void setLastSeenBefore(Date lastSeenBefore) {
		this.lastSeenBefore = lastSeenBefore;
	}
	
	public String getInstanceName() {
		return instanceName;
	}
	
	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}
	
	public String getStatus() {
		return status;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}
	
	public String getMysqlVersions() {
		return mysqlVersions;
	}
	
	public void setMysqlVersions(String mysqlVersions) {
		this.mysqlVersions = mysqlVersions;
	}
	
	public String getTags() {
		return tags;
	}
	
	public void setTags(String tags) {
		this.tags = tags;
	}
	
	public String getProductId() {
		return productId;
	}
	
	public void setProductId(String productId) {
		this.productId = productId;
	}
	
	
	
	
	
	
	
	
	
	
	
	
	/**
	 * Dates print here through Date.toString in the JVM's default zone, not in the JSON date
	 * format.
	 */
	@Override
	public String toString() {
		return "InstanceSearchRequest [discoveredAfter=" + discoveredAfter + ", discoveredBefore=" + discoveredBefore
				+ ", lastSeenAfter=" + lastSeenAfter + ", lastSeenBefore=" + lastSeenBefore + ", instanceName="
				+ instanceName + ", status=" + status + ", mysqlVersions=" + mysqlVersions + ", tags=" + tags
				+ ", productId=" + productId + "]";
	}
	
	
	
	
}
