/*
 * Numbers the two roles 1 and 2, and turns a number back into its role through a map that is
 * filled once when the enum loads.
 */
package com.ixleria.core.user;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.HashMap;

@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum RoleType {

	COREADMIN(1), GUEST(2);

	private int value = -1;
	private static HashMap<Integer, RoleType> reverseLookUpMap = new HashMap<Integer, RoleType>();

    static {
            for (RoleType role : RoleType.values()) {
            	reverseLookUpMap.put( role.getValue(), role);
            }
    }

    RoleType(int value) {
            this.value = value;
    }

    public int getValue() {
            return value;
    }

    /**
     * get(1) is COREADMIN, while 0 or 3 give null.
     */
    public static RoleType get(int value) {
        return reverseLookUpMap.get(value);
    }
}
