/*
 * Logs each intercepted call at debug level, returning the value unchanged: the method name and
 * arguments before proceed(), then either the returned value or a null notice.
 */
package com.ixleria.common.rest;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.apache.log4j.Logger;

public class CustomAdvice implements MethodInterceptor {
	private static final Logger log = Logger.getLogger(CustomAdvice.class);
	public Object invoke(MethodInvocation mi) throws Throwable {
		log.debug("Invoking method : " + mi.getMethod().getName() + ". Arguements passed : " + mi.getArguments().toString());
		// An exception thrown by the call propagates from here, so no result line is logged for
		// it.
		Object val = mi.proceed();
		
		if(val == null)
		{
			log.debug("Null was returned from  method : ");
		}
		else {
			log.debug("Response returned from  method : " + val.toString());
		}
		return val;
	}
}
