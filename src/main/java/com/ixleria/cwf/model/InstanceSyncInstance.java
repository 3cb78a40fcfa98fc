/*
 * Carries one instance's name, version, edition, owner, location, comments, registration flag and
 * first and last seen times to and from JSON. The two Date fields carry both converters directly
 * on the field, so reading and writing act on the field itself, and no value is checked.
 */
package com.ixleria.cwf.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.ixleria.common.rest.DataContractDateDeserializer;
import com.ixleria.common.rest.DataContractUtcDateSerializer;

import java.util.Date;

/**
 * The class has no ignore-unknown setting, so a default-configured ObjectMapper rejects any key
 * not mapped here.
 */
public class InstanceSyncInstance {
	@JsonProperty("Name")
	private String name;
	@JsonProperty("Version")
	private String version;
	@JsonProperty("UtcFirstSeen")
	@JsonDeserialize(using = DataContractDateDeserializer.class)
	@JsonSerialize(using = DataContractUtcDateSerializer.class)
	private Date utcFirstSeen;
	@JsonProperty("UtcLastSeen")
	@JsonDeserialize(using = DataContractDateDeserializer.class)
	@JsonSerialize(using = DataContractUtcDateSerializer.class)
	private Date utcLastSeen;
	@JsonProperty("Edition")
	private String edition;
	@JsonProperty("Owner")
	private String owner;
	@JsonProperty("Location")
	private  String location;
	@JsonProperty("Comments")
	private String comments;
	/**
	 * The getter name getIsRegistered implies the property isRegistered, so it lines up with this
	 * key. The Boolean wrapper lets an absent value stay null.
	 */
	@JsonProperty("isRegistered")
	private Boolean isRegistered;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public Date getUtcFirstSeen() {
		return utcFirstSeen;
	}
	public void setUtcFirstSeen(Date utcFirstSeen) {
		this.utcFirstSeen = utcFirstSeen;
	}
	public Date getUtcLastSeen() {
		return utcLastSeen;
	}
	public void setUtcLastSeen(Date utcLastSeen) {
		this.utcLastSeen = utcLastSeen;
	}
	public String getEdition() {
		return edition;
	}
	public void setEdition(String edition) {
		this.edition = edition;
	}
	public String getOwner() {
		return owner;
	}
	public void setOwner(String owner) {
		this.owner = owner;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String getComments() {
		return comments;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
	public Boolean getIsRegistered() {
		return isRegistered;
	}
	public void setIsRegistered(Boolean isRegistered) {
		this.isRegistered = isRegistered;
	}
	/**
	 * Jackson needs this no-argument constructor, because declaring the three-argument one below
	 * removes the implicit default.
	 */
	public InstanceSyncInstance(){
		
	}
	/**
	 * Sets only the name and both seen times; every other field stays null.
	 */
	public InstanceSyncInstance(String name,Date utcFirstSeen,Date utcLastSeen){
        this.name=name;
        this.utcFirstSeen=utcFirstSeen;
        this.utcLastSeen=utcLastSeen;
    }
	@Override
	public String toString() {
		return "InstanceSyncInstance [name=" + name + ", version=" + version + ", utcFirstSeen=" + utcFirstSeen
				+ ", utcLastSeen=" + utcLastSeen + ", edition=" + edition + ", owner=" + owner + ", location="
				+ location + ", comments=" + comments + ", isRegistered=" + isRegistered + "]";
	}
	
	
	
	
	

}
