/*
 * Looks up named Core Services settings. Each public getter hands its key to one private reader,
 * which loads the properties file from GlobalUtil.configDir again on every call. Nothing is
 * cached, so a changed directory or file takes effect on the next lookup.
 */
package com.ixleria.core;

import com.ixleria.core.util.GlobalUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the Core Services settings from core-services.properties in the config dir.
 */
public class CoreConfiguration {

	public static final String CONFIG_FILE = "core-services.properties";

	public static String getIxleriaCoreServicesBaseUrl() throws IOException {
		return getSetting("core.services.base.url");
	}

	public static String getIxleriaDashboardServicesBaseUrl() throws IOException {
		return getSetting("dashboard.services.base.url");
	}

	public static String getIxleriaCoreServiceHost() throws IOException {
		return getSetting("core.services.host");
	}

	public static String getEncryptionKey() throws IOException {
		return getSetting("encryption.key");
	}

	/**
	 * Returns null where the file lacks the key. A missing or unreadable file surfaces as an
	 * IOException. Properties.load reads the stream as ISO 8859-1, so other characters need
	 * escapes in the file.
	 */
	private static String getSetting(String name) throws IOException {
		Properties props = new Properties();
		try (InputStream is = new FileInputStream(new File(GlobalUtil.configDir, CONFIG_FILE))) {
			props.load(is);
		}
		return props.getProperty(name);
	}
}
