/*
 * Pointcut that accepts every method invocation, checked at call time with the runtime arguments,
 * so any advice bound to it runs on all calls it sees.
 */
package com.ixleria.common.rest;

import java.lang.reflect.Method;

import org.springframework.aop.support.DynamicMethodMatcherPointcut;

public class CustomPointcut extends DynamicMethodMatcherPointcut {

	/* (non-Javadoc)
	 * @see org.springframework.aop.MethodMatcher#matches(java.lang.reflect.Method, java.lang.Class, java.lang.Object[])
	 */
	public boolean matches(Method method, @SuppressWarnings("rawtypes") Class targetClass, Object[] args) {
		// matches every method invocation
		return true;
	}

}
