/*
 * Holds a shared fixed-size thread pool in a static field. The web app's init hook creates the
 * pool, and its cleanup hook shuts it down.
 */
package com.ixleria.common;

import com.ixleria.server.web.WebConstants;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.log4j.Logger;
import org.zkoss.zk.ui.WebApp;
import org.zkoss.zk.ui.util.WebAppCleanup;
import org.zkoss.zk.ui.util.WebAppInit;

/**
 * Initializes and shuts down the executor service for the using web-app.
 *
 */
public class IxleriaExecutorHolder implements WebAppInit, WebAppCleanup {

    /**
     * The field is volatile so that callers of getExecutor see the pool assigned in init. It stays
     * null until init runs.
     */
    private static volatile ExecutorService executor;
    @SuppressWarnings("unused")
    private Logger logger = Logger.getLogger(IxleriaExecutorHolder.class);

    public static ExecutorService getExecutor() {
        return executor;
    }
    
    public void init(WebApp webApp) throws Exception {
        executor = Executors.newFixedThreadPool(WebConstants.BACKGORUND_THREAD_POOL_SIZE);
    }
    
    public void cleanup(WebApp webApp) throws Exception {
        // shutdown lets tasks already submitted finish, but the pool accepts no new ones.
        executor.shutdown();
    }
}
