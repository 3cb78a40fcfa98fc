/*
 * Checks that the asynchronous client calls hand their outcome to the caller's ZK desktop. A
 * result goes to the result listener and a failure to the exception listener, each in an event
 * named after the callback. Class setup parses the zk.xml files so their listeners start the
 * shared executor, and teardown runs their cleanups, which shut it down. The desktop is a proxy
 * that runs each server push at once on the pushing thread, and two queues carry what the
 * listeners saw back to the test thread.
 */
package com.ixleria.common.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixleria.common.IxleriaExecutorHolder;
import com.ixleria.core.user.CreateUser;
import com.ixleria.core.user.UserAlreadyExistException;
import com.ixleria.cwf.model.InstanceSyncInstance;
import com.ixleria.cwf.model.SQLInstanceCounts;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.http.auth.UsernamePasswordCredentials;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.zkoss.util.resource.XMLResourcesLocator;
import org.zkoss.zk.ui.Desktop;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.impl.Utils;
import org.zkoss.zk.ui.sys.ConfigParser;
import org.zkoss.zk.ui.sys.DesktopCtrl;
import org.zkoss.zk.ui.util.Configuration;

public class AsyncTest extends CoreServicesFixture {

	/**
	 * Static so the same configuration that ran the inits also runs the cleanups.
	 */
	private static final Configuration config = new Configuration();

	private final CoreRestClient client = CoreRestClient.getInstance();
	private final BlockingQueue<String> delivered = new LinkedBlockingQueue<String>();
	private final BlockingQueue<Event> events = new LinkedBlockingQueue<Event>();

	/** ZK's part, as its WebManager does it: the web app reads each jar's zk.xml, which needs a config-name, and starts, later stops, the listeners it registers. */
	@BeforeClass
	public static void startExecutor() throws Exception {
		XMLResourcesLocator locator = Utils.getXMLResourcesLocator();
		for (XMLResourcesLocator.Resource resource : locator.getDependentXMLResources("metainfo/zk/zk.xml", "config-name", "depends"))
			new ConfigParser().parse(resource.document.getRootElement(), config, locator);
		config.invokeWebAppInits();
		assertTrue(IxleriaExecutorHolder.getExecutor() != null);
	}

	@AfterClass
	public static void stopExecutor() throws Exception {
		config.invokeWebAppCleanups();
		assertTrue(IxleriaExecutorHolder.getExecutor().isShutdown());
	}

	/** The caller's desktop: runs each scheduled listener with its event, as a server push would. */
	private final Desktop desktop = (Desktop) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] { Desktop.class, DesktopCtrl.class }, (proxy, method, args) -> {
				// Any other desktop method returns null. A method with a primitive return type
				// would make the proxy throw.
				if (method.getName().equals("scheduleServerPush")) {
					@SuppressWarnings("unchecked")
					EventListener<Event> listener = (EventListener<Event>) args[0];
					listener.onEvent((Event) args[1]);
				}
				return null;
			});

	/**
	 * Each listener queues the event before the marker, so once next sees the marker the event is
	 * already there.
	 */
	private CallbackModel callback(String eventName) {
		return new CallbackModel(eventName, event -> {
			events.add(event);
			delivered.add("result");
		}, event -> {
			events.add(event);
			delivered.add("exception");
		}, desktop);
	}

	private Event next(String expected) throws InterruptedException {
		// Waits up to ten seconds, so a missing outcome fails with null instead of hanging.
		// events.poll then takes the event queued just before the marker.
		assertEquals(expected, delivered.poll(10, TimeUnit.SECONDS));
		return events.poll();
	}

	@Test
	public void aResultReachesTheDesktop() throws Exception {
		client.getVersionAsync(callback("onVersion"));
		Event event = next("result");
		assertEquals("onVersion", event.getName());
		assertEquals("3.1.0.2", event.getData());
	}

	@Test
	public void aFailureReachesTheExceptionListener() throws Exception {
		CreateUser alice = new CreateUser();
		// The replacement already knows this account, so the exception listener gets the
		// user-exists exception as the event data.
		alice.setAccount("IXLERIA\\alice");
		client.createUserAsync(alice, callback("onUserCreated"));
		Event event = next("exception");
		assertEquals("onUserCreated", event.getName());
		assertTrue(event.getData() instanceof UserAlreadyExistException);
	}

	@Test
	public void aProductServiceResultReachesTheDesktop() throws Exception {
		String url = client.getProducts().get(0).getRestUrl();
		InstanceSyncInstance instance = new InstanceSyncInstance("SQL-PROD-01", new Date(), new Date());
		instance.setIsRegistered(true);
		// The counts call starts only after the sync result arrived, so it sees the synced
		// instance as registered: one in all.
		client.syncProductInstancesAsync(url, Arrays.asList(instance), new UsernamePasswordCredentials("IXLERIA\\svc-sqldm", "svc-pw"),
				callback("onSynced"));
		next("result");
		client.getInstanceCountsAsync(url, callback("onCounts"));
		assertEquals(1, ((SQLInstanceCounts) next("result").getData()).getRegistered());
	}
}
