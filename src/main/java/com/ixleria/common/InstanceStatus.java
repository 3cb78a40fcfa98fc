package com.ixleria.common;

/**
 * Several failures share the state "Labels.down" and sort value 10, so they show and sort as one
 * group. They still keep distinct codes and detail keys. Code 0 is also the fallback UNKNOWN.
 */
public enum InstanceStatus implements Status {
    UNKNOWN(0,"Labels.n-a", "Labels.Unknown",  "instance-unknown", "Messages.instance-status-description-unknown", 40),
    CONNECTED(1,"Labels.up", "Labels.up",  "instance-up", "", 20),
    AUTHENTICATION_FAILURE(2,"Labels.authentication-faliure","Labels.authentication-faliure",  "instance-error", "Messages.instance-status-description-authentication-failure", 0),
    CONNECTION_FAILED(3,"Labels.down", "Labels.connection-faliure",  "instance-down", "Messages.instance-status-description-connection-failed", 10),
    CONNECTION_TIMEOUT(4,"Labels.down", "Labels.connection-timeout",  "instance-down", "Messages.instance-status-description-connection-timeout", 10),
    SERVER_CONNECTION_FAILED(5,"Labels.down", "Labels.server-connection-failure",  "instance-down", "Messages.instance-status-description-server-connection-failed", 10),
    SERVER_CONNECTION_TIMEOUT(6,"Labels.down", "Labels.server-connection-timeout", "instance-down", "Messages.instance-status-description-server-connection-timeout", 10),
    UNSUPPORTED_SQL_SERVER_VERSION(7,"Labels.unsupported-sql-server-version", "Labels.unsupported-sql-server-version", "instance-error", "Messages.instance-status-description-unsupported-sql-server-version", 4),
    UNKNOWN_ERROR(8,"Messages.unknown-error", "Labels.error", "instance-error", "Messages.instance-status-description-unknown", 3),
    FAILED_RESPONSE_CHECK(9,"Labels.unresponsive", "Labels.failed-response-check", "instance-down", "Messages.instance-status-description-connection-unresponsive", 2),
    SLOW(1000, "Labels.slow", "Labels.slow", "instance-slow", "", 11),
    DISABLED(1001, "Labels.disabled", "Labels.disabled",  "instance-disabled", "", 30),
    ERROR(1002,"Labels.error", "Labels.error",  "instance-error", "Messages.instance-status-description-unknown", 1),
    ENABLED(1003,"Labels.up", "Labels.enabled",  "instance-up", "", 20),
    NOT_REGISTERED(1004,"Labels.n-a", "Labels.not-registered",  "instance-unknown", "Messages.instance-status-description-unregistered", 40),
    DISCOVERED(1005,"Labels.discovered", "Labels.discovered",  "instance-unknown", "Messages.instance-status-description-unregistered", 40),
    IGNORED(1006,"Labels.ignored", "Labels.ignored",  "instance-unknown", "Messages.instance-status-description-unregistered", 40);

    private int code;
    private String state;
    private String i18Nkey;
    private String iconURL;
    private String i18NDescriptionKey;
    private Integer sortValue;

    private InstanceStatus(int code, String state, String i18NKey, String iconURL, String i18NDescriptionKey, Integer sortValue) {
        this.code = code;
        this.state = state;
        this.i18Nkey = i18NKey;
        this.iconURL = iconURL;
        this.i18NDescriptionKey = i18NDescriptionKey;
        this.sortValue = sortValue;
    }
    
    /**
     * Any null argument yields UNKNOWN, even when isEnabled is false. Otherwise not registered
     * beats disabled, and disabled beats the state code. An enabled instance with an unmatched
     * code stays UNKNOWN. Codes 1000 and up, such as SLOW or ENABLED, are returned only if
     * instanceState carries that exact code.
     */
    public static InstanceStatus getInstanceStatus(Boolean isRegistered, Boolean isEnabled, Integer instanceState) {
        InstanceStatus status = UNKNOWN;
        if(isRegistered != null && isEnabled != null && instanceState != null)
        {
	        if (isRegistered) {
	            if (isEnabled) {
	                for (InstanceStatus is : InstanceStatus.values()) {
	                    if (is.getCode() == instanceState) {
	                        status = is;
	                        break;
	                    }
	                }
	            }
	            else {
	                status = DISABLED;
	            }
	        }
	        else {
	           status = NOT_REGISTERED;
	        }
        }
        return status;
    }

	public int getCode() {
		return code;
	}

	/**
	 * Setters change a shared enum constant for the whole JVM. Changing the code also changes what
	 * getInstanceStatus matches.
	 */
	public void setCode(int code) {
		this.code = code;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getI18Nkey() {
		return i18Nkey;
	}

	public void setI18Nkey(String i18Nkey) {
		this.i18Nkey = i18Nkey;
	}

	public String getIconURL() {
		return iconURL;
	}

	public void setIconURL(String iconURL) {
		this.iconURL = iconURL;
	}	
	
	public Integer getSortValue() {
		return sortValue;
	}

	public void setSortValue(Integer sortValue) {
		this.sortValue = sortValue;
	}

	public String getI18NDescriptionKey() {
		return i18NDescriptionKey;
	}

	public void setI18NDescriptionKey(String i18nDescriptionKey) {
		i18NDescriptionKey = i18nDescriptionKey;
	}

}
