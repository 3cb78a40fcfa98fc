/*
 * Represents a database entry with its product list, parent Instance, location and first-seen and
 * last-seen timestamps, mapped to and from JSON. The dates use the shared DataContract date
 * converters, and the getters return them as raw Date objects. The selected and row-visibility
 * flags are kept out of JSON and hold only view state.
 */
package com.ixleria.cwf.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.ixleria.common.rest.DataContractDateDeserializer;
import com.ixleria.common.rest.DataContractUtcDateSerializer;

import java.util.Date;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class TagDatabase
{

	/**
	 * Name, Id, the two dates and Owner are public, so callers can bypass the setters. Id is kept
	 * as a String, not a number.
	 */
	@JsonProperty("Name")
	public String					Name;

	@JsonProperty("Id")
	public String					Id;

	@JsonProperty("UtcFirstSeen")
	@JsonDeserialize(using = DataContractDateDeserializer.class)
	@JsonSerialize(using = DataContractUtcDateSerializer.class)
	public Date						UtcFirstSeen;

	@JsonProperty("UtcLastSeen")
	@JsonDeserialize(using = DataContractDateDeserializer.class)
	@JsonSerialize(using = DataContractUtcDateSerializer.class)
	public Date						UtcLastSeen;

	@JsonProperty("Owner")
	public String					Owner;

	@JsonProperty("Products")
	private List<Product>	products;

	/**
	 * The owning instance is nested as a full Instance object under "Instance".
	 */
	@JsonProperty("Instance")
	private Instance				instance;
	
	@JsonProperty("Location")
	private String						location;
	
	/**
	 * Not part of the JSON payload; callers use it only to mark rows as chosen.
	 */
	@JsonIgnore
	private boolean						selected;

	public boolean isSelected()
	{
		return selected;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	public List<Product> getProducts()
	{
		return products;
	}

	public void setProducts(List<Product> products)
	{
		this.products = products;
	}

	public String getName()
	{
		return Name;
	}

	public void setName(String name)
	{
		Name = name;
	}

	public Date getUtcFirstSeen()
	{
		return UtcFirstSeen;
	}

	public void setUtcFirstSeen(Date utcFirstSeen)
	{
		UtcFirstSeen = utcFirstSeen;
	}

	public Date getUtcLastSeen()
	{
		return UtcLastSeen;
	}

	public void setUtcLastSeen(Date utcLastSeen)
	{
		UtcLastSeen = utcLastSeen;
	}

	public String getOwner()
	{
		return Owner;
	}

	public void setOwner(String owner)
	{
		Owner = owner;
	}

	public String getLocation()
	{
		return location;
	}

	public void setLocation(String location)
	{
		this.location = location;
	}

	public Instance getInstance()
	{
		return instance;
	}

	public void setInstance(Instance instance)
	{
		this.instance = instance;
	}

	public String getId()
	{
		return Id;
	}

	public void setId(String id)
	{
		Id = id;
	}
	
	 @JsonIgnore
	 public Boolean isDatabaseRowVisible = true;
	  public Boolean getIsDatabaseRowVisible()
	  {
		  
		  return isDatabaseRowVisible;
	  }
	  public void setIsDatabaseRowVisible(Boolean isDatabaseRowVisible)
	  {
	    this.isDatabaseRowVisible = isDatabaseRowVisible;
	  }
  
	@Override
	public String toString() {
		return "TagDatabase [Name=" + Name + ", Id=" + Id + ", UtcFirstSeen=" + UtcFirstSeen + ", UtcLastSeen="
				+ UtcLastSeen + ", Owner=" + Owner + ", products=" + products + ", instance=" + instance + ", location="
				+ location + ", selected=" + selected + ", isDatabaseRowVisible=" + isDatabaseRowVisible + "]";
	}

	

}
