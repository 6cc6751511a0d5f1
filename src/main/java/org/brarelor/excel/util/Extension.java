package org.brarelor.excel.util;

/**
 * <p>格式化文件</p>
 * 
 *
 */
public interface Extension {

	// write xls file
	String EXCEL = ".xls";
	
	// write html file
    String HTML = ".html";
}
