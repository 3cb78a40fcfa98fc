/*
 * Exercises the REST client's calls to one product's own service, found through the RestURL of a
 * listed product, against the Core Services replacement that CoreServicesFixture starts and
 * resets. Tests that read instances back sync them first through syncInstances. Values sent by
 * sync, update, post and put calls are then read back by get calls at the same URL. A refused
 * account shows up two ways: the sync calls throw RestException with a 401 message, while the
 * generic get returns a response whose code is 401.
 */
package com.ixleria.common.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.fasterxml.jackson.core.type.TypeReference;
import com.ixleria.core.tags.TagResource;
import com.ixleria.cwf.model.AggregatedFilter;
import com.ixleria.cwf.model.AlertSyncAlert;
import com.ixleria.cwf.model.CreateDatabase;
import com.ixleria.cwf.model.CreateLicense;
import com.ixleria.cwf.model.CreateTag;
import com.ixleria.cwf.model.InstanceSyncInstance;
import com.ixleria.cwf.model.InstanceViewInstance;
import com.ixleria.cwf.model.SQLInstanceCounts;
import com.ixleria.cwf.model.SecuritySyncSecurity;
import com.ixleria.cwf.model.Setting;
import com.ixleria.cwf.model.UpdateWidget;
import com.ixleria.cwf.model.ViewColumn;
import com.ixleria.cwf.model.WidgetSetting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.http.auth.Credentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.junit.Test;

public class ProductServiceTest extends CoreServicesFixture {

	/**
	 * Account the replacement accepts for product calls; the same account with another password is
	 * refused in syncToAProduct.
	 */
	private static final Credentials SERVICE_ACCOUNT = new UsernamePasswordCredentials("IXLERIA\\svc-sqldm", "svc-pw");

	private final CoreRestClient client = CoreRestClient.getInstance();

	/** The product service the way a caller finds it: the RestURL of the first loadable product. */
	private String productBaseUrl() throws RestException {
		// ProductsAndInstancesTest shows getProducts holds products 2 and 3 in the starting state,
		// so this is product 2's URL.
		return client.getProducts().get(0).getRestUrl();
	}

	private void syncInstances(String productBaseUrl) throws RestException {
		// One registered and one discovered instance, in this order; instanceViewAndCounts relies
		// on this pair for its names and for counts of 1 and 1.
		InstanceSyncInstance registered = new InstanceSyncInstance("SQL-PROD-01", new Date(1452384000000L), new Date());
		registered.setIsRegistered(true);
		InstanceSyncInstance discovered = new InstanceSyncInstance("SQL-NEW-01", new Date(1472688000000L), new Date());
		client.syncProductInstances(productBaseUrl, Arrays.asList(registered, discovered), SERVICE_ACCOUNT);
	}

	@Test
	public void syncToAProduct() throws Exception {
		String url = productBaseUrl();
		syncInstances(url);
		CreateLicense license = new CreateLicense();
		license.setKeyString("DM-1111-2222");
		client.syncProductLicenses(url, license, SERVICE_ACCOUNT);
		CreateTag tag = new CreateTag();
		tag.setName("Production");
		client.syncProductTags(url, Arrays.asList(tag), SERVICE_ACCOUNT);
		client.syncResources(url, new TagResource(), SERVICE_ACCOUNT);
		client.syncProductSecurity(url, Arrays.asList(new SecuritySyncSecurity()), SERVICE_ACCOUNT);
		client.syncProductAlerts(url, Arrays.asList(new AlertSyncAlert()), SERVICE_ACCOUNT);
		CreateDatabase database = new CreateDatabase();
		database.setName("Sales");
		client.syncDataBases(Arrays.asList(database), url, SERVICE_ACCOUNT);
		// Reading /License back from the same URL shows the license sync kept the key string.
		assertEquals("DM-1111-2222", client.getWithProductBaseURL(url, "/License", new TypeReference<CreateLicense>() {
		}).getResultObject().getKeyString());
		try {
			client.syncProductTags(url, Arrays.asList(tag), new UsernamePasswordCredentials("IXLERIA\\svc-sqldm", "wrong"));
			fail();
		} catch (RestException x) {
			assertEquals("Server returned 401", x.getMessage());
		}
	}

	@Test
	public void instanceViewAndCounts() throws Exception {
		String url = productBaseUrl();
		syncInstances(url);
		List<String> names = new ArrayList<String>();
		for (InstanceViewInstance instance : client.getInstanceViewInstances(url, "overview", new AggregatedFilter())) {
			names.add(instance.getName());
		}
		assertEquals(Arrays.asList("SQL-PROD-01", "SQL-NEW-01"), names);
		SQLInstanceCounts counts = client.getInstanceCounts(url);
		assertEquals(1, counts.getRegistered());
		assertEquals(1, counts.getDiscovered());
		// Index 1 of getProducts is a product that had nothing synced, so its registered count
		// stays 0; counts are therefore per product URL.
		assertEquals(0, client.getInstanceCounts(client.getProducts().get(1).getRestUrl()).getRegistered());
	}

	@Test
	public void viewAndWidgetSettings() throws Exception {
		String url = productBaseUrl();
		ViewColumn column = new ViewColumn();
		column.setName("Name");
		column.setWidth(30);
		// The update call returns the columns in its result object; width 30 is expected back.
		assertEquals(30, client.updateViewConfig(url, "/Views/1/Columns", Arrays.asList(column), new TypeReference<List<ViewColumn>>() {
		}).getResultObject().get(0).getWidth());
		assertEquals("hidden", client.updateDashboardVisibility(url, "/Views/1/Visibility", "hidden", new TypeReference<String>() {
		}).getResultObject());
		UpdateWidget widget = new UpdateWidget();
		widget.setCollapsed(true);
		assertEquals(true, client.updateWidgetSettings(url, "/Widgets/3", widget, new TypeReference<UpdateWidget>() {
		}).getResultObject().isCollapsed());

		WidgetSetting setting = new WidgetSetting();
		setting.setId(3);
		setting.setSettings(Arrays.asList(new KeyValue("refresh", "60")));
		client.updateUserWidgetSettings(url, "/Widgets/3/User", setting);
		assertEquals("60", client.getUserWidgetSetting(url, "/Widgets/3/User", new TypeReference<WidgetSetting>() {
		}).getResultObject().getSettings().get(0).getValue());

		Setting tab = new Setting();
		tab.setName("Alerts");
		tab.setValue("1");
		// Null credentials here; the next get passes SERVICE_ACCOUNT and the one after the reset
		// passes none, and neither is refused.
		client.updateTabOrder(url, "/TabOrder", Arrays.asList(tab), null);
		TypeReference<List<Setting>> settings = new TypeReference<List<Setting>>() {
		};
		assertEquals("Alerts", client.getWithProductBaseURL(url, "/TabOrder", settings, SERVICE_ACCOUNT).getResultObject().get(0).getName());
		client.resetTabOrder(url, "/TabOrder", null);
		// After resetTabOrder nothing is stored, so the result object is null, not an empty list.
		assertNull(client.getWithProductBaseURL(url, "/TabOrder", settings).getResultObject());

		assertEquals("Alerts", client.postWithProductBaseURL(url, "/Tabs", Arrays.asList(tab), settings).getResultObject().get(0).getName());
		// Unlike the sync calls, this get reports the refused account through getHttpReturnCode
		// instead of throwing.
		assertEquals(401, client.getWithProductBaseURL(url, "/Tabs", settings,
				new UsernamePasswordCredentials("IXLERIA\\nobody", "x")).getHttpReturnCode());
	}

	@Test
	public void productDataThroughTheCoreServicesHost() throws Exception {
		String url = productBaseUrl();
		syncInstances(url);
		// Cuts the core services host off the front of the product URL, leaving the path that the
		// ProductData calls take.
		String path = url.substring(client.getCoreServiceHost().length());
		TypeReference<List<InstanceViewInstance>> views = new TypeReference<List<InstanceViewInstance>>() {
		};
		assertEquals(2, client.getProductData(path + "/Instances", views).getResultObject().size());
		// The overload with explicit credentials reaches the same two instances.
		assertEquals(2, client.getProductData(SERVICE_ACCOUNT, path + "/Instances", views).getResultObject().size());

		TypeReference<List<String>> notes = new TypeReference<List<String>>() {
		};
		client.postProductData(path + "/Notes", Arrays.asList("first"), notes);
		assertEquals(Arrays.asList("first"), client.getProductData(path + "/Notes", notes).getResultObject());
		client.putProductData(path + "/Notes", Arrays.asList("second"), notes);
		// The delete call's result holds the list put just before it; the get after it finds
		// nothing left.
		assertEquals(Arrays.asList("second"), client.deleteProductData(path + "/Notes", null, notes).getResultObject());
		assertNull(client.getProductData(path + "/Notes", notes).getResultObject());
	}
}
