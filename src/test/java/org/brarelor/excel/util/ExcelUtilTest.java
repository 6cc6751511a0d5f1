/*
 * JUnit tests for ExcelUtil that write sheets into a temporary folder with writeExcel or writeImg,
 * reopen them with jxl's Workbook or readerXLS, and check contents, sizes, merges, images and
 * database import. Most tests share the write helper, which builds a three-column name/age/city
 * title, asserts that writeExcel returns true and returns the file. The import test also needs a
 * reachable database configured in /jdbc.properties on the classpath.
 */
package org.brarelor.excel.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import javax.imageio.ImageIO;

import jxl.Cell;
import jxl.Image;
import jxl.Range;
import jxl.Sheet;
import jxl.Workbook;
import jxl.format.Alignment;
import jxl.write.WritableCellFormat;
import jxl.write.WritableWorkbook;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExcelUtilTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * <p>Writes the rows under a title with writeExcel into a new workbook and sheet, and returns the file.</p>
	 */
	private File write(CellStyle style, Object... rows) throws Exception {

		// Calls within one test reuse this name, so a second write replaces the first file, and
		// the first workbook must be closed before that happens.
		File file = new File(folder.getRoot(), "out" + Extension.EXCEL);

		WritableWorkbook book = ExcelUtil.newInstanceOfWritableWorkbook(file.getPath());

		assertTrue(ExcelUtil.writeExcel(Arrays.asList(rows), new Title("name", "age", "city"), book,
				ExcelUtil.newInstanceOfSheet(book, "people"), style));

		return file;
	}

	/**
	 * Turns cells into their display text so that rows can be compared with assertArrayEquals.
	 */
	private static String[] contents(Cell[] cells) {

		String[] texts = new String[cells.length];

		for (int i = 0; i < cells.length; i++) {

			texts[i] = cells[i].getContents();
		}

		return texts;
	}

	@Test
	public void exportsTitleAndMapAndArrayRowsInTheCellFormat() throws Exception {

		Map<String, Object> row = new LinkedHashMap<String, Object>();

		row.put("name", "Li");

		row.put("age", 30);

		row.put("city", "Xi'an");

		WritableCellFormat format = new WritableCellFormat();

		format.setAlignment(Alignment.CENTRE);

		// The null sizes leave only the centred format to apply, and the array row carries a null
		// age.
		File file = write(new CellStyle(null, null, format), row, new Object[] { "Han", null, "Wuhan" });

		Workbook book = Workbook.getWorkbook(file);

		Sheet sheet = book.getSheet(0);

		assertEquals("people", sheet.getName());

		// Three rows means the title plus two data rows, so data starts at row 1.
		assertEquals(3, sheet.getRows());

		assertArrayEquals(new String[] { "name", "age", "city" }, contents(sheet.getRow(0)));

		assertArrayEquals(new String[] { "Li", "30", "Xi'an" }, contents(sheet.getRow(1)));

		// A null value is expected to be written as the text null rather than as an empty cell.
		assertArrayEquals(new String[] { "Han", "null", "Wuhan" }, contents(sheet.getRow(2)));

		// getCell takes the column first, so (2, 2) is the city cell of the array row.
		assertEquals(Alignment.CENTRE, sheet.getCell(2, 2).getCellFormat().getAlignment());

		book.close();

		// 65536 data rows plus the title exceed the 65536-row limit of an .xls sheet, so
		// writeExcel is expected to return false.
		Object[] rows = new Object[65536];

		Arrays.fill(rows, new Object[] { "Li" });

		WritableWorkbook full = ExcelUtil.newInstanceOfWritableWorkbook(new File(folder.getRoot(), "full.xls").getPath());

		assertFalse(ExcelUtil.writeExcel(Arrays.asList(rows), new Title("name"), full,
				ExcelUtil.newInstanceOfSheet(full, "people"), new CellStyle()));
	}

	@Test
	public void sizesEveryRowAndColumnAndMergesOnlyAWholeRegion() throws Exception {

		Object row = new Object[] { "Li", "30", "Xi'an" };

		// The ints 0, 0, 1, 1 are expected to give row height 500, column width 20 and one merged
		// region whose bottom-right cell is column 1, row 1.
		Workbook book = Workbook.getWorkbook(write(new CellStyle(500, 20, 0, 0, 1, 1, null), row));

		Sheet sheet = book.getSheet(0);

		// Both the title row and the data row get the height.
		for (int i = 0; i < 2; i++) {

			assertEquals(500, sheet.getRowView(i).getSize());
		}

		for (int i = 0; i < 3; i++) {

			assertEquals(20, sheet.getColumnView(i).getDimension());
		}

		Range[] merged = sheet.getMergedCells();

		assertEquals(1, merged.length);

		assertEquals(1, merged[0].getBottomRight().getColumn());

		assertEquals(1, merged[0].getBottomRight().getRow());

		book.close();

		// Passing three coordinates and a null format is expected to merge nothing.
		book = Workbook.getWorkbook(write(new CellStyle(0, 0, 1, null), row));

		assertEquals(0, book.getSheet(0).getMergedCells().length);

		book.close();
	}

	@Test
	public void readsTheFirstSheetAsRowsOfColumnsAndNullForNoFile() throws Exception {

		// The (Object) cast makes the array a single row instead of letting varargs spread it into
		// three rows.
		Cell[][] cells = ExcelUtil.readerXLS(write(new CellStyle(), (Object) new Object[] { "Li", "30", "Xi'an" }).getPath());

		assertEquals(2, cells.length);

		assertArrayEquals(new String[] { "Li", "30", "Xi'an" }, contents(cells[1]));

		// A path with no file yields null rather than an exception.
		assertNull(ExcelUtil.readerXLS(new File(folder.getRoot(), "none.xls").getPath()));
	}

	@Test
	public void writesAnImageAtItsCellsWithItsWidthAndHeight() throws Exception {

		File png = folder.newFile("dot.png");

		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);

		File file = new File(folder.getRoot(), "img.xls");

		WritableWorkbook book = ExcelUtil.newInstanceOfWritableWorkbook(file.getPath());

		// The arguments 1, 2, 1, 3 are expected back as column 1, row 2, height 1 and width 3.
		assertTrue(ExcelUtil.writeImg(book, ExcelUtil.newInstanceOfSheet(book, "img"), png.getPath(), 1, 2, 1, 3));

		Workbook read = Workbook.getWorkbook(file);

		assertEquals(1, read.getSheet(0).getNumberOfImages());

		Image image = read.getSheet(0).getDrawing(0);

		assertEquals(1, image.getColumn(), 0);

		assertEquals(2, image.getRow(), 0);

		assertEquals(3, image.getWidth(), 0);

		assertEquals(1, image.getHeight(), 0);

		read.close();

		book = ExcelUtil.newInstanceOfWritableWorkbook(new File(folder.getRoot(), "none.xls").getPath());

		// A missing image file makes writeImg return false.
		assertFalse(ExcelUtil.writeImg(book, ExcelUtil.newInstanceOfSheet(book, "img"),
				new File(folder.getRoot(), "none.png").getPath(), 1, 2, 1, 3));
	}

	@Test
	public void importsEveryRowIntoTheTable() throws Exception {

		Properties settings = new Properties();

		InputStream in = getClass().getResourceAsStream("/jdbc.properties");

		settings.load(in);

		in.close();

		Connection conn = DriverManager.getConnection(settings.getProperty("url"),
				settings.getProperty("user"), settings.getProperty("password"));

		try {

			Statement statement = conn.createStatement();

			// The table is dropped and recreated so each run starts empty, and its text columns
			// return the ages as strings.
			statement.execute("DROP TABLE IF EXISTS excel_import");

			statement.execute("CREATE TABLE excel_import (name text, age text, city text)");

			Cell[][] cells = ExcelUtil.readerXLS(write(new CellStyle(),
					new Object[] { "Li", 30, "Xi'an" }, new Object[] { "Han", 28, "Wuhan" }).getPath());

			// Three inserts are expected because the title row is imported alongside the two data
			// rows, and the map is passed in empty.
			assertEquals(Integer.valueOf(3), ExcelUtil.addExcelToDataBase(cells,
					"INSERT INTO excel_import (name, age, city) VALUES (?, ?, ?)", new LinkedHashMap<Object, Object>()));

			// Descending order yields name, Li, Han, which matches the expected rows.
			ResultSet rows = statement.executeQuery("SELECT name, age, city FROM excel_import ORDER BY name DESC");

			for (String[] expected : new String[][] { { "name", "age", "city" }, { "Li", "30", "Xi'an" },
					{ "Han", "28", "Wuhan" } }) {

				rows.next();

				assertArrayEquals(expected, new String[] { rows.getString(1), rows.getString(2), rows.getString(3) });
			}

			assertFalse(rows.next());

		} finally {
			conn.close();
		}
	}
}
