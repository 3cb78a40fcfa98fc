/*
 * Numbers the four instance states 0 to 3, and turns a number back into its state through a map
 * that is built once when the enum loads.
 */
package com.ixleria.core.instances;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.HashMap;

@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum InstanceStatusIdentifier {

	UNKNOWN(0), UP(1), DOWN(2), DISABLED(3);

	private int value = -1;
	private static HashMap<Integer, InstanceStatusIdentifier> reverseLookUpMap = new HashMap<Integer, InstanceStatusIdentifier>();

    static {
            // The map is filled here and not in the constructor, because the constants are built
            // before this static field is set.
            for (InstanceStatusIdentifier status : InstanceStatusIdentifier.values()) {
            	reverseLookUpMap.put( status.getValue(), status);
            }
    }

    InstanceStatusIdentifier(int value) {
            this.value = value;
    }

    public int getValue() {
            return value;
    }

    /**
     * A number with no state gives null, so get(2) is DOWN and get(7) is null.
     */
    public static InstanceStatusIdentifier get(int value) {
        return reverseLookUpMap.get(value);
    }
}
