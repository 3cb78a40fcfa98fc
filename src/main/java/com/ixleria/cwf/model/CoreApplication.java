/*
 * Holds one registered application's details as public fields whose capitalised names serve
 * directly as the JSON keys. Both timestamps use the DataContract date serializer and
 * deserializer. ServiceUser is never read from or written to JSON but still appears in toString.
 */
package com.ixleria.cwf.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.ixleria.common.rest.DataContractDateDeserializer;
import com.ixleria.common.rest.DataContractUtcDateSerializer;

import java.util.Date;

public class CoreApplication {
	public int Id;
	public String Name;
	public String Abbreviation;
	public String Version;
	public String ServiceBaseUrl;
	/**
	 * A Boolean wrapper, so null means IsActive was absent, which is distinct from false.
	 */
	public Boolean IsActive;
	
	@JsonDeserialize(using = DataContractDateDeserializer.class)
	@JsonSerialize(using = DataContractUtcDateSerializer.class)
	public Date UtcRegistered;
	
	@JsonDeserialize(using = DataContractDateDeserializer.class)
	@JsonSerialize(using = DataContractUtcDateSerializer.class)
	public Date UtcDeleted;
	
	@JsonIgnore(true)
	public String ServiceUser;

	@Override
	public String toString() {
		return "CoreApplication [Id=" + Id + ", Name=" + Name
				+ ", Abbreviation=" + Abbreviation + ", Version=" + Version
				+ ", ServiceBaseUrl=" + ServiceBaseUrl + ", IsActive="
				+ IsActive + ", UtcRegistered=" + UtcRegistered
				+ ", UtcDeleted=" + UtcDeleted + ", ServiceUser=" + ServiceUser
				+ "]";
	}


	
	
}
