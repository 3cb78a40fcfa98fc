/*
 * Maps each kind of user to a one-letter role code and back, and maps each code to a display
 * label. Each constant carries its code. The static block fills three lookup maps after the
 * constants exist, and the static finders read those maps. Every finder returns null for a key
 * that is not present.
 */
package com.ixleria.core.user;

import java.util.HashMap;
import java.util.Map;

public enum UserType {
	USER("U"), MACHINE("M"), SUPERMAN("S"), MONITORINGUSER("N"), GROUP(
			"G"),MONITORINGGROUP("M");

	private static Map<String, UserType> ROLE_MAP = new HashMap<String, UserType>();
	private static Map<String, UserType> STRING_MAP = new HashMap<String, UserType>();
	private static Map<String, String> USERTYPE_MAP = new HashMap<String, String>();
	private String springRole = null;
	

	UserType(String springRole) {
		this.springRole = springRole;
	}

	public String getSpringRole() {
		return springRole;
	}

	/**
	 * Finds the spring usertype from the springrole
	 */
	public static UserType fromSpringRole(String springRole) {
		// Looks up a constant by its code, so "G" gives GROUP.
		return ROLE_MAP.get(springRole);
	}

	/**
	 * Finds the spring usertype as string from the springrole
	 */
	public static String fromSpringRoleUser(String springRole) {
		// Looks up a label by its code, so "N" gives "MONITORING USER", which contains a space and
		// is not the constant name.
		return USERTYPE_MAP.get(springRole);
	}
	
	/**
	 * Finds the usertype from its name
	 */
	public static UserType fromString(String string) {
		// Matches the constant name exactly, because toString is not overridden. "MONITORINGUSER"
		// finds MONITORINGUSER, while "MONITORING USER" or lower case gives null instead of the
		// exception Enum.valueOf would throw.
		return STRING_MAP.get(string);
	}
	

	static {

		// fill roles
		ROLE_MAP.put("U",USER);
		ROLE_MAP.put("N", MONITORINGUSER);
		ROLE_MAP.put("G", GROUP);
		ROLE_MAP.put("M", MACHINE);
		ROLE_MAP.put("S", SUPERMAN);
		ROLE_MAP.put("M",MONITORINGGROUP);
		
		USERTYPE_MAP.put("U","USER");
		USERTYPE_MAP.put("N", "MONITORING USER");
		USERTYPE_MAP.put("G", "GROUP");
		USERTYPE_MAP.put("M", "MACHINE");
		USERTYPE_MAP.put("S", "SUPERMAN");
		USERTYPE_MAP.put("M", "MONITORING GROUP");
		
		STRING_MAP.put(USER.toString(), USER);
		STRING_MAP.put(MONITORINGUSER.toString(), MONITORINGUSER);
		STRING_MAP.put(GROUP.toString(), GROUP);
		STRING_MAP.put(MACHINE.toString(), MACHINE);
		STRING_MAP.put(SUPERMAN.toString(), SUPERMAN);
		STRING_MAP.put(MONITORINGGROUP.toString(), MONITORINGGROUP);

	}
}
