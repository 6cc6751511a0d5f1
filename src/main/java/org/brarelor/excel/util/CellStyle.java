/*
 * Carries the options ExcelUtil applies to a sheet: a row height and a column width for every used
 * row and column, a cell format for every written label, and one rectangular range to merge.
 * ExcelUtil skips each field that is left null, so each constructor fills only the subset a caller
 * needs.
 */
package org.brarelor.excel.util;

import jxl.write.WritableCellFormat;

/**
 * <p>excel单元格样式</P>
 * 
 *
 */
public final class CellStyle {
	
	private Integer height;
	
	private Integer width;
	
	/**
	 * The four range bounds work together: autoMergeCells merges only when beginColumn, beginRow,
	 * endColumn and endRow are all non-null, and jxl reads them as zero-based column and row
	 * indexes.
	 */
	private Integer beginColumn;

	private Integer beginRow;

	private Integer endColumn;
	
	private Integer endRow;

	/**
	 * When this is null, writeCol creates labels with no format.
	 */
	private WritableCellFormat cellformat;
	
	public CellStyle(Integer height,Integer width){
		
		this.height = height;
		
		this.width = width;
		
	}
	
	public CellStyle(Integer height,Integer width,WritableCellFormat cellFormat){
		
		this.height = height;
		
		this.width = width;

		this.cellformat = cellFormat;
	}
	
	public CellStyle(Integer height,Integer width,Integer beginColumn,
			Integer beginRow,Integer endColumn,Integer endRow,WritableCellFormat cellFormat){
		
		this.height = height;
		
		this.width = width;
		
		this.beginColumn = beginColumn;

		this.beginRow = beginRow;
		
		this.endColumn = endColumn;

		this.endRow = endRow;
		
		this.cellformat = cellFormat;
	}
	
	/**
	 * Sets only the merge range, so height, width and format stay null and no sizing or formatting
	 * is applied.
	 */
	public CellStyle(Integer beginColumn, Integer beginRow, Integer endColumn,
			Integer endRow) {
		
		super();
		
		this.beginColumn = beginColumn;
		
		this.beginRow = beginRow;
		
		this.endColumn = endColumn;
		
		this.endRow = endRow;
	}
	
	public CellStyle() {}
	
	public WritableCellFormat getCellformat() {
		return cellformat;
	}
	
	public void setCellformat(WritableCellFormat cellformat) {
		this.cellformat = cellformat;
	}

	public Integer getHeight() {
		return height;
	}

	public void setHeight(Integer height) {
		this.height = height;
	}

	public Integer getWidth() {
		return width;
	}
	
	public void setWidth(Integer width) {
		this.width = width;
	}

	public Integer getBeginColumn() {
		return beginColumn;
	}

	public void setBeginColumn(Integer beginColumn) {
		this.beginColumn = beginColumn;
	}

	public Integer getBeginRow() {
		return beginRow;
	}

	public void setBeginRow(Integer beginRow) {
		this.beginRow = beginRow;
	}

	public Integer getEndColumn() {
		return endColumn;
	}

	public void setEndColumn(Integer endColumn) {
		this.endColumn = endColumn;
	}

	public Integer getEndRow() {
		return endRow;
	}

	public void setEndRow(Integer endRow) {
		this.endRow = endRow;
	}
}
