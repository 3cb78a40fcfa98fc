/*
 * Ties a list of key-value settings to a product widget configuration ID for JSON transfer.
 */
package com.ixleria.cwf.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixleria.common.rest.KeyValue;

import java.util.List;

public class WidgetSetting
{
	/**
	 * Exposed in JSON as "ProductWidgetConfigId" rather than "Id".
	 */
	@JsonProperty("ProductWidgetConfigId")
	private int				id;

	@JsonProperty("Settings")
	private List<KeyValue>	settings;

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public List<KeyValue> getSettings()
	{
		return settings;
	}

	public void setSettings(List<KeyValue> settings)
	{
		this.settings = settings;
	}

	@Override
	public String toString() {
		return "WidgetSetting [id=" + id + ", settings=" + settings + "]";
	}

	

}
