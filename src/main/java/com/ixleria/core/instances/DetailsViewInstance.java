package com.ixleria.core.instances;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.ixleria.cwf.model.Instance;

/**
 * An instance the logged-in user may see in the details view: its id and name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DetailsViewInstance extends Instance {

	@Override
	public String toString() {
		return "DetailsViewInstance [id=" + getId() + ", name=" + getName() + "]";
	}

}
