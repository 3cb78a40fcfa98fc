package com.ixleria;

/**
 * Interface for a constants related to version of the web console module
 *
 */
public interface ServerVersion {

    /**
     * Boxed Integer fields are not compile-time constants, unlike the String ones, so readers pick
     * up a changed value without being recompiled.
     */
    static final Integer SERVER_VERSION_MAJOR = 3;
    static final Integer SERVER_VERSION_MINOR = 1;
    static final Integer SERVER_VERSION_MAINT = 0;
    static final Integer SERVER_VERSION_BUILD = 2;
    /**
     * Major, minor and maintenance joined by dots; the long form below appends the build number.
     */
    static final String  SERVER_VERSION_STR   = "3.1.0";
    static final String  SERVER_LONG_VERSION_STR = "3.1.0.2";
    static final String  SERVER_BUILD_DATE   = "2016/09/13 03:22";


	// the following are often embedded in html based pages.
	// remember to escape case-sensitive HTML entities
    static final String  SERVER_VENDOR_COPYRIGHT = " &copy; Copyright 2014-2016 Example Vendor, Inc.";

    // URL links to common web sites
    static final String SERVER_VENDOR_WEBSITE = "http://www.vendor.example";
    static final String SERVER_HELP_WEBSITE = "http://wiki.vendor.example/display/dashboard";
    static final String SERVER_DOWNLOADS_WEBSITE = "http://www.vendor.example";
    static final String SERVER_IXLERIA_WEBSITE = "http://www.vendor.example";
    static final String SERVER_IXLERIA_SUPPORT = "http://www.vendor.example/support";
    static final String SERVER_IXLERIA_KNOWLEDGEBASE = "http://www.vendor.example/support/Service.aspx";
    static final String SERVER_IXLERIA_BUY_NOW = "http://www.vendor.example/buynow/shoppingcart";
    static final String SERVER_IXLERIA_PRODUCTS = "http://www.vendor.example/products";
    /**
     * The placeholders take major, minor and maintenance, padding the last two to two digits, so
     * 3, 1 and 0 format as 30100.
     */
    static final String SERVER_IXLERIA_CHECK_FOR_UPDATES = "http://www.vendor.example/webscripts/VersionCheck.aspx?productid=dashboard&v=%d%02d%02d";
    static final String SERVER_IXLERIA_FACEBOOK = "https://www.facebook.com/ExampleVendorSoftware";
    static final String SERVER_IXLERIA_TWITTER = "https://twitter.com/example_vendor_software";
    static final String SERVER_IXLERIA_COMMUNITY_FORUM = "http://community.vendor.example/forums/";
    static final String SERVER_IXLERIA_TRIAL_CENTER = "http://trialcenter.vendor.example/";

    /**
     * Per-product documentation pages, kept apart from the general help site above.
     */
    static final String SERVER_IXLERIA_WEB_DASHBOARD = "http://wiki.vendor.example/display/Dashboard";
    static final String SERVER_IXLERIA_DIAGNOSTIC_MANAGER = "http://wiki.vendor.example/display/SQLDM";
    static final String SERVER_IXLERIA_INVENTORY_MANAGER = "http://wiki.vendor.example/display/SQLInventoryManager";
    static final String SERVER_IXLERIA_SAFE = "http://wiki.vendor.example/display/SQLSAFE";

}
