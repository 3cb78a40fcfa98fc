/*
 * Resolves localized message text by searching an ordered list of resource bundles that is built
 * once per locale and cached in a shared static map. The list holds the base "messages" bundle
 * first, then one bundle per installed product fetched over REST. A lookup walks the list until a
 * bundle holds the key, then applies MessageFormat when arguments are given; a miss yields a
 * visible marker string instead of null. invalidateCache empties the map so the next lookup
 * rebuilds every list.
 */
package com.ixleria.i18n;

import com.ixleria.GlobalConstants;
import com.ixleria.common.rest.CoreRestClient;
import com.ixleria.common.rest.RestException;
import com.ixleria.cwf.model.Product;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

public abstract class I18NUtil {
    private static final String MISSING_RESOURCE_FORMAT =
        "!!! missing resource message key=[%s] args=%s";
    private static final Logger logger = Logger.getLogger(I18NUtil.class);
    /**
     * Keyed by locale; each value keeps bundle search order, so earlier bundles take precedence
     * for duplicate keys.
     */
    private static ConcurrentHashMap<Locale, List<ResourceBundle>> _resourceBundles = new ConcurrentHashMap<Locale, List<ResourceBundle>>();
    
    public static String getLocalizedMessage(String msgKey, Object... varargs) {
        return getLocalizedMessage(Locale.ENGLISH, msgKey, varargs);
    }

    public static String getLocalizedMessage(
            Locale locale, String msgKey, Object... varargs) {
        String msg = getMessage(msgKey, locale, varargs);
        if (msg == null) {
            msg = String.format(
                    MISSING_RESOURCE_FORMAT, msgKey, Arrays.asList(varargs));
        } else {
            // Without arguments the raw text is returned unformatted, so quotes and braces stay
            // literal; with arguments, "Hi {0}" and "Bob" give "Hi Bob".
            if (varargs.length > 0) {
                MessageFormat msgFormat = new MessageFormat(msg, locale);
                msg = msgFormat.format(varargs);
            }
        }
        return msg;
    }

    private static String getMsgFromBundle(
            String msgKey, ResourceBundle bundle, Object... varargs) {
        try {

            // A null key or bundle and an absent key both yield null, letting the caller move on
            // to the next bundle.
            if (msgKey == null || bundle == null) {
                return null;
            }

            Object obj = bundle.getObject(msgKey);
            return obj.toString();
        } catch (MissingResourceException ex) {
            /* ignore */
            return null;
        }
    }

    private static ResourceBundle getResourceBundle(String bundleName, Locale locale, ClassLoader loader) {
        
        if (bundleName == null) {
            bundleName = "messages";
        }
        // Any load failure is logged and reported as null, so callers skip that bundle rather than
        // failing.
        try {
            ResourceBundle bundle = ResourceBundle.getBundle(
                    bundleName, locale, loader);
            return bundle;
        }
        catch (Exception e) {
            logger.error("Error in loading bundle", e);
        }
        return null;
        
    }
    
    private static ResourceBundle getResourceBundle(String bundleName, Locale locale) {
    	return getResourceBundle(bundleName, locale, ClassLoader.getSystemClassLoader());
    }
    
    private static List<ResourceBundle> loadResourceBundleForLocale(Locale locale) {
    	   List<ResourceBundle> _resourceBundles = new ArrayList<ResourceBundle>();
           // Added before product bundles so the base messages override any product key of the
           // same name.
           ResourceBundle resourceBundle = getResourceBundle("messages", locale, ClassLoader.getSystemClassLoader());
	       if (resourceBundle != null) {
                _resourceBundles.add(resourceBundle);        
           }
	       try {
		       
               // Load product level bundles
               for (Product product : CoreRestClient.getInstance().getProducts()) {
                   // A product with root context "/foo" maps to bundle "web/foo/messages", loaded
                   // through the product class loader.
                   String bundle = "web" + product.getRootContext() + "/" + "messages";
             
                   resourceBundle = getResourceBundle(bundle, locale, GlobalConstants.loader.getClassLoader());
                   if (resourceBundle != null) {
                       _resourceBundles.add(resourceBundle);   
                   }
                   
               }
           }
           catch (RestException e) {
        	   
               // Bundles gathered before the REST failure are kept, so lookups still work with
               // partial coverage.
               logger.info("Failed to get installed products: " + e.getMessage());
           }
	       return _resourceBundles;
    }
    
    private static List<ResourceBundle> getResouceBundlesForLocale(Locale locale) {
     	List<ResourceBundle> _bundles = _resourceBundles.get(locale);
    	
    	// A list with no bundles is also cached, so that locale keeps missing until
    	// invalidateCache runs.
    	if (_bundles == null) {
    		_bundles = loadResourceBundleForLocale(locale);
    		_resourceBundles.put(locale, _bundles);
    	}
    	
    	return _bundles;
    }
    
    
    private static String getMessage(
            String msgKey, Locale locale, Object... varargs) {
        String msg = null;
                
        for (ResourceBundle bundle:getResouceBundlesForLocale(locale)) {
            msg = getMsgFromBundle(msgKey, bundle, varargs);
            if (msg != null) {
                return msg;
             }
         }
        
        if (msg == null) {
            logger.info("Failed to find value for the message key: " + msgKey);
        }
        
        return msg;
    }
    
    
    /**
     * Rebuilding only happens lazily, on the next lookup for each locale.
     */
    public static void invalidateCache() {
    	_resourceBundles.clear();
    }
    
}
