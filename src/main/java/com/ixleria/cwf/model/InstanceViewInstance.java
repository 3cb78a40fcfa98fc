/*
 * Receives one monitored server's details from JSON: identity, SQL version and edition, database
 * count and size, ownership, discovery and registration times, state flags and host hardware.
 * There are no setters, so Jackson fills the private fields directly through their annotations,
 * and other code only reads them through getters. Dates come in through the shared data-contract
 * deserializer. Unknown keys are skipped, so extra fields in the input do not break the read.
 */
package com.ixleria.cwf.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.ixleria.common.rest.DataContractDateDeserializer;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InstanceViewInstance {
	/**
	 * All fields use wrapper types, so a key missing from the JSON leaves null rather than 0 or
	 * false, and callers that unbox these values must handle that.
	 */
	@JsonProperty("Id")
	private Integer id;
	/**
	 * The JSON key SQLServerName lands in the field exposed as getName.
	 */
	@JsonProperty("SQLServerName")
	private String name;
	@JsonProperty("ResponseTime")
	private Long responseTime;
	@JsonProperty("SqlVersion")
	private String sqlVersion;
	@JsonProperty("DisplaySqlVersion")
	private String dispSqlVersion;
	@JsonProperty("SqlEdition")
	private String sqlEdition;
	@JsonProperty("DatabaseCount")
	private Integer databaseCount;
	@JsonProperty("DatabaseSizeMB")
	private Long databaseSizeMB;
	@JsonProperty("Owner")
	private String owner;
	@JsonProperty("Location")
	private String location;
	/**
	 * Only a deserializer is set for these dates. Nothing in this class picks a serializer, so
	 * writing this object uses whatever Date format the mapper defaults to.
	 */
	@JsonProperty("FirstDiscovered")
	@JsonDeserialize(using = DataContractDateDeserializer.class)
	private Date firstDiscovered;
	@JsonProperty("LastDiscovered")
	@JsonDeserialize(using = DataContractDateDeserializer.class)
	private Date lastDiscovered;
	/**
	 * Kept as the raw integer from the JSON; this class maps it to nothing.
	 */
	@JsonProperty("InstanceState")
	private Integer instanceState;
	@JsonProperty("RegisteredDate")
	@JsonDeserialize(using = DataContractDateDeserializer.class)
	private Date registeredDate;
	@JsonProperty("IsEnabled")
	private Boolean enabled;
	@JsonProperty("IsMonitored")
	private Boolean monitored;
	@JsonProperty("IsClustered")
	private Boolean clustered;
	@JsonProperty("HostID")
	private Integer hostId;
	@JsonProperty("HostName")
	private String hostName;
	@JsonProperty("HostDomain")
	private String hostDomain;
	@JsonProperty("HostCpuName")
	private String hostCpuName;
	/**
	 * Physical and logical core counts arrive as separate values, and nothing here relates or
	 * checks them.
	 */
	@JsonProperty("HostPhysicalCores")
	private Integer hostPhysicalCores;
	@JsonProperty("HostLogicalCores")
	private Integer hostLogicalCores;
	@JsonProperty("HostIsVirtual")
	private Boolean hostIsVirtual;
	@JsonProperty("ManagedBy")
	private String managedBy;

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Long getResponseTime() {
		return responseTime;
	}

	public String getSqlVersion() {
		return sqlVersion;
	}
	
	public String getDispSqlVersion() {
		return dispSqlVersion;
	}

	public String getSqlEdition() {
		return sqlEdition;
	}

	public Integer getDatabaseCount() {
		return databaseCount;
	}

	public Long getDatabaseSizeMb() {
		return databaseSizeMB;
	}

	public String getOwner() {
		return owner;
	}

	public String getLocation() {
		return location;
	}

	public Date getFirstDiscovered() {
		return firstDiscovered;
	}

	public Date getLastDiscovered() {
		return lastDiscovered;
	}

	public Integer getInstanceState() {
		return instanceState;
	}

	public Date getRegisteredDate() {
		return registeredDate;
	}

	/**
	 * These Boolean getters can return null. Using one directly in a condition unboxes it and
	 * throws NullPointerException when the key was absent.
	 */
	public Boolean isEnabled() {
		return enabled;
	}

	public Boolean isMonitored() {
		return monitored;
	}

	public Boolean isClustered() {
		return clustered;
	}

	public Integer getHostId() {
		return hostId;
	}

	public String getHostName() {
		return hostName;
	}

	public String getHostDomain() {
		return hostDomain;
	}

	public String getHostCpuName() {
		return hostCpuName;
	}

	public Integer getHostPhysicalCores() {
		return hostPhysicalCores;
	}

	public Integer getHostLogicalCores() {
		return hostLogicalCores;
	}

	public Boolean isHostVirtual() {
		return hostIsVirtual;
	}

	public String getManagedBy() {
		return managedBy;
	}
	

	/**
	 * Lists every field, with dates in Date.toString form.
	 */
	@Override
	public String toString() {
		return "InstanceViewInstance [id=" + id + ", name=" + name + ", responseTime=" + responseTime + ", sqlVersion="
				+ sqlVersion + ", dispSqlVersion=" + dispSqlVersion + ", sqlEdition=" + sqlEdition + ", databaseCount="
				+ databaseCount + ", databaseSizeMB=" + databaseSizeMB + ", owner=" + owner + ", location=" + location
				+ ", firstDiscovered=" + firstDiscovered + ", lastDiscovered=" + lastDiscovered + ", instanceState="
				+ instanceState + ", registeredDate=" + registeredDate + ", enabled=" + enabled + ", monitored="
				+ monitored + ", clustered=" + clustered + ", hostId=" + hostId + ", hostName=" + hostName
				+ ", hostDomain=" + hostDomain + ", hostCpuName=" + hostCpuName + ", hostPhysicalCores="
				+ hostPhysicalCores + ", hostLogicalCores=" + hostLogicalCores + ", hostIsVirtual=" + hostIsVirtual
				+ ", managedBy=" + managedBy + "]";
	}

	

}
