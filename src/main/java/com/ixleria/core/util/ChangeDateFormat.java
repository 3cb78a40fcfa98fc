/*
 * Formats a Date for display after shifting it by an offset stored in the current ZK session.
 */
package com.ixleria.core.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.zkoss.zk.ui.Sessions;

public class ChangeDateFormat {
	
	/**
	 * Return String representation of the Date 
	 */
	public static String getSimpleDateString(Date date){
		
	
		// The offset is added to epoch milliseconds, so it is in milliseconds; 3600000 moves the
		// shown time one hour later. The pattern then prints it in the JVM default zone on a
		// 12-hour clock with AM/PM.
		Date registereddate = new Date(date.getTime()+getClientTimeZone());
		DateFormat formatter = new SimpleDateFormat("MMM dd, yyyy hh:mm a");
		String formattedDate = formatter.format(registereddate);
		
		return formattedDate;
	}

	public static Integer getClientTimeZone() {
		Integer offset = (Integer)Sessions.getCurrent().getAttribute("ixleria-web-console-tz-offset");
		return offset;
	}
}
