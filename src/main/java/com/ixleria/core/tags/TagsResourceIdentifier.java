/*
 * Maps the two resource kinds, instances and databases, to codes 1 and 2; a static block fills a
 * reverse map once at class load, and get returns null for any unlisted code.
 */
package com.ixleria.core.tags;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.HashMap;

/**
 * The OBJECT shape makes Jackson write each constant as {"value":n} instead of its name.
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum TagsResourceIdentifier {
	
	INSTANCES(1), DATABASES(2);
	
	private int value = -1;
	private static HashMap<Integer, TagsResourceIdentifier> reverseLookUpMap = new HashMap<Integer, TagsResourceIdentifier>();

    static {
            for (TagsResourceIdentifier metric : TagsResourceIdentifier.values()) {
            	reverseLookUpMap.put( metric.getValue(), metric);
            }
    }

    TagsResourceIdentifier(int value) {
            this.value = value;
    }

    public int getValue() {
            return value;
    }
    
    public static TagsResourceIdentifier get(int value) {
        return reverseLookUpMap.get(value);
    }
}
