/*
 * Holds a read-only tally of instances in each state, read from a JSON object with capitalised
 * keys. There are no setters; Jackson writes the private fields directly through their
 * @JsonProperty annotations, and each count stays 0 when its key is absent.
 */
package com.ixleria.cwf.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SQLInstanceCounts {

	@JsonProperty("Disabled")
	private int disabled;
	@JsonProperty("Discovered")
	private int discovered;
	@JsonProperty("Down")
	private int down;
	@JsonProperty("Registered")
	private int registered;
	@JsonProperty("Removed")
	private int removed;
	@JsonProperty("Up")
	private int up;

	public int getDisabled() {
		return disabled;
	}

	public int getDiscovered() {
		return discovered;
	}

	public int getDown() {
		return down;
	}

	public int getRegistered() {
		return registered;
	}

	public int getRemoved() {
		return removed;
	}

	public int getUp() {
		return up;
	}

	@Override
	public String toString() {
		return "SQLInstanceCounts [disabled=" + disabled + ", discovered=" + discovered + ", down=" + down
				+ ", registered=" + registered + ", removed=" + removed + ", up=" + up + "]";
	}
	
	

}
