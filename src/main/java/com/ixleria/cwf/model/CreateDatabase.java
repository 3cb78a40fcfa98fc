/*
 * Describes a database seen on an instance: its name, first and last seen UTC times, owner,
 * instance id and a numeric status. JSON binds to the fields through their annotations, and
 * unknown properties are ignored. The status stays a raw int until getStatus converts it.
 */
package com.ixleria.cwf.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.ixleria.common.rest.DataContractDateDeserializer;
import com.ixleria.common.rest.DataContractUtcDateSerializer;
import com.ixleria.core.tags.DatabaseIdentifier;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown=true)
public class CreateDatabase {
	
	@JsonProperty("Name")
	public String Name;
	
	/**
	 * Both seen-times are read and written in the DataContract date form by the same serializer
	 * pair used by the other models here.
	 */
	@JsonProperty("UtcFirstSeen")
	@JsonDeserialize(using = DataContractDateDeserializer.class)
	@JsonSerialize(using = DataContractUtcDateSerializer.class)
	public Date UtcFirstSeen;
	
	@JsonProperty("UtcLastSeen")
	@JsonDeserialize(using = DataContractDateDeserializer.class)
	@JsonSerialize(using = DataContractUtcDateSerializer.class)
	public Date UtcLastSeen;
	
	@JsonProperty("Owner")
	public String Owner;
	
	@JsonProperty("InstanceID")
	public int InstanceID;
	
	/**
	 * Private, unlike the other fields, so code outside the class reaches it only through
	 * setStatus and getStatus.
	 */
	@JsonProperty("Status")
	private int Status;
	
	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public Date getUtcFirstSeen() {
		return UtcFirstSeen;
	}

	public void setUtcFirstSeen(Date utcFirstSeen) {
		UtcFirstSeen = utcFirstSeen;
	}

	public Date getUtcLastSeen() {
		return UtcLastSeen;
	}

	public void setUtcLastSeen(Date utcLastSeen) {
		UtcLastSeen = utcLastSeen;
	}

	public String getOwner() {
		return Owner;
	}

	public void setOwner(String owner) {
		Owner = owner;
	}

	public int getInstanceID() {
		return InstanceID;
	}

	public void setInstanceID(int instanceID) {
		InstanceID = instanceID;
	}

	/**
	 * Converts the stored int through DatabaseIdentifier.get on every call; setStatus and toString
	 * deal only in the raw int.
	 */
	public DatabaseIdentifier getStatus() {
		return DatabaseIdentifier.get(Status);
	}

	public void setStatus(int status) {
		Status = status;
	}

	@Override
	public String toString() {
		return "CreateDatabase [Name=" + Name + ", UtcFirstSeen="
				+ UtcFirstSeen + ", UtcLastSeen=" + UtcLastSeen + ", Owner="
				+ Owner + ", InstanceID=" + InstanceID + ", Status=" + Status
				+ "]";
	}

	
}
