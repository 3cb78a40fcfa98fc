/*
 * Holds a widget's collapsed state and its settings list. With no annotations, Jackson takes the
 * JSON names "collapsed" and "settings" from the accessors.
 */
package com.ixleria.cwf.model;

import java.util.List;

public class UpdateWidget
{
	private boolean			collapsed;

	/**
	 * The capitalised field name does not affect JSON, which goes through getSettings and
	 * setSettings.
	 */
	private List<Setting>	Settings;

	public boolean isCollapsed()
	{
		return collapsed;
	}

	public void setCollapsed(boolean collapsed)
	{
		this.collapsed = collapsed;
	}

	public List<Setting> getSettings()
	{
		return Settings;
	}

	public void setSettings(List<Setting> settings)
	{
		Settings = settings;
	}

	@Override
	public String toString() {
		return "UpdateWidget [collapsed=" + collapsed + ", Settings=" + Settings + "]";
	}

}
