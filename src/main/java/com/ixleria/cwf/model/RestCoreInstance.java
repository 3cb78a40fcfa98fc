/*
 * Holds one monitored instance as read from a REST JSON payload and reshapes it for display.
 * Jackson fills the annotated fields, and a few setters accept other key names for the same
 * values. The getters turn the raw dates into strings, the numeric status into an
 * InstanceStatusIdentifier, and the product list into a registration flag and a space-joined
 * managed-by label. The selected and row-visibility flags are never read from or written to JSON
 * and only hold view state.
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
import com.ixleria.core.tags.Tag;
import com.ixleria.core.util.ChangeDateFormat;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Keys the class does not map are skipped during deserialization instead of failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RestCoreInstance implements CoreInstance
{
	private static final long	serialVersionUID	= -8413621750749055317L;
	@JsonProperty("Id")
	private int					id;
	@JsonProperty("Name")
	private String				name;
	@JsonProperty("UtcFirstSeen")
	@JsonDeserialize(using = DataContractDateDeserializer.class)
	@JsonSerialize(using = DataContractUtcDateSerializer.class)
	private Date				utcFirstSeen;
	@JsonProperty("UtcLastSeen")
	@JsonDeserialize(using = DataContractDateDeserializer.class)
	@JsonSerialize(using = DataContractUtcDateSerializer.class)
	private Date				utcLastSeen;
	@JsonProperty("Owner")
	private String				owner;
	/**
	 * The raw numeric status stays private, and getStatus converts it on each call.
	 */
	@JsonProperty("InstanceStatus")
	private int					Status;
	@JsonProperty("Location")
	private String				location;
	@JsonProperty("Comments")
	private String				comments;
	@JsonProperty("Version")
	private String				version;
	@JsonProperty("Edition")
	private String				edition;
	@JsonProperty("Products")
	private List<Product>		products;
	@JsonIgnore
	private String				managedBy;
	private RestCoreInstance	selectedInstance;
	@JsonIgnore
	private boolean				selected;
	 @JsonProperty("Tags")
	 private List<Tag> 			tags;

	@Override
	public int getId()
	{
		return id;
	}

	/**
	 * A payload using "InstanceId" instead of "Id" lands in the same id field; if both keys
	 * appear, whichever Jackson reads last wins.
	 */
	@JsonProperty("InstanceId")
	public void setInstanceID(int id)
	{
		this.id = id;
	}

	/**
	 * The same applies to name: "InstanceName" and "Name" both write to it.
	 */
	@JsonProperty("InstanceName")
	public void setInstanceName(String name)
	{
		this.name = name;
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public String getUtcFirstSeen()
	{
		// The stored Date is not returned; the caller gets the string produced by
		// ChangeDateFormat.getSimpleDateString.
		return ChangeDateFormat.getSimpleDateString(utcFirstSeen);
	}

	@Override
	public String getUtcLastSeen()
	{
		return ChangeDateFormat.getSimpleDateString(utcLastSeen);
	}

	public String getOwner()
	{
		return owner;
	}

	public String getLocation()
	{
		return location;
	}

	public String getComments()
	{
		return comments;
	}

	@Override
	public String getVersion()
	{
		return version;
	}

	@Override
	public String getEdition()
	{
		return edition;
	}

	@Override
	public Boolean getIsRegistered()
	{
		// An instance counts as registered only when it has at least one product, so a null list
		// and an empty list both give false.
		return (products != null && !products.isEmpty());
	}

	public void setProducts(List<Product> products)
	{
		this.products = products;
		// Rebuilds the managedBy label straight away so it matches the new product list. The
		// returned string is discarded.
		getManagedBy();
	}

	@Override
	public List<Product> getProducts()
	{
		return products;
	}

	public void setManagedBy(String managedBy)
	{
		this.managedBy = managedBy;
	}

	@Override
	public String getManagedBy()
	{
		// The label is rebuilt from the products on every call, so any value given to setManagedBy
		// is overwritten. Products "A" and "B" give "A B ", with a trailing space, and a null list
		// gives "".
		StringBuilder sb = new StringBuilder();
		for (Product p : products == null ? new ArrayList<Product>() : products)
		{
			sb.append(p.getName());
			sb.append(" ");
		}
		managedBy = sb.toString();
		return managedBy;
	}
	

	public RestCoreInstance getSelectedInstance()
	{
		return selectedInstance;
	}

	public void setSelectedInstance(RestCoreInstance selectedInstance)
	{
		this.selectedInstance = selectedInstance;
	}

	public boolean isSelected()
	{
		return selected;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	public String getCommaSeparatedTagNames() {
		// With no tags the result is an empty string, not null.
		if (tags == null) {
			return "";
		}
		List<String> tagNames = new ArrayList<>();
		for(Tag tag : this.tags) {
			tagNames.add(tag.getName());
		}
	    // Names are joined with a bare comma and no spaces, so tags "prod" and "test" give
	    // "prod,test".
	    return StringUtils.join(tagNames, ",");
	  }

	  public InstanceStatusIdentifier getStatus()
	  {
	    return InstanceStatusIdentifier.get(Status);
	  }

	  public void setStatus(int Status)
	  {
	    this.Status = Status;
	  }	
	  
	 @JsonIgnore
	 public Boolean isInstanceRowVisible = true;
	 
	  public Boolean getIsInstanceRowVisible()
	  {
		  
		  return isInstanceRowVisible;
	  }
	  public void setIsInstanceRowVisible(Boolean isInstanceRowVisible)
	  {
	    this.isInstanceRowVisible = isInstanceRowVisible;
	  }

	@Override
	public String toString() {
		return "RestCoreInstance [id=" + id + ", name=" + name + ", utcFirstSeen=" + utcFirstSeen + ", utcLastSeen="
				+ utcLastSeen + ", owner=" + owner + ", Status=" + Status + ", location=" + location + ", comments="
				+ comments + ", version=" + version + ", edition=" + edition + ", products=" + products + ", managedBy="
				+ managedBy + ", selectedInstance=" + selectedInstance + ", selected=" + selected + ", tags=" + tags
				+ ", isInstanceRowVisible=" + isInstanceRowVisible + "]";
	}
	
}
