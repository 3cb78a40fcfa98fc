/*
 * Adds a "Selected" flag to Instance. Null properties are left out when it is written to JSON. A
 * missing "Selected" key reads as false.
 */
package com.ixleria.cwf.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SelectedInstance extends Instance
{
	private boolean	selected;

	@JsonProperty("Selected")
	public boolean isSelected()
	{
		return selected;
	}

	@JsonProperty("Selected")
	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	/**
	 * Only the flag is printed; no inherited Instance fields appear.
	 */
	@Override
	public String toString() {
		return "SelectedInstance [selected=" + selected + "]";
	}
	
	
}
