/*
 * Counts alerts by severity, as critical, warning and informational, mapped to the JSON members of
 * those names.
 */
package com.ixleria.cwf.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AlertCounts {

	/**
	 * A severity that is missing from the JSON counts as 0, the int default.
	 */
	@JsonProperty("Critical")
	private int critical;

	@JsonProperty("Warning")
	private int warning;

	@JsonProperty("Informational")
	private int informational;

	/**
	 * The three counts are kept apart and no total is stored, so callers add them up.
	 */
	public int getCritical() {
		return critical;
	}

	public void setCritical(int critical) {
		this.critical = critical;
	}

	public int getWarning() {
		return warning;
	}

	public void setWarning(int warning) {
		this.warning = warning;
	}

	public int getInformational() {
		return informational;
	}

	public void setInformational(int informational) {
		this.informational = informational;
	}

	@Override
	public String toString() {
		return "AlertCounts [critical=" + critical + ", warning=" + warning + ", informational=" + informational + "]";
	}

}
