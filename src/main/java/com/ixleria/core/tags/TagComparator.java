/*
 * Supplies shared comparators: two for raw tag-name strings, ascending and descending, and two for
 * WeightedTag, one ordering by weight and then name, the other by name alone; every name
 * comparison ignores case.
 */
package com.ixleria.core.tags;

import java.util.Comparator;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.CompareToBuilder;

public class TagComparator {

	public static final Comparator<String> TAG_NAME_COMPARATOR_ASC =  new Comparator<String>() {
		public int compare(String tn1, String tn2) {
			return compareName(tn1, tn2, true);
		}
	};

	public static final Comparator<String> TAG_NAME_COMPARATOR_DESC =  new Comparator<String>() {
		public int compare(String tn1, String tn2) {
			return compareName(tn1, tn2, false);
		}
	};
	
	/**
	 * A null sorts before any non-null name, and two nulls are equal; compareName(null, "a", true)
	 * gives -1. Negating the result for descending also moves nulls to the end.
	 */
	private static int compareName(String tn1, String tn2, boolean asc) {
		int ret = 0;
		if (tn1 != null && tn2 != null) {
			ret = tn1.compareToIgnoreCase(tn2);
		} else if (tn1 != tn2) {
			ret = tn1 == null ? -1 : 1;
		}
		return ret * (asc ? 1 : -1);
	}
	
	public static final Comparator<WeightedTag> WEIGHTED_TAG_BY_WEIGHT_COMPARATOR =  new Comparator<WeightedTag>() {
		public int compare(WeightedTag o1, WeightedTag o2) {
			// The weights are passed in swapped order so that the higher weight sorts first;
			// CompareToBuilder puts a null lowercase name before any other.
			return new CompareToBuilder()
				.append(o2.getWeight(), o1.getWeight())
				//in case of equal weight, compare by tag name
				.append(StringUtils.lowerCase(o1.getName()), StringUtils.lowerCase(o2.getName()))
				.toComparison();
		}
	};
	
	public static final Comparator<WeightedTag> WEIGHTED_TAG_BY_NAME_COMPARATOR =  new Comparator<WeightedTag>() {
		public int compare(WeightedTag o1, WeightedTag o2) {
			return new CompareToBuilder()
				.append(StringUtils.lowerCase(o1.getName()), StringUtils.lowerCase(o2.getName()))
				.toComparison();
		}
	};
}
