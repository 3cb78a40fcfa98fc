/*
 * Holds a list of IDs and a list of names under JSON keys "Ids" and "Names"; unknown incoming keys
 * are ignored, and a null list is left out when writing JSON.
 */
package com.ixleria.core.tags;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class SetInstances {

	private IntList ids;
	private List<String> names;

	@JsonProperty("Ids")
	public IntList getIds() {
		return ids;
	}

	@JsonProperty("Ids")
	public void setIds(IntList ids) {
		this.ids = ids;
	}

	@JsonProperty("Names")
	public List<String> getNames() {
		return names;
	}

	@JsonProperty("Names")
	public void setNames(List<String> names) {
		this.names = names;
	}

	/**
	 * Each list prints through its own toString, and an unset list prints as "null".
	 */
	@Override
    public String toString() {
        return "SetInstances [ids=" + ids + ", names=" + names + "]";
    }
}
