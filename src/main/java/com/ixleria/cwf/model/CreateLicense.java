/*
 * Holds a license record: key, server counts, web and REST URLs, comment, trial, permanent and
 * enterprise flags, expiry details, status and repository. Jackson binds the private fields
 * through their @JsonProperty names and ignores unknown JSON properties. The rest is getters,
 * setters and a toString that lists every field.
 */
package com.ixleria.cwf.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.ixleria.common.rest.DataContractDateDeserializer;
import com.ixleria.common.rest.DataContractUtcDateSerializer;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown=true)
public class CreateLicense {
	
	@JsonProperty("KeyString")
	private String keyString;
	
	/**
	 * An int defaults to 0 when the JSON leaves it out, so a missing count reads the same as an
	 * explicit zero.
	 */
	@JsonProperty("LicensedServers")
	private int licensedServers;
	
	@JsonProperty("MonitoredServers")
	private int monitoredServers;
	
	@JsonProperty("WebURL")
	private String webURL;
	
	@JsonProperty("RestURL")
	private String restURL;
	
	/**
	 * The JSON key is Comment, while the field and accessors use comments. The getter and setter
	 * share the field's implicit name, so the renamed key applies to them as well.
	 */
	@JsonProperty("Comment")
	private String comments;
	
	/**
	 * Boolean wrappers stay null when the JSON leaves the key out, so a reader can get null as
	 * well as true or false; the same holds for the other Boolean fields.
	 */
	@JsonProperty("IsTrial")
	private Boolean isTrial;
	
	@JsonProperty("IsPermanent")
	private Boolean isPermanent;
	
	/**
	 * Read and written in the DataContract date form by the same serializer pair used across these
	 * models.
	 */
	@JsonProperty("Expiration")
	@JsonDeserialize(using = DataContractDateDeserializer.class)
	@JsonSerialize(using = DataContractUtcDateSerializer.class)
	private Date expiration;
	
	/**
	 * Taken as given from the JSON; nothing in this class derives it from expiration.
	 */
	@JsonProperty("DaysToExpire")
	private int daysToExpire;
	
	@JsonProperty("LicenseAboutToExpire")
	private Boolean licenseAboutToExpire;
	
	@JsonProperty("IsEnterprise")
	private Boolean isEnterprise;
	
	/**
	 * The JSON key Status lands in licenseStatus as a plain int with no conversion, unlike the
	 * status in CreateDatabase.
	 */
	@JsonProperty("Status")
	private int licenseStatus;
	
	/**
	 * Plain text; the setter stores whatever it receives without checking the value.
	 */
	@JsonProperty("Repository")
	private String repository;
	
	public String getKeyString() {
		return keyString;
	}

	public void setKeyString(String keyString) {
		this.keyString = keyString;
	}

	public int getLicensedServers() {
		return licensedServers;
	}

	public void setLicensedServers(int licensedServers) {
		this.licensedServers = licensedServers;
	}

	public int getMonitoredServers() {
		return monitoredServers;
	}

	public void setMonitoredServers(int monitoredServers) {
		this.monitoredServers = monitoredServers;
	}

	public String getWebURL() {
		return webURL;
	}

	public void setWebURL(String webURL) {
		this.webURL = webURL;
	}

	public String getRestURL() {
		return restURL;
	}

	public void setRestURL(String restURL) {
		this.restURL = restURL;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public Boolean getIsTrial() {
		return isTrial;
	}

	public void setIsTrial(Boolean isTrial) {
		this.isTrial = isTrial;
	}

	public Boolean getIsPermanent() {
		return isPermanent;
	}

	public void setIsPermanent(Boolean isPermanent) {
		this.isPermanent = isPermanent;
	}

	public Date getExpiration() {
		return expiration;
	}

	public void setExpiration(Date expiration) {
		this.expiration = expiration;
	}

	public int getDaysToExpire() {
		return daysToExpire;
	}

	public void setDaysToExpire(int daysToExpire) {
		this.daysToExpire = daysToExpire;
	}

	public Boolean getLicenseAboutToExpire() {
		return licenseAboutToExpire;
	}

	public void setLicenseAboutToExpire(Boolean licenseAboutToExpire) {
		this.licenseAboutToExpire = licenseAboutToExpire;
	}

	public Boolean getIsEnterprise() {
		return isEnterprise;
	}

	public void setIsEnterprise(Boolean isEnterprise) {
		this.isEnterprise = isEnterprise;
	}

	public int getLicenseStatus() {
		return licenseStatus;
	}

	public void setLicenseStatus(int licenseStatus) {
		this.licenseStatus = licenseStatus;
	}

	public String getRepository() {
		return repository;
	}

	public void setRepository(String repository) {
		this.repository = repository;
	}

	@Override
	public String toString() {
		return "CreateLicense [keyString=" + keyString + ", licensedServers="
				+ licensedServers + ", monitoredServers=" + monitoredServers
				+ ", webURL=" + webURL + ", restURL=" + restURL + ", comments="
				+ comments + ", isTrial=" + isTrial + ", isPermanent="
				+ isPermanent + ", expiration=" + expiration + ", daysToExpire="
				+ daysToExpire + ", licenseAboutToExpire="
				+ licenseAboutToExpire + ", isEnterprise=" + isEnterprise
				+ ", licenseStatus=" + licenseStatus + ", repository="
				+ repository + "]";
	}

	

}
