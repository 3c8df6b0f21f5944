/*
 * Tests the spreadsheet writer by writing into a JUnit temporary folder and reading the result
 * back with POI as text: list rows under a title row, separate named sheets, map rows ordered by
 * title keys with display labels, appending calls, a rejected value type and a failed write.
 */
package cn.zalretix.core.util.excelutils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExcelExportUtilTest {

    @TempDir
    Path dir;

    /**
     * Reads a sheet of the written file back as text, one list a row.
     */
    private static List<List<String>> readSheet(File file, String sheetName) throws Exception {
        try (Workbook wb = WorkbookFactory.create(file)) {
            Sheet sheet = wb.getSheet(sheetName);
            // DataFormatter renders each cell as a sheet would show it, so whole numbers lose any
            // decimal part and booleans read as TRUE; getSheet gives null for an unknown name,
            // failing the loop.
            DataFormatter formatter = new DataFormatter();
            List<List<String>> rows = new ArrayList<>();
            for (Row row : sheet) {
                List<String> cells = new ArrayList<>();
                row.forEach(cell -> cells.add(formatter.formatCellValue(cell)));
                rows.add(cells);
            }
            return rows;
        }
    }

    private static Map<String, Object> row(Object a, Object b) {
        Map<String, Object> map = new HashMap<>();
        map.put("a", a);
        map.put("b", b);
        return map;
    }

    @Test
    void listRowsAreWrittenUnderTheTitleRow() throws Exception {
        // The folder "out" doesn't exist yet, so this also checks that the writer creates missing
        // parents; without sheet names the rows go to the sheet read back as "first".
        ExcelExportUtil util = new ExcelExportUtil(dir.resolve("out/list.xlsx").toString());
        util.inputDataByList(Arrays.asList("名称", "数量"), Arrays.asList(Arrays.<Object>asList("苹果", 3), Arrays.<Object>asList("梨", 5L)));
        // A call without titles appends below rows already written; Integer, Long and Double
        // values come back as "3", "5" and "1.5".
        util.inputDataByList(Collections.singletonList(Arrays.<Object>asList("桃", 1.5)));
        File file = util.createExcelFile();

        assertEquals(Arrays.asList(Arrays.asList("名称", "数量"), Arrays.asList("苹果", "3"), Arrays.asList("梨", "5"), Arrays.asList("桃", "1.5")),
                readSheet(file, "first"));
    }

    @Test
    void eachNamedSheetGetsItsOwnRows() throws Exception {
        ExcelExportUtil util = new ExcelExportUtil(dir.resolve("sheets.xlsx").toString(), "s1", "s2");
        Map<String, List<String>> titles = new HashMap<>();
        titles.put("s1", Collections.singletonList("x"));
        titles.put("s2", Collections.singletonList("y"));
        Map<String, List<List<Object>>> rows = new HashMap<>();
        rows.put("s1", Collections.singletonList(Collections.<Object>singletonList("1")));
        rows.put("s2", Arrays.asList(Collections.<Object>singletonList("2"), Collections.<Object>singletonList(true)));
        // Titles and rows are keyed by sheet name, and inputDataByList returns the writer itself
        // so createExcelFile can be chained.
        File file = util.inputDataByList(titles, rows).createExcelFile();

        assertEquals(Arrays.asList(Collections.singletonList("x"), Collections.singletonList("1")), readSheet(file, "s1"));
        assertEquals(Arrays.asList(Collections.singletonList("y"), Collections.singletonList("2"), Collections.singletonList("TRUE")), readSheet(file, "s2"));
    }

    @Test
    void mapRowsFollowTitlesWithLabelsAndAppend() throws Exception {
        ExcelExportUtil util = new ExcelExportUtil(dir.resolve("map.xlsx").toString());
        // Labels replace the header text by key: "a" shows as "甲" while unlabelled "b" keeps its
        // key.
        util.inputLabel(Collections.singletonMap("a", "甲"));
        util.inputDataBySheet(Arrays.asList("a", "b"), Arrays.asList(row("1", 2), row("3", null)));
        // A second call adds rows under those already written.
        util.inputDataBySheet(Collections.singletonList(row("5", 6L)));
        File file = util.createExcelFile();

        // The null value still produces a cell that reads as ""; a cell never created would be
        // skipped by row iteration and shorten the row.
        assertEquals(Arrays.asList(Arrays.asList("甲", "b"), Arrays.asList("1", "2"), Arrays.asList("3", ""), Arrays.asList("5", "6")),
                readSheet(file, "first"));
    }

    @Test
    void unsupportedValueTypeFails() {
        ExcelExportUtil util = new ExcelExportUtil(dir.resolve("bad.xlsx").toString());
        util.inputDataBySheet(Collections.singletonList("a"), Collections.singletonList(row(new Date(), null)));
        // A Date is accepted, but a StringBuilder has no cell type, and the writer throws
        // java.lang.Error rather than an exception.
        Error e = assertThrows(Error.class, () -> util.inputDataBySheet(Collections.singletonList(row(new StringBuilder("x"), null))));
        assertEquals("没有合适的excel类型！", e.getMessage());
    }

    @Test
    void writeFailureIsNotReturnedAsAFile() {
        File target = dir.resolve("taken.xlsx").toFile();
        ExcelExportUtil util = new ExcelExportUtil(target.getPath());
        // A folder now stands where the file should be written.
        assertTrue(target.delete() && target.mkdir());
        // The write failure surfaces as UncheckedIOException instead of a File being returned.
        assertThrows(UncheckedIOException.class, util::createExcelFile);
    }
}
