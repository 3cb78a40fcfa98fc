/*
 * Prints a report of the Core Services reached through the shared CoreRestClient. It shows the
 * base URL and version, then whether the services can run, with the URL and state of each service,
 * then one line per product, instance and tag. All calls run one after another on the same client,
 * and each list is printed under its own heading.
 */
package com.ixleria.example;

import com.ixleria.common.rest.CoreRestClient;
import com.ixleria.common.rest.ServiceStatus;
import com.ixleria.common.rest.ServiceStatusResponse;
import com.ixleria.core.tags.Tag;
import com.ixleria.cwf.model.Product;
import com.ixleria.cwf.model.RestCoreInstance;

/**
 * The library's example: reads the Core Services settings from conf/ and prints what a handful of calls answer.
 */
public class CoreServicesExample {

	/**
	 * Nothing is caught, so the first call that throws ends the program with that exception and
	 * skips every later section.
	 */
	public static void main(String[] args) throws Exception {
		CoreRestClient client = CoreRestClient.getInstance();
		System.out.println("Core Services at " + client.getServiceBaseUrl());
		System.out.println("Version: " + client.getVersion());

		ServiceStatusResponse status = client.getServiceStatus();
		System.out.println("Can run: " + status.canRun());
		for (ServiceStatus service : status.getServiceStatuses()) {
			System.out.println("  " + service.getUrl() + ": " + service.getState());
		}

		System.out.println("Loadable products:");
		for (Product product : client.getProducts()) {
			System.out.println("  " + product.getProductId() + " " + product.getName() + " " + product.getVersion()
					+ " at " + product.getRestUrl());
		}

		System.out.println("Instances:");
		for (RestCoreInstance instance : client.getInstances()) {
			System.out.println("  " + instance.getId() + " " + instance.getName() + " " + instance.getVersion()
					+ " managed by: " + instance.getManagedBy() + " tags: " + instance.getCommaSeparatedTagNames());
		}

		System.out.println("Tags:");
		for (Tag tag : client.getAllTags()) {
			System.out.println("  " + tag.getID() + " " + tag.getName() + " (" + tag.getTagType() + ")");
		}
	}
}
