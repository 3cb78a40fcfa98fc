/*
 * Lists the states a database can be reported in, each with a numeric code, label keys, an icon
 * name and a sort rank. getDatabaseStatus maps an enabled flag and a raw state code to one of
 * these. A disabled flag always gives DISABLED whatever the code, and a null or unmatched code
 * gives UNKNOWN.
 */
package com.ixleria.common;

public enum DatabaseStatus implements Status {
    /**
     * The arguments are code, state key, i18n key, icon name and sort value. UNKNOWN is the only
     * constant whose state and i18n keys differ.
     */
    ONLINE(0, "Labels.database.status.online", "Labels.database.status.online", "instance-up", 20),
    DATABASE_RESTORING(1, "Labels.database.status.restoring", "Labels.database.status.restoring", "instance-down", 14),
    DATABASE_STATUS_RECOVERING(2, "Labels.database.status.recovering","Labels.database.status.recovering",  "instance-down", 15),
    DATABASE_STATUS_RECOVERY_PENDING(3, "Labels.database.status.recovery.pending", "Labels.database.status.recovery.pending", "instance-down", 16),
    DATABASE_STATUS_SUSPECT(4, "Labels.database.status.suspect", "Labels.database.status.suspect", "instance-down", 2),
    DATABASE_STATUS_EMERGENCY(5,"Labels.database.status.emergency","Labels.database.status.emergency",  "instance-down", 1),
    DATABASE_STATUS_OFFLINE(6, "Labels.database.status.offline","Labels.database.status.offline",  "instance-down", 11),
    DATABASE_STATUS_COPYING(7, "Labels.database.status.copying", "Labels.database.status.copying", "instance-down", 13),
    DATABASE_STATUS_DELETED(99, "Labels.database.status.deleted", "Labels.database.status.deleted", "instance-error", 12),
    DATABASE_STATUS_INSTANCE_DOWN(100, "Labels.database.status.instance.down", "Labels.database.status.instance.down", "instance-error", 3),
    ERROR(1000, "Labels.error", "Labels.error", "instance-error", 0),
    UNKNOWN(1001, "Labels.n-a", "Labels.Unknown", "instance-up", 40),
    DISABLED(1002, "Labels.disabled", "Labels.disabled", "instance-disabled", 30);

    private int code;
    private String state;
    private String i18Nkey;
    private String iconURL;
    /**
     * setSortValue can change this, and each enum constant is a single shared instance, so a
     * change is seen by every user of that constant.
     */
    private Integer sortValue;

    DatabaseStatus(int code, String state, String i18NKey, String iconURL, Integer sortValue) {
        this.code = code;
        this.state = state;
        this.i18Nkey = i18NKey;
        this.iconURL = iconURL;
        this.sortValue = sortValue;
    }

	public int getCode() {
		return code;
	}

	public String getState() {
		return state;
	}

	public String getI18Nkey() {
		return i18Nkey;
	}

	public String getIconURL() {
		return iconURL;
	}	
	
	public Integer getSortValue() {
		return sortValue;
	}

	public void setSortValue(Integer sortValue) {
		this.sortValue = sortValue;
	}
	
    /**
     * Looks the code up with a linear scan of values(). For example, (true, 4) gives
     * DATABASE_STATUS_SUSPECT, (true, 42) and (true, null) give UNKNOWN, and (false, any code)
     * gives DISABLED.
     */
    public static DatabaseStatus getDatabaseStatus(boolean isEnabled, Integer instanceState) {
    	DatabaseStatus status = UNKNOWN;
        if (isEnabled) {
        	// This check is needed because the comparison below unboxes instanceState, and
        	// unboxing null throws NullPointerException.
        	if (instanceState != null) {
	            for (DatabaseStatus is : DatabaseStatus.values()) {
	                if (is.getCode() == instanceState) {
	                    status = is;
	                    break;
	                }
	            }
        	}
        }
        else {
        	status = DISABLED;
        }
        return status;
    }
}
