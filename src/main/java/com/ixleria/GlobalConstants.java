/*
 * Gathers shared constants for the web console: message bundle names, directory property keys,
 * validation patterns, role and product names, single-letter user type codes, mail defaults and
 * date patterns. Most fields are compile-time constants that get copied into the classes reading
 * them, so a change needs those classes recompiled. Reading only such constants never initializes
 * this interface. Reading fileSeperator, loader or the bundle base name does initialize it, and
 * that first access also creates the loader.
 */
package com.ixleria;

import mazz.i18n.Msg;

import org.apache.catalina.loader.WebappLoader;

public interface GlobalConstants {

	final String DEFAULT_MESSAGE_BUNDLE = "messages";
	/**
	 * Built from DEFAULT_MESSAGE_BUNDLE, so renaming that string moves this one too; unlike the
	 * string, this field is not a compile-time constant.
	 */
	final Msg.BundleBaseName DEFAULT_MESSAGE_BUNDLE_BASE_NAME = new Msg.BundleBaseName(DEFAULT_MESSAGE_BUNDLE);

	final String DEFAULT_CONFIG_DIR = "conf";
	final String DEFAULT_BIN_DIR = "bin";

	final String CONFIG_DIR_PROPERTY = "config.dir";
	final String DATA_DIR_PROPERTY = "data.dir";
	final String LOG_DIR_PROPERTY = "log.dir";

	// bin directory property
	final String BIN_DIR_PROPERTY = "bin.dir";

	final int UNLIMITED_COUNT_DESIGNATOR = -1;
	/**
	 * Read once from the JVM system property when the interface initializes; later changes to the
	 * property are not seen.
	 */
	final String fileSeperator = System.getProperty("file.separator");

	final String MULTI_TAG_SEPERATOR = ";";
	/**
	 * Matches tags joined by the separator, each starting with a letter or digit and holding up to
	 * 19 more allowed characters plus surrounding spaces; an empty segment is allowed after a
	 * separator, so "alpha; beta;" matches as "alpha", " beta" and an empty tail, while ";alpha"
	 * fails a whole-string match.
	 */
	final String MULTI_TAG_PATTERN = "(\\s*[a-zA-Z0-9][a-zA-Z0-9-_':()#!.@\\s]{0,19}\\s*)("+MULTI_TAG_SEPERATOR+"((\\s*)|(\\s*[a-zA-Z0-9][a-zA-Z0-9-_':()#!.@\\s]{0,19}\\s*)))*";
	final String BLANK_PATTERN = "^\\s*$";
	
	final String HELP_URL = "http://wiki.vendor.example/x/boMK";

	// e-mail address pattern; an empty value is also accepted
	final String EMAIL_CONSTRAINT = "((^$)|(^[_A-Za-z0-9-\\+]+"
			+ "(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)"
			+ "*(\\.[A-Za-z]{2,})$))";

	//This is how long (in hours, 10yrs here) the CWF generated token will be good for
	public final static Integer CWF_TOKEN_DURATION = 87600;
	/**
	 * Same text as DASHBOARD_GUEST, just as CORE_ADMIN_ROLE equals DASHBOARD_ADMIN; edit each pair
	 * together so comparisons between them stay true.
	 */
	public final static String  SERVICE_USER_ROLE = "DashboardGuest";
	public final static int     SERVICE_USER_ROLE_ID = 2;
	public final static String  CWF_PRODUCT_NAME =  "IxleriaDashboard";
	public final static String  CWF_PRODUCT_INSTANCE = "firstinstance";
	public final static int     CWF_PRODUCT_ID = 1;
	public final static int     SERVICE_USER_ID = 0;
	public final static String  DEFAULT_SERVICE_ACCOUNT = "ServiceUser";

	/**
	 * SPRING_ROLE_PREFIX joined to a plain role name gives this same form.
	 */
	public final static String SPRING_USER_ROLE = "ROLE_USER";

	public final static String NETWORK_MONITORING_USER = "N";
	/**
	 * Shares "M" with MACHINE_TYPE_USER, so that code alone cannot tell the two apart.
	 */
	public final static String NETWORK_MONITORING_GROUP = "M";

	public final static String CORE_GUEST_USER = "U";
	public final static String GROUP_USER = "G";
	public final static String ADMIN_USER = "S";
	public final static String MACHINE_TYPE_USER = "M";

	public final static String SPRING_ROLE_PREFIX = "ROLE_";
	public final static String CORE_ADMIN_ROLE = "DashboardAdministrator";

	public final static String EMAIL_FROM_ADDRESS = "alerts@vendor.example";
	public final static String EMAIL_REPLY_TO = "noreply@vendor.example";
	public final static String EMAIL_CC = "";

	public final static String  IXLERIA_DASHBOARD = "IxleriaDashboard";

	public final static String DASHBOARD_ADMIN = "DashboardAdministrator";
	public final static String DASHBOARD_GUEST = "DashboardGuest";
	
	/**
	 * In java.text.SimpleDateFormat syntax HH is a 0-23 hour, while the 12-hour pattern uses hh
	 * with the a marker.
	 */
	public final static String DATE_FORMAT = "MMM dd yyyy HH:mm";
	public final static String DATE_FORMAT_12HR = "MMM dd, yyyy hh:mm a";
	
	/**
	 * One instance, built around the system class loader and shared by every reader.
	 */
	public final static WebappLoader loader = new WebappLoader(ClassLoader.getSystemClassLoader());

	public final static String IXLERIA_WEB_CONSOLE_TZ_OFFSET = "ixleria-web-console-tz-offset";

	public final static String IXLERIA_BI = "SQLBI";
	  
	public final static String GLOBAL_TAG = "Global Tag";

	public final static String PRODUCT_ADMIN_ROLE = "ProductAdministrator";
	public final static String PRODUCT_USER_ROLE = "ProductUser";
	public final static String PRODUCT_GUEST_ROLE = "ProductGuest";

}
