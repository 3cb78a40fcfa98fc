/*
 * Maps the two database kinds to fixed integer codes, 1 and 2, and back; a static map filled once
 * at class load answers get, which returns null for any other code.
 */
package com.ixleria.core.tags;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.HashMap;

/**
 * With the OBJECT shape, Jackson writes each constant as an object of its getter properties, such
 * as {"value":1}, rather than as its name.
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum DatabaseIdentifier {
	MANAGED(1),
	UNMANAGED(2);

	private int value = -1;
	private static HashMap<Integer, DatabaseIdentifier> reverseLookUpMap = new HashMap<Integer, DatabaseIdentifier>();

    static {
            for (DatabaseIdentifier val : DatabaseIdentifier.values()) {
            	reverseLookUpMap.put( val.getValue(), val);
            }
    }

	DatabaseIdentifier(int value) {
		this.value = value;
	}

    public int getValue() {
            return value;
    }
    
    public static DatabaseIdentifier get(int value) {
        return reverseLookUpMap.get(value);
    }
}
