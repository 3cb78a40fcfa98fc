/*
 * Logs the milliseconds between enter and exit under a given name. exit depends on an earlier
 * enter to set startTime, and each enter restarts the timing.
 */
package com.ixleria.core.util;

import java.util.Date;

import org.apache.log4j.Logger;

public class TimeLogger {
	private static final Logger logger = Logger.getLogger(TimeLogger.class);
	private Date startTime;
	private String timerName;
	
	public TimeLogger(String timerName){
		this.timerName = timerName;
	}
	public void enter(){
		startTime = new Date();
		logger.info("Started: "+timerName);
	}
	public void exit(){
		Date stopTime = new Date();
		logger.info("Exiting "+timerName+". Total time taken by execution "+(stopTime.getTime() - startTime.getTime())+" ms.");
	}
}
