/*
 * Checks the REST client's product, instance, application and database calls against the starting
 * state CoreServicesFixture restores before each test: four products, five instances, two
 * applications and four databases. Some tests log in user 2 by putting a token for that user into
 * the Spring security context, which narrows the instance lists; the fixture clears the context
 * again before the next test. Static helpers turn result lists into lists of ids or names, keeping
 * their order, so expected order can be checked with assertEquals; UsersTagsAlertsTest imports
 * three of them.
 */
package com.ixleria.common.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixleria.core.instances.DetailsViewInstance;
import com.ixleria.cwf.model.AddProduct;
import com.ixleria.cwf.model.CoreApplication;
import com.ixleria.cwf.model.CoreInstance;
import com.ixleria.cwf.model.InstanceAlreadyExistsException;
import com.ixleria.cwf.model.InstanceSearchRequest;
import com.ixleria.cwf.model.LocalProduct;
import com.ixleria.cwf.model.Product;
import com.ixleria.cwf.model.RestCoreInstance;
import com.ixleria.cwf.model.TagDatabase;
import com.ixleria.cwf.model.UpdateProduct;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.springframework.security.BadCredentialsException;
import org.springframework.security.context.SecurityContextHolder;
import org.springframework.security.providers.UsernamePasswordAuthenticationToken;

public class ProductsAndInstancesTest extends CoreServicesFixture {

	private final CoreRestClient client = CoreRestClient.getInstance();

	@Test
	public void products() throws Exception {
		// getAllProducts lists all four, getProducts only 2 and 3; the containsAll check below
		// relies on Product equality matching the same product from both calls.
		assertEquals(Arrays.asList(1, 2, 3, 4), productIds(client.getAllProducts()));
		assertEquals(Arrays.asList(2, 3), productIds(client.getProducts()));
		// A null version or instance name sets no condition on that field, so this matches
		// getProducts; version 10.2 narrows to product 3, instance firstinstance to product 2.
		assertEquals(Arrays.asList(2, 3), productIds(client.getProductInstances("SQLDM", null, null)));
		assertEquals(Arrays.asList(3), productIds(client.getProductInstances("SQLDM", "10.2", null)));
		assertEquals(Arrays.asList(2), productIds(client.getProductInstances("SQLDM", null, "firstinstance")));
		List<Integer> local = new ArrayList<Integer>();
		for (LocalProduct product : client.getLocalProducts()) {
			local.add(product.getId());
		}
		// getLocalProducts gives ids 1 to 3, a set unlike either product list above.
		assertEquals(Arrays.asList(1, 2, 3), local);
		assertTrue(new HashSet<Product>(client.getAllProducts()).containsAll(client.getProducts()));

		// A named instance has a backslash, a space and an ampersand in its name; a product may have no instance name.
		AddProduct named = new AddProduct();
		named.setName("SQLDM");
		named.setInstanceName("SQL-PROD-01\\NAMED & CO");
		named.setConnectionPassword("svc-pw");
		// toString of AddProduct is expected to leave the connection password out.
		assertFalse(named.toString().contains("svc-pw"));
		client.registerProduct(named);
		// The name with backslash, space and ampersand comes back intact and matches the product
		// just registered, id 5.
		assertEquals(Arrays.asList(5), productIds(client.getProductInstances("SQLDM", null, "SQL-PROD-01\\NAMED & CO")));
		AddProduct unnamed = new AddProduct();
		unnamed.setName("SQLBI");
		client.registerProduct(unnamed);
		// Index 5 is the sixth product: 1 to 4 from the start, 5 the named one, then this one with
		// no instance name.
		assertEquals("SQLBI", client.getAllProducts().get(5).getName());
	}

	@Test
	public void registerUpdateAndUnregisterAProduct() throws Exception {
		AddProduct product = new AddProduct();
		product.setName("SQLBI");
		product.setInstanceName("firstinstance");
		product.setVersion("2.0");
		RestResponse<AddProduct> registered = client.registerProduct(product);
		assertEquals(200, registered.getHttpReturnCode());
		assertEquals(5, registered.getResultObject().getId());
		// Registering the same name and instance again gives 409 as a response code, not an
		// exception.
		assertEquals(409, client.registerProduct(product).getHttpReturnCode());

		UpdateProduct update = new UpdateProduct();
		update.setLocation("Dallas");
		update.setConnectionUser("IXLERIA\\svc-sqldm");
		update.setConnectionPassword("svc-pw");
		assertEquals("Dallas", client.updateSpecificProduct(5, update).getResultObject().getLocation());
		// A wrong connection password surfaces as Spring's BadCredentialsException, not as
		// RestException.
		update.setConnectionPassword("wrong");
		try {
			client.updateSpecificProduct(5, update);
			fail();
		} catch (BadCredentialsException x) {
		}
		update.setConnectionPassword("svc-pw");
		// Giving product 2 the instance name second is expected to clash with an existing product
		// and throw InstanceAlreadyExistsException.
		update.setInstanceName("second");
		try {
			client.updateSpecificProduct(2, update);
			fail();
		} catch (InstanceAlreadyExistsException x) {
		}

		assertEquals(200, client.migrateCurrentProduct("dashboard2", 9290, "admin", "secret", 5).getHttpReturnCode());
		// Migration reports the unknown id 99 as a 404 code, while unregistering an unknown id
		// below throws.
		assertEquals(404, client.migrateCurrentProduct("dashboard2", 9290, "admin", "secret", 99).getHttpReturnCode());
		client.unRegisterSpecifiedProduct(5);
		assertEquals(Arrays.asList(1, 2, 3, 4), productIds(client.getAllProducts()));
		try {
			client.unRegisterSpecifiedProduct(5);
			fail();
		} catch (RestException x) {
			assertEquals("Server returned 404", x.getMessage());
		}
	}

	@Test
	public void instances() throws Exception {
		assertEquals(Arrays.asList(1, 2, 3, 4, 5), ids(client.getInstances()));
		// Instances 1 to 3 are managed, 4 and 5 unmanaged; with nobody logged in the current-user
		// list holds all five.
		assertEquals(Arrays.asList(1, 2, 3), ids(client.getManagedInstances()));
		assertEquals(Arrays.asList(4, 5), ids(client.getUnmanagedInstances()));
		assertEquals(Arrays.asList(1, 2, 3, 4, 5), ids(client.getInstancesForCurrentUser()));
		loginAlice();
		// With user 2 logged in, getInstances(true) and the current-user list both narrow to
		// instances 1 and 2.
		assertEquals(Arrays.asList(1, 2), ids(client.getInstances(true)));
		assertEquals(Arrays.asList(1, 2), ids(client.getInstancesForCurrentUser()));
		// Clears the login so the rest of this test sees every instance.
		SecurityContextHolder.clearContext();

		RestCoreInstance unmanaged = client.getUnmanagedInstances().get(0);
		// Index 0 of the unmanaged list is instance 4; sending it with the SQLDM 10.1 products
		// attached moves it into the managed list.
		unmanaged.setProducts(client.getProductInstances("SQLDM", "10.1", null));
		client.updateProductStatus(unmanaged.getId(), unmanaged);
		assertEquals(Arrays.asList(1, 2, 3, 4), ids(client.getManagedInstances()));

		client.deleteInstance(5);
		assertEquals(Arrays.asList(1, 2, 3, 4), ids(client.getInstances()));
		try {
			// A second delete of the same id finds nothing and throws with a 404 message.
			client.deleteInstance(5);
			fail();
		} catch (RestException x) {
			assertEquals("Server returned 404", x.getMessage());
		}
	}

	@Test
	public void instancesAllowedForTheLoggedInUser() throws Exception {
		// With nobody logged in all five instances are allowed.
		assertEquals(5, client.getInstancesAllowedForCurrentUser().size());
		loginAlice();
		List<DetailsViewInstance> allowed = client.getInstancesAllowedForCurrentUser();
		assertEquals(2, allowed.size());
		assertEquals("SQL-PROD-01", client.getInstanceAllowedForCurrentUserById(1).getName());
		// Instance 3 is outside user 2's set, so the lookup returns null instead of throwing.
		assertNull(client.getInstanceAllowedForCurrentUserById(3));
		// The name lookup ignores case: sql-prod-02 finds instance 2.
		assertEquals(2, client.getInstanceAllowedForCurrentUserByName("sql-prod-02").getId());
		assertNull(client.getInstanceAllowedForCurrentUserByName("SQL-DEV-01"));
	}

	@Test
	public void searchInstances() throws Exception {
		InstanceSearchRequest search = new InstanceSearchRequest();
		search.setInstanceName("prod");
		List<CoreInstance> found = client.getFilteredInstances(search);
		assertEquals(Arrays.asList(1, 2), ids(found));
		// The list is typed as CoreInstance but holds RestCoreInstance objects.
		assertTrue(found.get(0) instanceof RestCoreInstance);
		search.setInstanceName(null);
		// Status takes a comma-separated list; 2,3 matches instances 3 and 5.
		search.setStatus("2,3");
		assertEquals(Arrays.asList(3, 5), ids(client.getFilteredInstances(search)));
		search.setStatus(null);
		search.setTags("Development");
		assertEquals(Arrays.asList(3), ids(client.getFilteredInstances(search)));
		search.setTags(null);
		// Each field set back to null drops its condition, so only the two date bounds apply here,
		// leaving instances 3 and 4.
		search.setDiscoveredAfter(new Date(1460000000000L));
		search.setLastSeenBefore(new Date(1471000000000L));
		assertEquals(Arrays.asList(3, 4), ids(client.getFilteredInstances(search)));
	}

	@Test
	public void applications() throws Exception {
		List<String> names = new ArrayList<String>();
		for (CoreApplication application : client.getApplications()) {
			// Name is a public field of CoreApplication and is read directly.
			names.add(application.Name);
		}
		assertEquals(Arrays.asList("Payroll", "Inventory"), names);
		assertEquals(Arrays.asList(1), ids(client.getManagedInstancesForApplication(1)));
		assertEquals(Arrays.asList(4), ids(client.getNonManagedInstancesForApplication(1)));
		// Application 1 has one managed and one unmanaged instance; application 2 has two managed
		// ones.
		assertEquals(Arrays.asList(2, 3), ids(client.getManagedInstancesForApplication(2)));
	}

	@Test
	public void databases() throws Exception {
		assertEquals(Arrays.asList("Sales", "HR", "Inventory", "Scratch"), databaseNames(client.getDatabases()));
		// Each database returned carries its instance, here SQL-PROD-01 for instance 1.
		List<TagDatabase> ofInstance = client.getInstanceDatabses(1);
		assertEquals(Arrays.asList("Sales", "HR"), databaseNames(ofInstance));
		assertEquals("SQL-PROD-01", ofInstance.get(0).getInstance().getName());
		// Instances 4 and 5 hold none of the databases, so only 1 to 3 are listed.
		assertEquals(Arrays.asList(1, 2, 3), ids(client.getInstacesHavingdatabases()));
	}

	/**
	 * Fetches user 2 through the client and sets a token for it as the current authentication;
	 * nothing here clears it, the fixture's reset does.
	 */
	static void loginAlice() throws RestException {
		SecurityContextHolder.getContext().setAuthentication(
				new UsernamePasswordAuthenticationToken(CoreRestClient.getInstance().getUser(2), null));
	}

	/**
	 * Takes any CoreInstance subtype so lists of RestCoreInstance, DetailsViewInstance and others
	 * can share it; input order is kept.
	 */
	static List<Integer> ids(List<? extends CoreInstance> instances) {
		List<Integer> ids = new ArrayList<Integer>();
		for (CoreInstance instance : instances) {
			ids.add(instance.getId());
		}
		return ids;
	}

	private static List<Integer> productIds(List<Product> products) {
		List<Integer> ids = new ArrayList<Integer>();
		for (Product product : products) {
			ids.add(product.getProductId());
		}
		return ids;
	}

	static List<String> databaseNames(List<TagDatabase> databases) {
		List<String> names = new ArrayList<String>();
		for (TagDatabase database : databases) {
			names.add(database.getName());
		}
		return names;
	}
}
