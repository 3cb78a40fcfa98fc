/*
 * Runs the REST client against the replacement services started by the fixture. It covers the
 * settings, failures from missing settings, an absent server and error answers, and version and
 * status. It also covers which credentials go in the Authorization header and whether connections
 * are closed, and finally runs the example program. Tests that point GlobalUtil.configDir
 * elsewhere restore it and call refreshServiceBaseUrl in finally, since the client keeps its base
 * URL until refreshed.
 */
package com.ixleria.common.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fasterxml.jackson.core.type.TypeReference;
import com.ixleria.common.ServiceState;
import com.ixleria.common.UIWorkerThread;
import com.ixleria.common.Utility;
import com.ixleria.core.alerts.ProductFilter;
import com.ixleria.core.user.AuthenticatedUser;
import com.ixleria.core.user.UserApplication;
import com.ixleria.core.user.UserApplications;
import com.ixleria.core.util.GlobalUtil;
import com.ixleria.example.CoreServicesExample;
import com.ixleria.stubs.CoreServices;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.http.auth.UsernamePasswordCredentials;
import org.junit.Test;
import org.springframework.security.CredentialsExpiredException;
import org.springframework.security.context.SecurityContextHolder;
import org.springframework.security.providers.UsernamePasswordAuthenticationToken;

public class ConnectionTest extends CoreServicesFixture {

	private final CoreRestClient client = CoreRestClient.getInstance();

	@Test
	public void configurationIsReadFromTheConfigDir() throws Exception {
		// Each base URL is the stub's host plus a fixed path, and both host getters give the host
		// alone.
		assertEquals(services.getHost() + CoreServices.CORE_PATH, client.getServiceBaseUrl());
		assertEquals(services.getHost() + CoreServices.DASHBOARD_PATH, CoreRestClient.getInstanceWithoutTimeout().getDashboardServiceBaseUrl());
		assertEquals(services.getHost(), client.getServiceHostUrl());
		assertEquals(services.getHost(), client.getCoreServiceHost());
	}

	@Test
	public void aMissingSettingOrFileGivesARestException() throws Exception {
		try {
			// A file without the base URL setting and a directory that does not exist fail with
			// different messages, both as RestException.
			GlobalUtil.configDir = writeConfig(null, "x", "x");
			assertRefreshFails("Messages.unable-to-get-core-services-url");
			GlobalUtil.configDir = configDir + "-missing";
			assertRefreshFails("Messages.exception-occurred-getting-core-services-url");
		} finally {
			GlobalUtil.configDir = configDir;
			client.refreshServiceBaseUrl();
		}
	}

	private void assertRefreshFails(String key) {
		try {
			client.refreshServiceBaseUrl();
			fail();
		} catch (RestException x) {
			// Compares against the bundle text for the key, so the check holds whatever the bundle
			// says.
			assertEquals(Utility.getMessage(key), x.getMessage());
		}
	}

	@Test
	public void versionAndStatus() throws Exception {
		assertEquals("3.1.0.2", client.getVersion());
		ServiceStatusResponse status = client.getServiceStatus();
		assertTrue(status.canRun());
		assertEquals("3.1.0.2", status.getVersion());
		assertEquals(ServiceState.UNKNOWN, status.getServiceStatuses().get(0).getState());
		assertEquals(ServiceState.SCHEDULER_ERROR, status.getServiceStatuses().get(1).getState());
	}

	@Test
	public void theCallerGoesInTheAuthorizationHeader() throws Exception {
		// The service token is an admin's: every product.
		assertEquals(4, client.getProductFilters().size());

		// A logged-in user's own token: alice has a permission on product 2 only.
		SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken(client.getUser(2), null));
		// With an authentication in the security context, the client sends that user's own token
		// instead of the service token. The answer narrows to that user's products.
		assertEquals(Arrays.asList(2), productIds(client.getProductFilters()));

		// A worker thread that captured the context calls as the same user.
		AtomicReference<Object> fromWorker = new AtomicReference<Object>();
		// UIWorkerThread carries the creating thread's security context, so the call inside it
		// goes out as the same user. join makes the stored result visible here.
		UIWorkerThread worker = new UIWorkerThread(() -> {
			try {
				fromWorker.set(productIds(client.getProductFilters()));
			} catch (RestException x) {
				fromWorker.set(x);
			}
		});
		worker.start();
		worker.join();
		assertEquals(Arrays.asList(2), fromWorker.get());

		// Other credentials go as Basic.
		RestResponse<List<ProductFilter>> bob = client.get("/GetProductsForCurrentUser", new TypeReference<List<ProductFilter>>() {
		}, new UsernamePasswordCredentials("IXLERIA\\bob", "bob-pw"));
		// Explicit username and password credentials go as Basic instead of the context user.
		assertEquals(Arrays.asList(4), productIds(bob.getResultObject()));
		RestResponse<List<ProductFilter>> refused = client.get("/GetProductsForCurrentUser", new TypeReference<List<ProductFilter>>() {
		}, new UsernamePasswordCredentials("IXLERIA\\bob", "wrong"));
		// A wrong password gives 401 in the response with no result, not an exception.
		assertEquals(401, refused.getHttpReturnCode());
		assertNull(refused.getResultObject());
	}

	@Test(expected = CredentialsExpiredException.class)
	public void anExpiredTokenGivesCredentialsExpired() throws Exception {
		// The expiry is already past, and one claim is added so TryGetAuthorizationHeader builds a
		// header instead of returning null. The test expects CredentialsExpiredException from the
		// call.
		AuthenticatedUser user = new AuthenticatedUser();
		user.setExpiryTime(new Date(System.currentTimeMillis() - 1000));
		user.ApplicationClaims = new UserApplications();
		user.ApplicationClaims.add(new UserApplication());
		client.get("/Version", new TypeReference<String>() {
		}, new ICSTokenCredentials(user.TryGetAuthorizationHeader()));
	}

	private static List<Integer> productIds(List<ProductFilter> filters) {
		List<Integer> result = new ArrayList<Integer>();
		for (ProductFilter filter : filters) {
			result.add(filter.getProductId());
		}
		return result;
	}

	@Test
	public void noServerListeningGivesARestException() throws Exception {
		int port;
		// Port 0 lets the system pick a free port, and closing the socket leaves nothing listening
		// on it, so the connection is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		try {
			GlobalUtil.configDir = writeConfig("http://localhost:" + port + CoreServices.CORE_PATH, null, null);
			client.refreshServiceBaseUrl();
			client.getVersion();
			fail();
		} catch (RestException x) {
			assertEquals(Utility.getMessage("Messages.exception-occurred-getting-core-services-version"), x.getMessage());
		} finally {
			GlobalUtil.configDir = configDir;
			client.refreshServiceBaseUrl();
		}
	}

	@Test
	public void errorAnswersGiveRestExceptions() throws Exception {
		// Errors come as a RestException whose cause carries the message with the status code: 404
		// for an unknown path, 405 for a DELETE the version resource refuses.
		assertRequestFails(() -> client.get("/NoSuchService", new TypeReference<Object>() {
		}), Utility.getMessage("Messages.requested-service-not-available", 404));
		// A 404 that the service itself answers keeps its body for the caller.
		RestResponse<RestFault> missing = client.get("/Users/99", new TypeReference<RestFault>() {
		});
		assertEquals(404, missing.getHttpReturnCode());
		assertEquals("No user 99", missing.getResultObject().getMessage());
		assertRequestFails(() -> client.delete("/Version"),
				Utility.getMessage("Messages.rest-api-returned-with-unexpected-return-code", 405));
		try {
			// A PUT of an instance without a body fails inside the server.
			client.put("/Instances/1");
			fail();
		} catch (RestException x) {
			// An internal server error wraps the server's fault as the cause, with the service
			// class as source and its stack trace. getRootRestAPIMessage finds the fault's message
			// even under one more wrapper.
			RestException fault = (RestException) x.getCause();
			assertEquals(Utility.getMessage("Messages.cwf-returned-internal-server-error"), fault.getMessage());
			assertEquals(CoreServices.class.getName(), fault.getRestApiSource());
			assertTrue(fault.getRestApiStackTrace().contains("NullPointerException"));
			assertEquals(fault.getRestApiMessage(), RestException.getRootRestAPIMessage(new Exception(x)));
		}
	}

	@Test
	public void everyCallClosesItsConnection() throws Exception {
		// Three rounds of GET and PUT; a connection left open would show below as an established
		// socket.
		for (int i = 0; i < 3; i++) {
			client.getVersion();
			client.put("/Users/4?isactive=&email=");
		}
		// The client's connections to the replacement that are still established, as the kernel lists them.
		String port = String.format(":%04X", services.getPort());
		List<String> open = new ArrayList<String>();
		// In the kernel tables, field 2 is the remote address ending in the port as four
		// upper-case hex digits, and state 01 means established. The header line never matches.
		// Where the tables do not exist, nothing is found and the check passes.
		for (String table : Arrays.asList("/proc/net/tcp", "/proc/net/tcp6")) {
			for (String line : Files.exists(Paths.get(table)) ? Files.readAllLines(Paths.get(table)) : new ArrayList<String>()) {
				String[] fields = line.trim().split("\\s+");
				if (fields[2].endsWith(port) && fields[3].equals("01")) {
					open.add(line);
				}
			}
		}
		assertEquals(new ArrayList<String>(), open);
	}

	private interface Request {
		Object call() throws RestException;
	}

	/**
	 * Checks the cause's message, since the client puts the status text on the wrapped exception.
	 */
	private static void assertRequestFails(Request request, String message) {
		try {
			request.call();
			fail();
		} catch (RestException x) {
			assertEquals(message, x.getCause().getMessage());
		}
	}

	@Test
	public void theExamplePrintsWhatTheReplacementAnswers() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out becomes an autoflushing UTF-8 buffer and is restored in finally, so the
		// example's output can be read back.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			CoreServicesExample.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String text = printed.toString("UTF-8");
		assertTrue(text, text.contains("Version: 3.1.0.2"));
		// The product line includes the REST URL built from the stub's host, so it is compared
		// through services.getHost().
		assertTrue(text, text.contains("3 SQLDM(second) 10.2 at " + services.getHost() + "/SQLDM/second/rest"));
		assertTrue(text, text.contains("1 SQL-PROD-01 13.0.4001 managed by: SQLDM  tags: Production,Critical"));
		assertTrue(text, text.contains("3 Critical (SQLDM)"));
	}
}
