/*
 * Carries license details to and from JSON: expiry data, trial and permanent flags, the key,
 * licensed and monitored server counts, repository, status, product id, two URLs and a nested
 * Product. Most values are plain stored fields, but getNoOfInstances is computed from the two
 * server counts rather than read back from its own field. The int and boolean fields are
 * primitives, so an absent key reads as 0 or false rather than null. Unknown keys are skipped.
 */
package com.ixleria.cwf.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.ixleria.common.rest.DataContractDateDeserializer;
import com.ixleria.common.rest.DataContractUtcDateSerializer;

import java.io.Serializable;
import java.util.Date;

/**
 * Because it implements Serializable, the nested Product must also be serializable, which it is.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class LicenseDetail implements Serializable {

    @JsonProperty(value = "Comment")
	private String comment;
    /**
     * DaysToExpire and the about-to-expire flag are taken as given; nothing here derives them from
     * the expiration date.
     */
    @JsonProperty(value = "DaysToExpire")
	private int daysToExpire;
    @JsonProperty(value = "Expiration")
    @JsonDeserialize(using = DataContractDateDeserializer.class)
    @JsonSerialize(using = DataContractUtcDateSerializer.class)
	private Date expiration;
    @JsonProperty(value = "IsPermanent")
	private boolean isPermanent;
    @JsonProperty(value = "IsTrial")
	private boolean isTrial;
    @JsonProperty(value = "KeyString")
	private String keyString;
    @JsonProperty(value = "LicenseAboutToExpire")
	private boolean licenseAboutToExpire;
    @JsonProperty(value = "LicensedServers")
	private int licensedServers;
    @JsonProperty(value = "MonitoredServers")
	private int monitoredServers;
	/**
	 * Has no JSON annotation and no reader besides toString.
	 */
	private String noOfInstances;
    @JsonProperty(value = "Repository")
	private String repository;
    @JsonProperty(value = "Status")
	private int status;
	/**
	 * These three fields are public and also have getters and setters, so code can change them
	 * either way.
	 */
	@JsonProperty(value = "ProductId")
	public int productId;
	@JsonProperty(value = "RestURL")
	public String RestURL;
	@JsonProperty(value = "WebURL")
	public String WebURL;
	/**
	 * The field shares its class's name. In expressions such as the getter's return it resolves to
	 * this field, not the type.
	 */
	@JsonProperty(value = "Product")
    private Product  Product;

	
	
	public String getComment() {
		return comment;
	}
	public int getDaysToExpire() {
		return daysToExpire;
	}
	public Date getExpiration() {
		return expiration;
	}
	public boolean isPermanent() {
		return isPermanent;
	}
	public boolean isTrial() {
		return isTrial;
	}
	public String getKeyString() {
		return keyString;
	}
	public boolean isLicenseAboutToExpire() {
		return licenseAboutToExpire;
	}
	public int getLicensedServers() {
		return licensedServers;
	}
	public int getMonitoredServers() {
		return monitoredServers;
	}
	public String getRepository() {
		return repository;
	}
	public int getStatus() {
		return status;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public void setDaysToExpire(int daysToExpire) {
		this.daysToExpire = daysToExpire;
	}
	public void setExpiration(Date expiration) {
		this.expiration = expiration;
	}
	public void setPermanent(boolean isPermanent) {
		this.isPermanent = isPermanent;
	}
	public void setTrial(boolean isTrial) {
		this.isTrial = isTrial;
	}
	public void setKeyString(String keyString) {
		this.keyString = keyString;
	}
	public void setLicenseAboutToExpire(boolean licenseAboutToExpire) {
		this.licenseAboutToExpire = licenseAboutToExpire;
	}
	public void setLicensedServers(int licensedServers) {
		this.licensedServers = licensedServers;
	}
	public void setMonitoredServers(int monitoredServers) {
		this.monitoredServers = monitoredServers;
	}
	public void setRepository(String repository) {
		this.repository = repository;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public int getProductId() {
		return productId;
	}
	public void setProductId(int productId) {
		this.productId = productId;
	}

	public String getRestURL() {
		return RestURL;
	}

	public void setRestURL(String restURL) {
		RestURL = restURL;
	}

	public String getWebURL() {
		return WebURL;
	}

	public void setWebURL(String webURL) {
		WebURL = webURL;
	}

	public Product getProduct() {
		return Product;
	}

	public void setProduct(Product product) {
		Product = product;
	}

	/**
	 * Ignores the stored noOfInstances and builds the text from the two counts on each call. For
	 * example, 3 monitored and 10 licensed gives "3 Of 10".
	 */
	public String getNoOfInstances() {
		return monitoredServers + " Of " + licensedServers;
	}

	/**
	 * Stores a value that getNoOfInstances never returns; only toString shows it.
	 */
	public void setNoOfInstances(String noOfInstances) {
		this.noOfInstances = noOfInstances;
	}

	/**
	 * Prints the stored noOfInstances field, which may be null or differ from what
	 * getNoOfInstances reports.
	 */
	@Override
	public String toString() {
		return "LicenseDetail [comment=" + comment + ", daysToExpire="
				+ daysToExpire + ", expiration=" + expiration + ", isPermanent="
				+ isPermanent + ", isTrial=" + isTrial + ", keyString="
				+ keyString + ", licenseAboutToExpire=" + licenseAboutToExpire
				+ ", licensedServers=" + licensedServers + ", monitoredServers="
				+ monitoredServers + ", noOfInstances=" + noOfInstances
				+ ", repository=" + repository + ", status=" + status
				+ ", productId=" + productId + ", RestURL=" + RestURL
				+ ", WebURL=" + WebURL + ", Product=" + Product + "]";
	}


}
