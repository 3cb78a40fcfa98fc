/*
 * Describes a registered product instance: its name and optional instance name, web context,
 * package, default page, connection credentials, version, location, registration time, numeric
 * status, and flags for taggable, loadable, redirectable, selected and user access. Jackson maps
 * JSON keys partly through field annotations and partly through getter annotations, and the
 * matching setters share those names. Several values are derived rather than stored: getName
 * decorates the name, getProductlink joins three fields, getRegDate formats the date and
 * getStatusEnum translates the status. Equality and hashing use only the raw name and
 * instanceName, and clone gives a shallow copy.
 */
package com.ixleria.cwf.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.ixleria.common.rest.DataContractDateDeserializer;
import com.ixleria.common.rest.DataContractUtcDateSerializer;
import com.ixleria.core.instances.InstanceStatusIdentifier;
import com.ixleria.core.util.ChangeDateFormat;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown=true)
public class Product implements Cloneable,Serializable {
	/**
	 * A fixed id stops Java serialization from computing one from the class shape, which would
	 * change with any member edit.
	 */
	private static final long serialVersionUID = 4811158219107573480L;
	@JsonProperty(value = "Name")
	private String name;
	private String rootContext;
	private String packageURI;
	private String description;
	private String defaultPage;
	/**
	 * Public and unannotated; it is false until setUserHasAccess or a caller assigns it.
	 */
	public boolean userHasAccess=false;
	@JsonProperty(value = "ConnectionPassword")
	private String connectionPassword;
	@JsonProperty(value = "ShortName")
	private String shortName;
	@JsonProperty(value = "RestURL")
private String restUrl;


	public String getRestUrl() {
		return restUrl;
	}
	public void setRestUrl(String restUrl) {
		this.restUrl = restUrl;
	}


	/**
	 * Ignored by Jackson, this field only holds the last value computed by getRegDate.
	 */
	@JsonIgnore
	private String regDate;
	/**
	 * The numeric status is the only stored status state. The statusEnum field below is never
	 * assigned, and both getStatusEnum and setStatusEnum work through this int.
	 */
	@JsonProperty(value = "InstanceStatus")
	private int Status;

	@JsonProperty(value = "IsTaggable")
	private boolean isTaggable;


	@JsonIgnore
	private InstanceStatusIdentifier statusEnum;

	@JsonProperty(value = "NumberOfServers")
	private int numberOfServers;

	@JsonProperty(value = "InstanceName")
	private String instanceName;
	@JsonProperty(value = "Version")
	private String version;

	@JsonProperty(value = "RegistrationDateTime")
	@JsonDeserialize(using = DataContractDateDeserializer.class)
	@JsonSerialize(using = DataContractUtcDateSerializer.class)
	private Date registeredDate;

	@JsonProperty(value = "Location")
	private String location;

	@JsonProperty(value = "ConnectionUser")
	private String connectingUser;

	/**
	 * This field has no annotation of its own. The Id annotation on its getter gives it a JSON
	 * key, and setProductId shares that key.
	 */
	private int productId;

	@JsonProperty(value = "IsLoadable")
	private boolean isLoadable;

	@JsonProperty(value = "IsRedirectable")
	private boolean isredirectable;

	private boolean selected;

	@JsonIgnore
	private String productlink;

	public String getInstanceName() {
		return instanceName;
	}

	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}

	public String getConnectingUser() {
		return connectingUser;
	}

	public String getConnectionPassword() {
		return connectionPassword;
	}

	/**
	 * Getter-level names like this one also apply to the matching setter, because Jackson joins
	 * accessors that share an implied property name.
	 */
	@JsonProperty(value = "DefaultPage")
	public String getDefaultPage() {
		return defaultPage;
	}

	@JsonProperty(value = "Description")
	public String getDescription() {
		return description;
	}

	public boolean getIsredirectable() {
		return isredirectable;
	}

	public void setIsredirectable(boolean isredirectable) {
		this.isredirectable = isredirectable;
	}

	@Override
	public String toString() {
		return "Product [name=" + name + ", rootContext=" + rootContext + ", packageURI=" + packageURI + ", description="
				+ description + ", defaultPage=" + defaultPage + ", shortName=" + shortName + ", restUrl=" + restUrl
				+ ", regDate=" + regDate + ", Status=" + Status + ", isTaggable=" + isTaggable
				+ ", statusEnum=" + statusEnum + ", numberOfServers=" + numberOfServers
				+ ", instanceName=" + instanceName + ", version=" + version + ", registeredDate=" + registeredDate
				+ ", location=" + location + ", connectingUser=" + connectingUser + ", productId=" + productId
				+ ", isLoadable=" + isLoadable + ",isredirectable=" + isredirectable + ", selected=" + selected + ", productlink=" + productlink
				+"]";
	}

	public boolean getIsLoadable() {
		return isLoadable;
	}

	public String getLocation() {
		return location;
	}

	/**
	 * Returns the bare name when instanceName is null or equals "firstinstance" ignoring case;
	 * otherwise it appends the instance name in parentheses, so "App" with "east" gives
	 * "App(east)". This getter is linked to the annotated name field, so JSON written from this
	 * object carries the decorated form under Name.
	 */
	public String getName() {
		if (instanceName == null || instanceName.equalsIgnoreCase("firstinstance"))
			return name;
		else
			return name + "(" + instanceName + ")";
	}

	public String getProductNameWithoutInstanceName() {
		return name;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@JsonProperty(value = "JarFile")
	public String getPackageURI() {
		return packageURI;
	}

	@JsonProperty(value = "Id")
	public int getProductId() {
		return productId;
	}

	@JsonDeserialize(using = DataContractDateDeserializer.class)
	@JsonSerialize(using = DataContractUtcDateSerializer.class)
	public Date getRegisteredDate() {
		return registeredDate;
	}

	@JsonProperty(value = "WebURL")
	public String getRootContext() {
		return rootContext;
	}

	public String getVersion() {
		return version;
	}

	public void setConnectingUser(String connectingUser) {
		this.connectingUser = connectingUser;
	}

	public void setConnectionPassword(String connectionPassword) {
		this.connectionPassword = connectionPassword;
	}

	public void setDefaultPage(String defaultPage) {
		this.defaultPage = defaultPage;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPackageURI(String packageURI) {
		this.packageURI = packageURI;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}


	public boolean isTaggable() {
		return isTaggable;
	}

	public void setTaggable(boolean isTaggable) {
		this.isTaggable = isTaggable;
	}

	@JsonDeserialize(using = DataContractDateDeserializer.class)
	public void setRegisteredDate(Date registeredDate) {
		this.registeredDate = registeredDate;
	}

	public void setRootContext(String rootContext) {
		this.rootContext = rootContext;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Joins three fields with slashes on each call and ignores the productlink field. For example,
	 * "app", "inst1" and "home" give "app/inst1/home", and a null part is rendered as the text
	 * null.
	 */
	public String getProductlink() {
		return rootContext + "/" + instanceName + "/" + defaultPage;

	}


	/**
	 * Formats registeredDate through ChangeDateFormat and stores the result, so toString shows a
	 * regDate only after this method has run.
	 */
	public String getRegDate() {
		regDate = ChangeDateFormat.getSimpleDateString(registeredDate);
		return regDate;
	}






	/**
	 * Object.clone copies field references, so the clone shares the same Date object for
	 * registeredDate. The exception cannot arise here, because the class implements Cloneable.
	 */
	public Product clone() throws CloneNotSupportedException{
		return (Product)super.clone();
	}



	/**
	 * Compares only instanceName and the raw name field, both null-safe. Two products that differ
	 * only in id, version or status are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Product other = (Product) obj;
		if (instanceName == null) {
			if (other.instanceName != null)
				return false;
		} else if (!instanceName.equals(other.instanceName))
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		return true;
	}

	/**
	 * Hashes the same two fields that equals compares, so equal objects get equal hashes.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(instanceName, name);
	}

	public int getNumberOfServers() {
		return numberOfServers;
	}

	public void setNumberOfServers(int numberOfServers) {
		this.numberOfServers = numberOfServers;
	}


	/**
	 * Derived from the stored int on every call, so it follows the latest setStatus.
	 */
	public InstanceStatusIdentifier getStatusEnum() {
		return InstanceStatusIdentifier.get(Status);
	}

	/**
	 * Stores only the enum's int value; passing null throws NullPointerException.
	 */
	public void setStatusEnum(InstanceStatusIdentifier statusEnum) {
		this.Status = statusEnum.getValue();
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int Status) {
		this.Status = Status;
	}
	
	public boolean isUserHasAccess() {
		return userHasAccess;
	}
	
	public void setUserHasAccess(boolean userHasAccess) {
		this.userHasAccess = userHasAccess;
	}


}
