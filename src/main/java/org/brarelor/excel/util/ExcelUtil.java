/*
 * Builds and reads legacy .xls spreadsheets through the jxl library. To write, a caller creates a
 * workbook with newInstanceOfWritableWorkbook and a sheet with newInstanceOfSheet, then passes
 * both to writeExcel or writeImg, and each of these writes the workbook and closes it in finally.
 * writeExcel puts the titles in row 0 and the data rows below them, then applies the CellStyle row
 * heights, column widths and optional merge range. To read, readerXLS copies the first sheet into
 * a row-by-column Cell grid, and addExcelToDataBase sends each grid row, keyed by column index, to
 * JDBCUtil.executeUpdate. Most failures are printed rather than thrown.
 */
package org.brarelor.excel.util;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableImage;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

/**
 * <p>导出Excel封装类</p>
 *
 *
 */
@SuppressWarnings({"rawtypes" })
public class ExcelUtil {

	/**
	 * <p>导出excle</p>
	 * @param list		数据源
	 * @param title		标题
	 * @param book		工作簿
	 * @param sheet		工作表
	 * @param cell		单元格式样
	 * @return true when the workbook was written and closed, false after a printed error
	 */
	@SuppressWarnings("unchecked")
	public static boolean writeExcel(List list, Title title,
			WritableWorkbook book, WritableSheet sheet, CellStyle cell) {

		// Stays false unless book.write() completes, and a failing close resets it to false.
		boolean written = false;

		try {
			
			// 获取标题列表
			Vector<String> columnName = title.getColumNames();
			// 写标题
			writeCol(sheet, columnName, 0, cell.getCellformat());
			// 写数据源数值
			for (int i = 0; i < list.size(); i++) {

				// Each list element becomes one row, and an element that is neither a Map nor an
				// Object[] still takes its row index but adds no cells.
				Vector<String> col = new Vector<String>();

				if (list.get(i) instanceof Map) {

					Map<Object, Object> tmap = (Map<Object, Object>) list
							.get(i);

					// Cells follow the map's key iteration order, so a LinkedHashMap keeps
					// insertion order across the columns.
					for (Object obj : tmap.keySet()) {

						col.add(String.valueOf(tmap.get(obj)));
					}

				} else if (list.get(i) instanceof Object[]) {

					Object[] array = (Object[]) list.get(i);

					for (int j = 0; j < array.length; j++) {

						col.add(String.valueOf(array[j]));
					}
				}

				// Data element i lands in sheet row i + 1 because row 0 holds the titles.
				writeCol(sheet, col, i + 1, cell.getCellformat());
			}

			// Sizing and merging come after all cells are added, so getRows and getColumns see the
			// full extent of the sheet.
			setCellHeightAndWidth(sheet, cell);

			autoMergeCells(sheet, cell);

			book.write();

			written = true;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				book.close();
			} catch (Exception e) {
				written = false;

				e.printStackTrace();
			}
		}

		return written;
	}

	// Fills row rowNum from column 0 rightward, and a null format leaves each Label with jxl's
	// default format.
	private static void writeCol(WritableSheet sheet, Vector<String> col,
			int rowNum, WritableCellFormat cellFormat)
			throws RowsExceededException, WriteException {

		for (int i = 0; i < col.size(); i++) {

			Label label = null;

			if (cellFormat != null) {

				label = new Label(i, rowNum, col.get(i), cellFormat);

			} else {

				label = new Label(i, rowNum, col.get(i));
			}

			sheet.addCell(label);
		}
	}

	/**
	 * <p>设置单元格高度和宽度</p>
	 * @param sheet	工作表对象
	 * @param cell	
	 */
	public static void setCellHeightAndWidth(WritableSheet sheet, CellStyle cell) {

		// 获取sheet表行数
		int rows = sheet.getRows();
		// 获取sheet表列数
		int columns = sheet.getColumns();

		// 调整表格高度
		for (int i = 0; i < rows; i++) {

			try {
				// A null height leaves every row at its default height.
				if (cell.getHeight() != null) {

					sheet.setRowView(i, cell.getHeight());
				}
			} catch (RowsExceededException e) {
				e.printStackTrace();
			}
		}

		// 调整表格宽度
		for (int i = 0; i < columns; i++) {

			try {
				if (cell.getWidth() != null) {
					sheet.setColumnView(i, cell.getWidth());
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * <p>自动合并单元格</p>
	 * @param sheet
	 * @param cell
	 * 
	 */
	public static void autoMergeCells(WritableSheet sheet, CellStyle cell) {

		try {

			// The merge runs only when all four bounds are set, for example begin (column 0, row
			// 0) to end (column 3, row 0) merges A1:D1.
			if (cell.getBeginColumn() != null && cell.getBeginRow() != null
					&& cell.getEndColumn() != null && cell.getEndRow() != null) {
				sheet.mergeCells(cell.getBeginColumn(), cell.getBeginRow(),
						cell.getEndColumn(), cell.getEndRow());
			}
		} catch (RowsExceededException e) {
			e.printStackTrace();
		} catch (WriteException e) {
			e.printStackTrace();
		}
	}
	
	public static Cell[][] readerXLS(String filePath){
		
		Workbook book = null;
		
		try {
			
			// 创建只读工作簿对象
			book = Workbook.getWorkbook(new File(filePath));
			
			// 获取sheet[0]工作簿对象
			Sheet sheet = book.getSheet(0);
			
			// 获取行数
			int rows = sheet.getRows();
			
			// 获取列数
			int columns = sheet.getColumns();
			
			// The grid is indexed [row][column], while getCell takes the column first, hence
			// getCell(j, i).
			Cell[][] cell = new Cell[rows][columns];
			
			for(int i = 0; i < rows; i++){
				
				for(int j = 0; j < columns; j++){
					
					cell[i][j] = sheet.getCell(j, i);
				}
			}
			
			return cell;
			
		} catch (BiffException e) {

			e.printStackTrace();
		} catch (IndexOutOfBoundsException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		} finally {
			
			if (book != null) {
				book.close();
			}
		}
		
		// Reached only after an exception has been printed, so callers must handle null.
		return null;
	}
	
	public static Integer addExcelToDataBase(Cell[][] cells, String sql,
			Map<Object, Object> map) {

		int row = 0;

		// One map is shared by all rows, so an index whose cell is null keeps the value from an
		// earlier row.
		for (int i = 0; i < cells.length; i++) {

			for (int j = 0; j < cells[i].length; j++) {

				if (cells[i][j] != null) {
					map.put(j, cells[i][j].getContents());
				}

			}

			JDBCUtil.executeUpdate(sql, map);

			// Counts each executeUpdate call, including one for row 0 of the sheet.
			row++;
		}

		return row;
	}
	
	/**
	 * <p>写入图片</p>
	 * @param book excel工作簿
	 * @param sheet	excel工作表	
	 * @param imgPath 图片路径
	 * @param x x轴坐标 
	 * @param y	y轴坐标
	 * @param height 写入excel表的高
	 * @param width	写入excel表的宽
	 * @return true when the workbook was written and closed, false after a printed error
	 */
	public static boolean writeImg(WritableWorkbook book,WritableSheet sheet,String imgPath,
			double x,double y,double height,double width){
		
		boolean written = false;
		
		try {
			
			// WritableImage takes width before height, so the arguments are reordered here; x and
			// y give the column and row anchor.
			WritableImage image = new WritableImage(x, y, width, height, new File(imgPath));
			
            sheet.addImage(image);
            
            book.write();
            
            written = true;
            
		} catch (IOException e) {
			e.printStackTrace();
		} finally{
			
			try {
				
				book.close();
			} catch (WriteException e) {
				written = false;

				e.printStackTrace();
			} catch (IOException e) {
				written = false;

				e.printStackTrace();
			}
		}
		
		return written;
	}
	
	public static WritableSheet newInstanceOfSheet(WritableWorkbook book,String sheetName){
		
		// Index 0 puts the new sheet first.
		return book.createSheet(sheetName, 0);
	}
	
	// The workbook targets excelPath, and writeExcel or writeImg later writes and closes it.
	public static WritableWorkbook newInstanceOfWritableWorkbook(String excelPath) throws IOException{
		
		return Workbook.createWorkbook(new File(excelPath));
	}
}
