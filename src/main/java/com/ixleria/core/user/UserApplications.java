/*
 * A list of UserApplication under its own name; Jackson writes it as a JSON array.
 */
package com.ixleria.core.user;

import java.util.ArrayList;

public class UserApplications extends ArrayList<UserApplication> {

	private static final long serialVersionUID = 1L;

}
