package com.ixleria.cwf.model;

/**
 * The filter of a product's instance view; the instance view call takes it but does not send it.
 */
public class AggregatedFilter {

	@Override
	public String toString() {
		return "AggregatedFilter []";
	}

}
