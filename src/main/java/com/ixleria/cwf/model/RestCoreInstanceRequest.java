/*
 * Carries an instance number and its list of Product entries, mapped to the JSON members Id and
 * Products.
 */
package com.ixleria.cwf.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RestCoreInstanceRequest {

	@JsonProperty("Id")
	private int id;

	@JsonProperty("Products")
	private List<Product> products;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Returns the list held here, not a copy, so changes made through it change the request.
	 */
	public List<Product> getProducts() {
		return products;
	}

	public void setProducts(List<Product> products) {
		this.products = products;
	}

	@Override
	public String toString() {
		return "RestCoreInstanceRequest [id=" + id + ", products=" + products + "]";
	}

}
