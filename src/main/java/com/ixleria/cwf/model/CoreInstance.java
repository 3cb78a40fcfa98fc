/*
 * A read-only view of a core instance. When Jackson deserializes to this interface it builds a
 * RestCoreInstance. The seen-times are plain strings here, not Dates.
 */
package com.ixleria.cwf.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.Serializable;
import java.util.List;

@JsonDeserialize(as = RestCoreInstance.class)
public interface CoreInstance extends Serializable {
	
	int getId();
	String getName();
	String getVersion();
	String getEdition();
	Boolean getIsRegistered();
	String getUtcFirstSeen();
	String getUtcLastSeen();
	String getManagedBy();
	List<Product> getProducts();

}
