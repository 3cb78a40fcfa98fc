/*
 * Describes one column of a view: its name, its width and whether it shows, mapped to Name, Width
 * and Visible.
 */
package com.ixleria.cwf.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ViewColumn {

	@JsonProperty("Name")
	private String name;

	@JsonProperty("Width")
	private int width;

	/**
	 * A missing Width gives 0 and a missing Visible gives false, so a column with neither member
	 * reads as hidden.
	 */
	@JsonProperty("Visible")
	private boolean visible;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	@Override
	public String toString() {
		return "ViewColumn [name=" + name + ", width=" + width + ", visible=" + visible + "]";
	}

}
