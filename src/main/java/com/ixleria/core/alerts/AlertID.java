/*
 * Holds one alert number, mapped to the JSON member AlertId; when the member is missing the number
 * stays 0.
 */
package com.ixleria.core.alerts;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AlertID {

	@JsonProperty("AlertId")
	private int alertId;

	public int getAlertId() {
		return alertId;
	}

	public void setAlertId(int alertId) {
		this.alertId = alertId;
	}

	@Override
	public String toString() {
		return "AlertID [alertId=" + alertId + "]";
	}

}
