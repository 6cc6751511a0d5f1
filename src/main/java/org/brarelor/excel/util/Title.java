/*
 * Holds the header strings that writeExcel writes into row 0, one column per entry in vector
 * order.
 */
package org.brarelor.excel.util;

import java.util.Vector;

/**
 * <p>标题实体</p>
 * 
 *
 */
public class Title {

	private Vector<String> columNames;
	
	public Title(){
		
		columNames = new Vector<String>();
	}
	
	/**
	 * Called with no arguments, it gives no header cells.
	 */
	public Title(String ...columName){
		
		columNames = new Vector<String>();
		
		for(int i = 0; i < columName.length; i++){
			
			columNames.add(columName[i]);
		}
	}
	
	public Vector<String> getColumNames() {
		return columNames;
	}

	public void setColumNames(Vector<String> columNames) {
		this.columNames = columNames;
	}
}
