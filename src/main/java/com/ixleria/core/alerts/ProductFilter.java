/*
 * Names one product filter entry: a product number, a product name and an instance name, mapped to
 * ProductId, ProductName and InstanceName.
 */
package com.ixleria.core.alerts;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductFilter {

	/**
	 * An absent ProductId leaves 0, while absent names stay null.
	 */
	@JsonProperty("ProductId")
	private int productId;

	@JsonProperty("ProductName")
	private String productName;

	@JsonProperty("InstanceName")
	private String instanceName;

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getInstanceName() {
		return instanceName;
	}

	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}

	/**
	 * Lists the three fields for logging, and null names print as null.
	 */
	@Override
	public String toString() {
		return "ProductFilter [productId=" + productId + ", productName=" + productName + ", instanceName=" + instanceName + "]";
	}

}
