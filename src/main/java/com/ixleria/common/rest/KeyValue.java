/*
 * Holds one string key and one string value, mapped to the JSON members Key and Value; members it
 * does not know are skipped when read.
 */
package com.ixleria.common.rest;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class KeyValue
{
	@JsonProperty("Key")
	private String	key;

	@JsonProperty("Value")
	private String	value;

	/**
	 * Jackson needs this empty constructor to create the object before it fills the annotated
	 * private fields, since there are no setters.
	 */
	public KeyValue()
	{
	}

	public KeyValue(String key, String value)
	{
		this.key = key;
		this.value = value;
	}

	public String getKey()
	{
		return key;
	}

	public String getValue()
	{
		return value;
	}

	@Override
	public String toString() {
		return "KeyValue [key=" + key + ", value=" + value + "]";
	}

}
