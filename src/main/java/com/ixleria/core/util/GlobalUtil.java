/*
 * Static helpers used across the code: a configuration directory path, small file operations, a
 * logged sleep, a date-to-text encoder, a Basic auth header builder and a Spring AOP proxy
 * factory. configDir is public static state. It is set when the class loads and set again by
 * setConfigDir.
 */
package com.ixleria.core.util;

import com.ixleria.common.rest.CustomAdvice;
import com.ixleria.common.rest.CustomPointcut;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Date;

import javax.xml.bind.DatatypeConverter;

import org.apache.commons.io.FileUtils;
import org.apache.http.auth.Credentials;
import org.apache.log4j.Logger;
import org.springframework.aop.Advisor;
import org.springframework.aop.framework.ProxyFactoryBean;
import org.springframework.aop.support.DefaultPointcutAdvisor;

public abstract class GlobalUtil {
	private static final Logger logger = Logger.getLogger(GlobalUtil.class);
	/**
	 * Public and mutable, and callers read it directly, so a later setConfigDir call changes the
	 * path every caller sees.
	 */
	public static String configDir;

	static {
		configDir = System.getProperty("config.dir");
		if (configDir == null) {
			configDir = "conf";
		}
	}

	/**
	 * Re-reads config.dir, falling back to conf relative to the working directory. configDir is
	 * replaced with the canonical path only when that path exists; when the method returns false,
	 * configDir keeps the unresolved string.
	 */
	public static boolean setConfigDir() {
		boolean result = false;
		configDir = System.getProperty("config.dir");
		if (configDir == null) {
			configDir = "conf";
		}

		File configurationDir = new File(configDir);

		if (configurationDir.exists()) {
			try {
				configDir = configurationDir.getCanonicalPath();
				result = true;
			} catch (IOException e) {
				result = false;
			}
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * True only for a path that exists and is not a directory.
	 */
	public static boolean checkIfFileExist(String path) {
		boolean exist = false;

		File f = new File(path);
		if (f.exists()) {
			if (!f.isDirectory())
				exist = true;
		}
		return exist;
	}

	public static void copyFileToDirectory(String srcFilePath,
			String destDirPath) throws IOException {
		File srcFile = new File(srcFilePath);
		File destDir = new File(destDirPath);

		FileUtils.copyFileToDirectory(srcFile, destDir);

	}

	/**
	 * Removes the directory's contents and keeps the directory itself; failures propagate as
	 * exceptions.
	 */
	public static void deleteFilesFromDirectory(String dirPath)
			throws IOException {
		File dirFile = new File(dirPath);
		FileUtils.cleanDirectory(dirFile);
	}

	/**
	 * Restoring the interrupt flag lets callers higher up still see the interruption after this
	 * method returns early.
	 */
	public static void wait(Integer timeInMS){
		try {
			logger.info("Waitting for "+timeInMS+" ms");
			Thread.sleep(timeInMS);
		} catch (InterruptedException e) {
			logger.error("Thread Interrupted while waiting");
			Thread.currentThread().interrupt();
		}
	}
	
    /**
     * Builds the quoted \/Date(millis)\/ JSON form, with the slashes escaped. Epoch 1000 gives
     * "\/Date(1000)\/" including the double quotes.
     */
    public static String serializeDateAsString(Date date) {
        StringBuffer sb = new StringBuffer();
        sb.append("\"\\/Date(");
        sb.append(date.getTime());
        sb.append(")\\/\"");
        return sb.toString();
    }
    
    /**
     * Joins the name and password with a colon, encodes the result as UTF-8 and then Base64, and
     * prefixes Basic. Name a and password b give Basic YTpi.
     */
    public static String CredentialsToAuthHeader(Credentials creds) throws UnsupportedEncodingException{
		return "Basic " + DatatypeConverter.printBase64Binary( 
			    (creds.getUserPrincipal().getName()+":"+creds.getPassword().toString()).getBytes("UTF-8") );
    }
    
    /**
     * Wraps obj so that calls matched by CustomPointcut run through CustomAdvice. Each call
     * creates a new pointcut, advice and factory, and the caller casts the returned Object to the
     * type it needs.
     */
    public static Object generateProxyObject(Object obj){
		CustomPointcut pointcut = new CustomPointcut();
		

		//Custom Advice
		CustomAdvice advice = new CustomAdvice(); 

		//Advisor
		Advisor advisor = new DefaultPointcutAdvisor(pointcut, advice);    

		//Proxy Factory Bean
		ProxyFactoryBean pf = new ProxyFactoryBean();
		pf.addAdvisor(advisor);
		pf.setTarget(obj);

		//Create proxy of the target object
		return pf.getObject();
    }
}
