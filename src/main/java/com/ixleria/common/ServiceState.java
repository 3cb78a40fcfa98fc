/*
 * Lists service states with numeric codes and label keys, and resolves a code to its constant by a
 * linear scan over values(). The codes are not contiguous (0, 3 to 9, 201 and 202), so a code such
 * as 1 or 200 resolves to UNKNOWN.
 */
package com.ixleria.common;

public enum ServiceState {
    UNKNOWN(0, "Labels.service-state-unknown"),
    REPOSITORY_CREATING(3, "Labels.service-state-repository-creating"),
    REPOSITORY_UPGRADING(4, "Labels.service-state-repository-upgrading"),
    REPOSITORY_ACCESS_ERROR(5, "Labels.service-state-repository-access-error"),
    REPOSITORY_CREATE_ERROR(6, "Labels.service-state-repository-create-error"),
    REPOSITORY_UPGRADE_ERROR(7, "Labels.service-state-repository-upgrade-error"),
	BETA_REPOSITORY_FOUND(8, "Labels.beta-repository-not-supported"),    
	GENERAL_ERROR(9, "Labels.service-state-general-error"),
    CORE_SERVICES_ERROR(201, "Labels.service-state-core-services-error"),
    SCHEDULER_ERROR(202, "Labels.service-state-scheduler-error");

    private int code;
    private String i18Nkey;

    public int getCode() {
        return code;
    }

    public String getI18Nkey() {
        return i18Nkey;
    }

    private ServiceState(int code, String stateKey) {
        this.code = code;
        this.i18Nkey = stateKey;
    }

    /**
     * Code 0 matches UNKNOWN directly, so UNKNOWN is returned both for 0 and for any code that has
     * no constant.
     */
    public static ServiceState getServiceState(int code) {
        for (ServiceState state : ServiceState.values()) {
            if (state.getCode() == code) {
                return state;
            }
        }
        return ServiceState.UNKNOWN;
    }
}
