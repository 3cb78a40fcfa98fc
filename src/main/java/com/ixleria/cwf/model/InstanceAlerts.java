/*
 * Pairs an instance name with its AlertCounts. The field annotations bind it to the JSON keys
 * InstanceName and Occurrences.
 */
package com.ixleria.cwf.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class InstanceAlerts {

	@JsonProperty("InstanceName") 
	private String instanceName;
	
	@JsonProperty("Occurrences") 
	private AlertCounts occurrences;

	
	
	/**
	 * Jackson uses this empty constructor and fills the fields afterwards. The two-argument
	 * constructor builds a complete value directly in code.
	 */
	public InstanceAlerts() {
		super();
	}

	public InstanceAlerts(String instanceName, AlertCounts occurrences) {
		super();
		this.instanceName = instanceName;
		this.occurrences = occurrences;
	}

	public String getInstanceName() {
		return instanceName;
	}

	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}

	public AlertCounts getOccurrences() {
		return occurrences;
	}

	public void setOccurrences(AlertCounts occurrences) {
		this.occurrences = occurrences;
	}


	@Override
	public String toString() {
		return "InstanceAlerts [instanceName=" + instanceName
				+ ", occurrences=" + occurrences + "]";
	}
	
	
	
}
