/*
 * A checked exception. The string passed as msgKey becomes the exception message unchanged.
 */
package com.ixleria.cwf.model;

public class InstanceAlreadyExistsException extends Exception {

	private static final long serialVersionUID = 1L;

	public InstanceAlreadyExistsException(){
		super();
	}
	
	public InstanceAlreadyExistsException(String msgKey){
		super(msgKey);
	}
			

}
