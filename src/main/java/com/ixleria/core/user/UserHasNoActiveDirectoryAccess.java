/*
 * Checked exception carrying only a message; callers must catch or declare it.
 */
package com.ixleria.core.user;

public class UserHasNoActiveDirectoryAccess extends Exception {

	private static final long serialVersionUID = 1L;

	public UserHasNoActiveDirectoryAccess(String message) {
		super(message);
	}

}
