package com.ixleria.server.web;

import java.util.Locale;

/**
 * Interface fields are implicitly public static final, so these are compile-time constants for all
 * implementers.
 */
public interface WebConstants {

    // Web System configuration

    boolean DEVELOP = false;
    boolean CACHING_ENABLED = false;

    String BASE_IMAGE_URL = "/images";
    String DEFAULT_IMAGE_EXT = ".png";

    String STAGE_INDICATOR_IMAGE_RUNNING = "process";
    String STAGE_INDICATOR_IMAGE_FINISHED = "check";
    String STAGE_INDICATOR_IMAGE_TODO = "clipboard-empty";
    String STAGE_INDICATOR_IMAGE_ERROR = "error";
    String STAGE_INDICATOR_IMAGE_SIZE = "small";

    String AJAX_INDICATOR_NEUTRAL = "neutral";
    String AJAX_INDICATOR_ACTIVE = "enabled";

    String DEFAULT_SECURITY_REDIRECT = "/";

    boolean REMEMBER_ME_ENABLED = true;
    int PAGE_AUTO_REFRESH = 3600;

    String SPRING_LOGOUT_REDIRECT = "/j_spring_security_logout";

    String REDIRECT_IN_CURRENT_TAB = "_self";

    String FILTER_VALUES_SEP = ",";
    /**
     * The regex "\," matches a literal comma, so splitting on it works the same as splitting on
     * FILTER_VALUES_SEP.
     */
    String FILTER_VALUES_SEP_REGEXP = "\\,";

    String DOUBLE_DASH_STRING = "--";

    /**
     * Needs two integer arguments, e.g. 3 and 10 give "3 / 10".
     */
    String X_OUT_OF_Y_FORMAT = "%d / %d";
    String VALUE_PAREN_FORMAT = "%s (%s)";


    String EMPTY_STRING = "";
    // ZK constants
    final String ZK_DATABOUND_TEMPLATE_ATTR = "zkplus.databind.TEMPLATE";


    /* Event queues and event names
     *
     * An event queue and name should be defined in pairs
     */

    // Event queue to refresh active recommendation list
    String RECOMMENDATION_REFRESH_EVENT_QUEUE = "recommendation-refresh-event-queue";
    //Event send when Active recommendations will have to be refreshed
    String RECOMMENDATION_REFRESH_EVENT = "recommendation-refresh-event";
    //Event send when recommendations are dismissed
    String RECOMMENDATIONS_DISMISSED_EVENT = "onRecommendationsDismissed";
    //Event send when a recommendation is dismissed
    String RECOMMENDATION_DISMISSED_EVENT = "onRecommendationDismissed";
    //Event send when list of recommendations have to be refreshed
    String RECOMMENDATIONS_REFRESHED_EVENT = "onRecommendationsRefreshed";
    //Event send when a recommendation given instance and widget is refreshed
    String RECOMMENDATION_REFRESHED_EVENT = "onRecommendationRefreshed";

    // Event queue to refresh dashboard instance information
    String DASHBOARD_INSTANCE_REFRESH_EVENT_QUEUE = "dashboard-instance-refresh-event-queue";
    // Event sent to refresh dashboard instance information
    String DASHBOARD_INSTANCE_REFRESH_EVENT = "dashboard-instance-refresh-event";

    // Event queue to refresh dashboard license limit information
    String DASHBOARD_LICENSE_REFRESH_EVENT_QUEUE = "dashboard-license-refresh-event-queue";
    // Event sent to refresh dashboard license limit information
    String DASHBOARD_LICENSE_REFRESH_EVENT = "dashboard-license-refresh-event";

    // Event queue to refresh properties information
    String INSTANCE_PROPERTIES_REFRESH_EVENT_QUEUE = "instance-properties-refresh-event-queue";
    // Event sent to refresh properties information
    String INSTANCE_PROPERTIES_REFRESH_EVENT = "instance-properties-refresh-event";

    // Event queue to notify to NotificationBar from Widgets
    String USER_NOTIFICATION_EVENT_QUEUE = "user-notification-event-queue";
    //Event sent to notify to Notification from Widgets
    String USER_NOTIFICATION_EVENT = "user-notification-event";

    // Event queue to refresh tag list in the tag widget
    String TAG_REFRESH_EVENT_QUEUE = "tag-refresh-event-queue";
    // Event sent to refresh tag list in the tag widget
    String TAG_REFRESH_EVENT = "tag-refresh-event";

    // Event queue to notify to SideBar of Dashboard
    String DASHBOARD_SIDEBAR_EVENT_QUEUE = "dashboard-sidebar-event-queue";
    //Event send when Instances are added manually or automatically
    String AUTO_REGISTRATION_CHANGED_EVENT = "onAutoRegistrationChanged";

    // CWF Security
    String CWF_SESSION_ID_COOKIE_NAME = "cwf-session-id";

    // Web Console Session ID Manager
    String IXLERIA_CWF_COOKIE_NAME = "ixleria-cwf-session";
    String IXLERIA_CWF_COOKIE_USERNAME_KEY = "ixleria-cwf-username";
    String IXLERIA_CWF_COOKIE_SELECTED_LOCALE_KEY = "ixleria-cwf-selectedLocale";
    /**
     * Same text as DOUBLE_DASH_STRING; changing one does not change the other.
     */
    String IXLERIA_CWF_COOKIE_KEY_VALUE_DELIMITER = "--";
    String IXLERIA_CWF_COOKIE_VALUES_DELIMITER = ":";
    /**
     * 60*60*24*365 = 31,536,000, the number of seconds in 365 days.
     */
    Integer COOKIE_MAX_AGE = 60*60*24*365;
    
    Locale SELECTED_LOCALE = Locale.ENGLISH;

    String LOGIN_USER_PARAMETER = "user";

    String CWF_WELCOME_FILE = "/overview.zul";

    // Redirect URL path exclusion regular expressions
    String[] REDIRECT_EXCLUSION_REGEXS =
            {"^.*favicon.ico$",
             "^https?://[^/]+/zkau.*$",
             "^https?://[^/]+/images.*$",
             "^https?://[^/]+/css.*$",
             "^https?://[^/]+/login.*$",
             ".*j_spring_security_check.*",
             ".*j_negotiate_check.*"};

    // Should the expiration time in the CWF token be enforced.
    boolean ENFORCE_TOKEN_EXPIRY = true;

    // Admin widget page and the page used when it is not found
    String ADMIN_WIDGET_PACKAGE_URI = "/widgets/admin-widget.zul";
    String ADMIN_WIDGET_PACKAGE_URI_NOT_FOUND = "/widgets/error-widget.zul";
    
    String ROOT_PATH = "/~.";
    
    // Current timezone offset from UTC
    String IXLERIA_WEB_CONSOLE_TZ_OFFSET = "ixleria-web-console-tz-offset";

    //View constants
        int OVERVIEW_ID = 1;
    int DEATILSVIEW_ID = 2;
    String OVERVIEW_NAME = "DashboardOverview";
    String DEATILSVIEW_NAME = "DashboardDetailsView";
    int PRODUCT_ORDER_START_INDEX = 2;
    String PRODUCT_FIRST_INSTANCE_NAME = "firstinstance";
    String OVERVIEW_URI = "overview";
    String DETAILS_VIEW_URI = "detailsview";
    String ALERTS_VIEW_URI = "alerts";
    String ADMINISTRATION_VIEW_URI = "/administration";
    int DASHBOARD_ROLE_ID = 1;
    String DASHBOARD_CONFIGURATION_SESSION_IDENTIFIER = "WidgetSettings";
    String COMMON_WIDGET_CONFIGURATION_SESSION_IDENTIFIER = "commonSettings";
    String INVALIDATE_PRODUCT_CACHE = "InvalidateCacheProduct";
    String INVALID_WIDTH = "Width must be in valid percentage format";

    //Size of the background thread pool executor
    int BACKGORUND_THREAD_POOL_SIZE = 5;
    String PERCENTAGE_CHARACTER = "%";
    //All column within single row should not Exceed 100%
    int TOTAL_PERCENTAGE = 100;
    /**
     * Rounds to two decimals, e.g. 33.3333 gives "33.33".
     */
    String PRECISION_TWO = "%.2f";

    // The connection and socket timeout values for http requests made by CWF.
    Integer HTTP_CONNECTION_TIMEOUT = 60000;
    /**
     * 60000 is one minute when read as milliseconds.
     */
    Integer HTTP_SOCKET_CONNECTION_TIMEOUT = 60000;
    
  //Key to tags selected in widgets
    String DASHBOARD_FILTERED_TAGS_SESSIONKEY = "widgetTagSettings";
    String DASHBOARD_FILTERED_TAGS_KEY = "selectedTags";
    //Widget Search key
    String DASHBOARD_SERACH_TEXT_KEY = "searchText";
    //Manage tag  filter key
    String MANAGE_TAGS_SESSIONKEY = "filteredTags";
    String FILTERED_TAG_KEY = "filteredTagsKey";
    String MANAGE_TAGS_SEARCH_SESSIONKEY = "tagSearchString";
    String MANAGE_TAGS_DATA_SEARCH_KEY = "tagSearchKey";
    //Instance filter key
    String FILTERED_INSTANCES = "filteredInstancesSessionKey";
    String FILTERED_INSTANCES_KEY = "filteredInstancesDataKey";

    //Long Date format
    String LONG_DATE_FORMAT = "MMM dd, yyyy hh:mm a";
    String SERVER_VERSION_DATE_FORMAT = "yyyy/MM/dd hh:mm";

    //Page size
    int PAGE_SIZE = 15;
    String SEMICOLON = ";";
    
    // keys for storing in session the selected products, instances, databases of the tag widget configuration
    String TAGS_SELECTED_PRODUCT_IDS_SESSION_IDENTIFIER = "selectedProductIds";
    String TAGS_SELECTED_INSTANCE_IDS_SESSION_IDENTIFIER = "selectedInstancesIds";
    String TAGS_SELECTED_DATABASE_IDS_SESSION_IDENTIFIER = "selectedDatabasesIds";
    
    String REDIRECTOR_URL_IDENTIFIER = "redirector";
    String RENDER_URL_IDENTIFIER = "/render";
    String REFERER_HEADER = "referer";
    String REDIRECTOR_QUERY_PARAM_URL_PATH = "urlPath";
    String REDIRECTOR_QUERY_PARAM_ROOT_CONTEXT = "rootContext";
    Integer REDIRECTOR_THREAD_COUNT = 100;
    Integer REDIRECTOR_THREAD_COUNT_PER_ROUTE = 2;
    /**
     * These two alias the HTTP timeouts above, so changing those also changes the redirector
     * timeouts.
     */
    Integer REDIRECTOR_SOCKET_TIMEOUT = HTTP_SOCKET_CONNECTION_TIMEOUT;
    Integer REDIRECTOR_CONNECTION_TIMEOUT = HTTP_CONNECTION_TIMEOUT;

    String SPACE_STRING = " ";
    /**
     * The leading space is part of the constant: "a" + LEFT_PARENTHESIS + "b" + RIGHT_PARENTHESIS
     * gives "a (b)".
     */
    String LEFT_PARENTHESIS = " (";
    String SINGLE_DASH = " - ";
    String RIGHT_PARENTHESIS = ")";

    /**
     * For "/a/b/c.x.y", group 1 is "/a", group 3 is "b", group 4 is "/c.x" and group 5 is ".y".
     * Group 5 always starts at the last dot, because group 4 is greedy.
     */
    String URL_EXTENSION_PATTERN = "(/\\w+)(/)(\\w+)(.*)([.].*)";
    /**
     * For "/prod/x/y", group 1 is "/prod", group 3 is "x" and group 5 is "y". The lazy group 3
     * stops at the first slash after the product segment.
     */
    String PRODUCT_URL_PATTERN = "^(/\\w+)(/)(.*?)(/)(.*)$";
    /**
     * Not anchored. With find() it matches the first slash followed by word characters, e.g.
     * "/abc/def" gives group 2 "abc".
     */
    String CWF_URL_PATTERN = "(/)(\\w+)";

}
