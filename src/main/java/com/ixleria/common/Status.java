/*
 * Common accessors for a status value: its code, state and label keys, icon name and sort rank.
 */
package com.ixleria.common;

public interface Status {
	
	public int getCode();
	
	public String getState();
	
    public String getI18Nkey();

    public String getIconURL();
    
    public Integer getSortValue();
    
}
