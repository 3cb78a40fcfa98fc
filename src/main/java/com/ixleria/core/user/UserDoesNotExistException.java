/*
 * Checked exception carrying only a message; callers must catch or declare it.
 */
package com.ixleria.core.user;

public class UserDoesNotExistException extends Exception {

	private static final long serialVersionUID = 1L;

	public UserDoesNotExistException(String message) {
		super(message);
	}

}
