/*
 * Builds one map row and one array row, then passes them to ExcelUtil.writeExcel with a name/age
 * title and a centred cell format, targeting a sheet named people in the file given by args[0]. It
 * then reads that file back with readerXLS and prints each row tab-separated.
 */
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jxl.Cell;
import jxl.format.Alignment;
import jxl.write.WritableCellFormat;
import jxl.write.WritableWorkbook;

import org.brarelor.excel.util.CellStyle;
import org.brarelor.excel.util.ExcelUtil;
import org.brarelor.excel.util.Title;

/**
 * <p>Example: writes a title row and two rows to the .xls file given, then reads it back and prints each row.</p>
 */
public class Example {

	public static void main(String[] args) throws Exception {

		WritableWorkbook book = ExcelUtil.newInstanceOfWritableWorkbook(args[0]);

		// A LinkedHashMap keeps name before age when the entries are iterated.
		Map<String, Object> row = new LinkedHashMap<String, Object>();

		row.put("name", "Li Lei");

		row.put("age", 30);

		List<Object> list = new ArrayList<Object>();

		list.add(row);

		list.add(new Object[] { "Han Meimei", 28 });

		WritableCellFormat format = new WritableCellFormat();

		format.setAlignment(Alignment.CENTRE);

		ExcelUtil.writeExcel(list, new Title("name", "age"), book,
				ExcelUtil.newInstanceOfSheet(book, "people"), new CellStyle(400, 15, format));

		for (Cell[] cells : ExcelUtil.readerXLS(args[0])) {

			StringBuilder line = new StringBuilder();

			for (Cell cell : cells) {

				line.append(cell.getContents()).append('\t');
			}

			// trim drops the tab left after the last cell of the row.
			System.out.println(line.toString().trim());
		}
	}
}
