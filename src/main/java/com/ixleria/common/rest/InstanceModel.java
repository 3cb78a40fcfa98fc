/*
 * Holds a list of registered RestCoreInstance entries and one selected instance; nothing ties the
 * selection to the list.
 */
package com.ixleria.common.rest;

import com.ixleria.cwf.model.RestCoreInstance;

import java.util.List;

public class InstanceModel { 
	private List<RestCoreInstance> registeredInstances;
	
	private RestCoreInstance selectedInstance;
	
	
	
	public List<RestCoreInstance> getRegisteredInstances() {
		return registeredInstances;
	}
	public void setRegisteredInstances(List<RestCoreInstance> registeredInstances) {
		this.registeredInstances = registeredInstances;
	}
	/**
	 * Keeps the caller's list reference, so later changes to that list show through here.
	 */
	public InstanceModel(List<RestCoreInstance> registeredInstances) {
		this.registeredInstances = registeredInstances;
	}
	
	/**
	 * Leaves both the list and the selection null.
	 */
	public InstanceModel() {
	}
	public RestCoreInstance getSelectedInstance() {
		return selectedInstance;
	}
	public void setSelectedInstance(RestCoreInstance selectedInstance) {
		this.selectedInstance = selectedInstance;
	}
	
}
