/*
 * An ArrayList of Integer under its own type name; each constructor passes its argument straight
 * to the matching ArrayList constructor.
 */
package com.ixleria.core.tags;

import java.util.ArrayList;
import java.util.Collection;

public class IntList extends ArrayList<Integer> {
	private static final long serialVersionUID = 1L;

	public IntList() {
		super();
	}

	public IntList(int size) {
		super(size);
	}

	public IntList(Collection<? extends Integer> list) {
		super(list);
	}
}
