/*
 * Static helpers for ordering values. getComparator wraps a comparator so that a flag picks
 * ascending or descending order. The compareLogic overloads compare one or two pairs of values
 * with CompareToBuilder, and lowercase a pair first when both sides are Strings, so text sorts
 * without regard to case.
 */
package com.ixleria.common;

import java.util.Comparator;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.CompareToBuilder;

public class Comparators {

    /**
     * Descending order swaps the arguments instead of negating the result, so a comparator that
     * returns Integer.MIN_VALUE is still reversed correctly.
     */
    public static <T> Comparator<T> getComparator(final boolean ascending, final Comparator<T> comparator) {
        return new Comparator<T>() {
            public int compare(T o1, T o2) {
                if (ascending) {
                    return comparator.compare(o1, o2);
                } else {
                    return comparator.compare(o2, o1);
                }
            }
        };
    }
    
	@SuppressWarnings("unchecked")
    public static int compareLogic(Object o1, Object o2) {
        // The Strings are lowercased only when both sides are Strings; a String compared with a
        // non-String goes to CompareToBuilder unchanged.
        if (o1 instanceof String && o2 instanceof String) {
            return new CompareToBuilder().append(getLowerCaseString(o1), getLowerCaseString(o2)).toComparison();
        } else {
            return new CompareToBuilder().append(o1, o2).toComparison();
        }
    }

    @SuppressWarnings("unchecked")
    public static int compareLogic(Object primaryO1, Object primaryO2, Object secondaryO1, Object secondaryO2) {
        Object po1 = primaryO1;
        Object po2 = primaryO2;
        Object so1 = secondaryO1;
        Object so2 = secondaryO2;
        
        if (primaryO1 instanceof String && primaryO2 instanceof String) {
            po1 = getLowerCaseString(primaryO1);
            po2 = getLowerCaseString(primaryO2);
        }
        if (secondaryO1 instanceof String && secondaryO2 instanceof String) {
            so1 = getLowerCaseString(secondaryO1);
            so2 = getLowerCaseString(secondaryO2);
        }
        // The secondary pair decides only when the primary pair is equal. For example, primaries
        // "b" and "B" tie after lowercasing, so secondaries "A" and "c" decide, and the result is
        // negative.
        return new CompareToBuilder().append(po1, po2).append(so1, so2).toComparison();
    }


	@SuppressWarnings("unchecked")
	private static String getLowerCaseString(Object o) {
		return StringUtils.lowerCase((String) o);
	} 
}
