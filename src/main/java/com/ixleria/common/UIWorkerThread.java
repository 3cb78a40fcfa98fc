/*
 * A Thread subclass that records the Spring Security context current on the thread that constructs
 * it. Code on the new thread can then fetch that context and install it; run is not overridden, so
 * nothing installs it automatically.
 */
package com.ixleria.common;

import org.springframework.security.context.SecurityContext;
import org.springframework.security.context.SecurityContextHolder;

/**
 * Thread that captures the security context of the thread creating it, so that the
 * worker can obtain it through {@link UIWorkerThread#getSecurityContext()} and set it.
 */
public class UIWorkerThread extends Thread {
    
    private SecurityContext context;
    
    {
        context = SecurityContextHolder.getContext();
    }
    public UIWorkerThread() {
        super();
    }

    public UIWorkerThread(Runnable target) {
        super(target);
    }

    public UIWorkerThread(String name) {
        super(name);
    }
    
    public UIWorkerThread(ThreadGroup group,Runnable target) {
        super(group,target);
    }
    
    public UIWorkerThread(ThreadGroup group,String name) {
        super(group,name);
    }
    
    public UIWorkerThread(Runnable target,String name) {
        super(target,name);
    }

    public UIWorkerThread(ThreadGroup group,Runnable target,String name) {
        super(group,target,name);
    }
    
    public UIWorkerThread(ThreadGroup group,Runnable target,String name,long stackSize) {
        super(group,target,name,stackSize);
    }

    public SecurityContext getSecurityContext()
    {
        return this.context;
    }

    public void setSecurityContext(SecurityContext securityContext)
    {
        this.context = securityContext;
    }

}
