package com.ixleria.common;

import com.ixleria.GlobalConstants;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Messages of the default bundle and stack traces as text, without a REST call.
 */
public class Utility {

	/**
	 * @return the text of the key in the default message bundle formatted with the arguments, or the key itself
	 *         where the bundle has no such key
	 */
	public static String getMessage(String key, Object... args) {
		try {
			String text = ResourceBundle.getBundle(GlobalConstants.DEFAULT_MESSAGE_BUNDLE).getString(key);
			return MessageFormat.format(text, args);
		} catch (MissingResourceException x) {
			return key;
		}
	}

	public static String getStackTrace(Throwable t) {
		StringWriter writer = new StringWriter();
		t.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}
}
