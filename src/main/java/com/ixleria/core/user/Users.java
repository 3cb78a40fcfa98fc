/*
 * A list of User that adds nothing to ArrayList. Its constructors take nothing, an initial
 * capacity (not a count of elements), or a collection to copy.
 */
package com.ixleria.core.user;

import java.util.ArrayList;
import java.util.Collection;

public class Users extends ArrayList<User> {

	private static final long serialVersionUID = 1191525677657262435L;

	public Users(int size) {
		super(size);
	}

	public Users() {
		super();
	}

	public Users(Collection<? extends User> list) {
		super(list);
	}

}
