package com.ixleria.i18n;

import com.ixleria.server.web.WebConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

/**
 * Server locale, timezone and remember-me flag, read from and written to a properties file.
 */
public class LangProperties {
	protected Locale defaultServerLocale = null;
	protected TimeZone defaultTimezone = TimeZone.getTimeZone("utc");
	/**
	 * Keeps this value when a loaded file has no remember-me key.
	 */
	protected Boolean rememberMeEnabled = WebConstants.REMEMBER_ME_ENABLED;

	// internal properties
	protected static final String DEFAULT_SERVER_LOCALE = "default-server-locale"; // "en_US"
	protected static final String DEFAULT_TIMEZONE = "default-timezone"; // "EST"
	protected static final String REMEMBER_ME_ENABLED = "remember-me-enabled"; // "true"
																				// or
																				// "false"

	/**
	 * Default constructor to set defaults.
	 */
	public LangProperties() {

	}

	/**
	 * Constructor. Loads properties from the given file if it exists.
	 * 
	 * @param propertiesFile
	 *            the file
	 * @throws IOException
	 *             if an error occurs
	 */
	public LangProperties(String propertiesFile) throws IOException {
		this();

		loadFromFile(new File(propertiesFile));
	}

	/**
	 * @return the defaultServerLocale
	 */
	public Locale getDefaultServerLocale() {
		return defaultServerLocale;
	}

	/**
	 * @param defaultServerLocale
	 *            the defaultServerLocale to set
	 */
	public void setDefaultServerLocale(Locale defaultServerLocale) {
		this.defaultServerLocale = defaultServerLocale;
	}

	/**
	 * @return the defaultTimezone
	 */
	public TimeZone getDefaultTimezone() {
		return defaultTimezone;
	}

	/**
	 * @param defaultTimezone
	 *            the defaultTimezone to set
	 */
	public void setDefaultTimezone(TimeZone defaultTimezone) {
		this.defaultTimezone = defaultTimezone;
	}

	public Boolean getRememberMeEnabled() {
		return rememberMeEnabled;
	}

	public void setRememberMeEnabled(Boolean rememberMeEnabled) {
		this.rememberMeEnabled = rememberMeEnabled;
	}

	/**
	 * Parses a locale string in the format used by {@link Locale#toString()}.
	 * 
	 * @see {@link Locale#toString()}
	 * @param localeString
	 *            Locale string
	 * @return Locale object
	 */
	public static Locale parseLocaleString(String localeString) {
		if (localeString == null) {
			return null;
		}

		// "en_US" splits into two parts and gives Locale("en", "US"). More than three parts gives
		// null. An empty string splits into one empty part and gives a Locale with an empty
		// language, not null.
		String[] splitLocale = localeString.split("_");
		Locale locale = null;

		switch (splitLocale.length) {
		case 1:
			// lang only
			locale = new Locale(splitLocale[0]);
			break;
		case 2:
			// lang + ctry
			locale = new Locale(splitLocale[0], splitLocale[1]);
			break;
		case 3:
			// lang + ctry + variant
			locale = new Locale(splitLocale[0], splitLocale[1], splitLocale[2]);
			break;
		default:
			// can't recognize
			return null;
		}

		return locale;
	}

	/**
	 * Loads service properties for the given propertiesFile if the file exists.
	 * 
	 * @param propertiesFile
	 *            the file
	 * @throws IOException
	 *             if an error occurs
	 */
	public void loadFromFile(File propertiesFile) throws IOException {

		Properties props = new Properties();

		// A missing file is not an error. The properties stay empty and every field keeps its
		// current value.
		if (propertiesFile.exists()) {
			FileInputStream is = new FileInputStream(propertiesFile);
			try {
				props.load(is);
			}
			finally {
				is.close();
			}
		}
		String defaultServerLocaleString = props.getProperty(DEFAULT_SERVER_LOCALE);
		if (defaultServerLocaleString != null) {
			Locale locale = parseLocaleString(defaultServerLocaleString);
			// A locale string that cannot be parsed leaves the previous locale in place.
			if (locale != null) {
				defaultServerLocale = locale;
			}
		}
		String defaultTimezoneString = props.getProperty(DEFAULT_TIMEZONE);
		if (defaultTimezoneString != null) {
			TimeZone tz = TimeZone.getTimeZone(defaultTimezoneString);
			// TimeZone.getTimeZone falls back to GMT for unknown IDs. Comparing IDs rejects those
			// unknown names instead of silently storing GMT.
			if (tz.getID().equals(defaultTimezoneString)) {
				defaultTimezone = tz;
			}
		}
		String rememberMeEnabledString = props.getProperty(REMEMBER_ME_ENABLED);
		if (rememberMeEnabledString != null) {
			// Any value other than "true" (ignoring case) becomes false.
			rememberMeEnabled = Boolean.parseBoolean(rememberMeEnabledString);
		}
	}

	/**
	 * Saves service properties to the given propertiesFile.
	 * 
	 * @param propertiesFile
	 *            the file
	 * @throws IOException
	 *             if an error occurs
	 */
	public void saveToFile(String propertiesFile) throws IOException {
		saveToFile(new File(propertiesFile));
	}

	/**
	 * Saves service properties to the given propertiesFile.
	 * 
	 * @param propertiesFile
	 *            the file
	 * @throws IOException
	 *             if an error occurs
	 */
	public void saveToFile(File propertiesFile) throws IOException {
		Properties props = new Properties();

		// Null fields are not written. Loading the file back then keeps the defaults for those
		// fields.
		if (defaultServerLocale != null) {
			props.put(DEFAULT_SERVER_LOCALE, defaultServerLocale.toString());
		}
		if (defaultTimezone != null) {
			props.put(DEFAULT_TIMEZONE, defaultTimezone.getID());
		}
		if (rememberMeEnabled != null) {
			props.put(REMEMBER_ME_ENABLED, rememberMeEnabled.toString());
		}

		// Opening the stream truncates the file, so the whole file is replaced by the current
		// values.
		FileOutputStream os = new FileOutputStream(propertiesFile);
		try {
			props.store(os, "");
		}
		finally {
			os.close();
		}
	}
}
