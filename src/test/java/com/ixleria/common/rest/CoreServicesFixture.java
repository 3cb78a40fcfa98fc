package com.ixleria.common.rest;

import com.ixleria.core.CoreConfiguration;
import com.ixleria.core.util.GlobalUtil;
import com.ixleria.stubs.CoreServices;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Before;
import org.junit.BeforeClass;
import org.springframework.security.context.SecurityContextHolder;

/**
 * Starts the Core Services replacement once on a free port, points the client at it through a config dir of its
 * own, and gives every test the replacement's starting state and no logged-in user.
 */
public abstract class CoreServicesFixture {

	protected static CoreServices services;
	protected static String configDir;

	@BeforeClass
	public static void startCoreServices() throws Exception {
		// Static fields are shared by all subclasses, so the replacement starts once per JVM
		// however many test classes run.
		if (services == null) {
			services = new CoreServices(0);
			configDir = writeConfig(services.getHost() + CoreServices.CORE_PATH, services.getHost() + CoreServices.DASHBOARD_PATH,
					services.getHost());
		}
		// Set for every class, since an earlier test may have left the config dir or the client's
		// cached URL elsewhere.
		GlobalUtil.configDir = configDir;
		CoreRestClient.getInstance().refreshServiceBaseUrl();
	}

	@Before
	public void resetCoreServices() throws IOException {
		// Each test starts from the replacement's starting data and no logged-in user.
		services.reset();
		SecurityContextHolder.clearContext();
	}

	/** Writes a config dir with the given settings, leaving out the null ones, and an encryption key. */
	protected static String writeConfig(String coreServicesBaseUrl, String dashboardServicesBaseUrl, String host)
			throws IOException {
		File dir = Files.createTempDirectory("conf").toFile();
		dir.deleteOnExit();
		Properties settings = new Properties();
		// 16 ASCII characters, which makes a 16-byte AES key.
		settings.setProperty("encryption.key", "fixture-aes-key!");
		if (coreServicesBaseUrl != null) {
			settings.setProperty("core.services.base.url", coreServicesBaseUrl);
		}
		if (dashboardServicesBaseUrl != null) {
			settings.setProperty("dashboard.services.base.url", dashboardServicesBaseUrl);
		}
		if (host != null) {
			settings.setProperty("core.services.host", host);
		}
		File file = new File(dir, CoreConfiguration.CONFIG_FILE);
		// deleteOnExit removes files in reverse order of registration, so this file goes before
		// its dir.
		file.deleteOnExit();
		try (OutputStream os = new FileOutputStream(file)) {
			settings.store(os, null);
		}
		return dir.getPath();
	}
}
