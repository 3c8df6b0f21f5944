/*
 * Builds an .xlsx workbook in memory and writes it to the file path given at construction. The
 * constructor creates the named sheets, or one sheet called "first". Each inputDataByList or
 * inputDataBySheet call writes a header row to an empty sheet and appends data rows after the
 * sheet's last row; inputLabel swaps header keys for display labels. Rows come either as
 * positional lists or as maps looked up by header key. Nothing reaches disk until createExcelFile
 * runs, so it must follow all input calls.
 */
package cn.zalretix.core.util.excelutils;

import cn.zalretix.ZalretixConstants;
import cn.zalretix.core.util.Assert;
import cn.zalretix.core.util.Judgment;
import cn.zalretix.core.util.file.normal.FileHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * 基于POI的Excel工具类<br>
 * 目前只修改成可以输入List和Map两种数据生成Excel
 * {@link #inputDataByList(List)}{@link #inputDataByList(List,List)}{@link #inputDataByList(Map, Map)}<br>
 * {@link #inputDataBySheet(List)}{@link #inputDataBySheet(List, List)}{@link #inputDataBySheet(Map, Map)}<br>
 *         EXCEL2007起（.xlsx结尾），支持最大行数1048576，最大列数16384。超过该大小会报错。
 */
public class ExcelExportUtil {

    private String firstSheetName = "first";
    private String excelFilePath;
    private File file;
    /**
     * Kept in memory for the object's lifetime; every sheet in sheetMap belongs to this workbook.
     */
    private Workbook wb = new XSSFWorkbook();
    private Map<String, Sheet> sheetMap = new HashMap<>();
    /**
     * Holds the header keys per sheet from the most recent multi-sheet input call. The
     * one-argument overloads reuse it, so they fail until an earlier call has set it.
     */
    private Map<String, List<String>> sheetTitles = null;
    /**
     * Maps a header key to the text shown in the header row; it is read only when a header row is
     * created.
     */
    private Map<String ,Object> titleToLabelMap;

    /**
     * 默认构造器 必须输入文件路径
     *
     * @param excelFilePath 文件路径
     * @param sheetNames     sheet名称，不传时使用默认sheet
     */
    public ExcelExportUtil(String excelFilePath, String... sheetNames) {
        Assert.notNullAndEmpty(excelFilePath, "FAIL", "Excel文件路径为空！");
        this.file = FileHelper.createFile(excelFilePath);
        if (sheetNames != null && sheetNames.length > 0) {
            // Each name becomes a sheet, in argument order; POI rejects a repeated sheet name with
            // IllegalArgumentException.
            for (String sheetName : sheetNames) {
                sheetMap.put(sheetName, wb.createSheet(sheetName));
            }
        } else {
            sheetMap.put(firstSheetName, wb.createSheet(firstSheetName));
        }
    }

    /**
     * 将工作簿写入文件<br>
     * 注意！！！ 所有的数据输出完成之后请调用此方法。
     */
    public File createExcelFile() {
        FileOutputStream out = null;
        try {
            // FileOutputStream truncates any existing file at this path before the workbook is
            // written.
            out = new FileOutputStream(file);
            wb.write(out);
            out.flush();
        } catch (IOException e) {
            ZalretixConstants.logger.error("Excel文件生成错误！", e);
            // A write failure is logged and rethrown unchecked. A failure while closing only
            // prints the stack trace, and the file is still returned.
            throw new UncheckedIOException("Excel文件生成错误！", e);
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }


    /**
     * 输入数据{@code List<List<Object>>}当前可识别格式 {@code List<List<Object>>}及{@code List<Map<String, Object>>},
     * 标题是之前输入数据时设置的标题{@link #sheetTitles} 的Map
     *
     * @param rowsList List<List<Object>>
     * @return ExcelExportUtil
     */
    public ExcelExportUtil inputDataByList(List<List<Object>> rowsList) {
        Assert.isTrue(sheetTitles != null && sheetTitles.size() > 0, "FAIL", "标题为空请定义标题！");
        Map<String, List<List<Object>>> sheetNameAndRowsMap = new HashMap<>();
        // Rows go to the default sheet (see getDefaultSheetName), under the titles remembered from
        // an earlier call.
        sheetNameAndRowsMap.put(getDefaultSheetName(), rowsList);
        inputDataByList(sheetTitles, sheetNameAndRowsMap);
        return this;
    }

    /**
     * 输入数据{@code List<List<Object>>}当前可识别格式 {@code List<List<Object>>}及{@code List<Map<String, Object>>},
     *
     * @param sheetTitles List<title>
     * @param rowsList    List<List<Object>>
     * @return ExcelExportUtil
     */
    public ExcelExportUtil inputDataByList(List<String> sheetTitles, List<List<Object>> rowsList) {
        Map<String, List<String>> sheetTitlesMap = new HashMap<>();
        sheetTitlesMap.put(getDefaultSheetName(), sheetTitles);
        Map<String, List<List<Object>>> sheetNameAndRowsMap = new HashMap<>();
        sheetNameAndRowsMap.put(getDefaultSheetName(), rowsList);
        inputDataByList(sheetTitlesMap, sheetNameAndRowsMap);
        return this;
    }

    /**
     * 输入数据{@code List<List<Object>>}当前可识别格式 {@code List<List<Object>>}及{@code List<Map<String, Object>>},
     *
     * @param sheetTitles          标题行的Map key为sheetname，value为标题列表
     * @param sheetNameAndRowsMap 数据行的Map key为sheetname，value为数据行列表
     * @return ExcelExportUtil
     */
    public ExcelExportUtil inputDataByList(Map<String, List<String>> sheetTitles, Map<String, List<List<Object>>> sheetNameAndRowsMap) {
        Assert.isTrue(sheetTitles != null && sheetTitles.size() > 0, "FAIL", "title不能为空！");
        Assert.isTrue(sheetNameAndRowsMap != null && sheetNameAndRowsMap.size() > 0, "FAIL", "数据不能为空！");
        // Remembered so that later one-argument calls can reuse these titles.
        this.sheetTitles = sheetTitles;
        sheetTitles.forEach((s, strings) -> {
            Sheet sheet = sheetMap.get(s);
            Assert.notNull(sheet, "FAIL", "sheet标题错误！");
            List<List<Object>> rowsLists = sheetNameAndRowsMap.get(s);

            int lastRowNum = sheet.getLastRowNum();
            // Example: a first call with 2 rows on an empty sheet writes the header on row 0 and
            // data on rows 1 and 2. A second call sees last row 2, skips the header and starts at
            // row 3.
            if (lastRowNum == 0) {
                // 创建标题
                createTitle(sheet, strings);
            }

            //从最后一行之后开始添加数据
            lastRowNum = lastRowNum + 1;
            for (List<Object> rowData : rowsLists) {
                // List rows are written by position, so the titles only set the header and row
                // lengths need not match them.
                setCellValue(sheet.createRow(lastRowNum), rowData);
                lastRowNum++;
            }

        });

        return this;

    }

    public ExcelExportUtil inputDataBySheet(List<Map<String, Object>> rowsList){
        Assert.isTrue(sheetTitles != null && sheetTitles.size() > 0, "FAIL", "标题为空请定义标题！");
        Map<String, List<Map<String, Object>>> sheetNameAndRowsMap = new HashMap<>();
        sheetNameAndRowsMap.put(getDefaultSheetName(), rowsList);
        inputDataBySheet(sheetTitles ,sheetNameAndRowsMap);
        return this;
    }


    public ExcelExportUtil inputDataBySheet(List<String> sheetTitles, List<Map<String, Object>> rowsList) {
        Map<String, List<String>> sheetTitlesMap = new HashMap<>();
        sheetTitlesMap.put(getDefaultSheetName(), sheetTitles);
        Map<String, List<Map<String, Object>>> sheetNameAndRowsMap = new HashMap<>();
        sheetNameAndRowsMap.put(getDefaultSheetName(), rowsList);
        inputDataBySheet(sheetTitlesMap,sheetNameAndRowsMap);
        return this;
    }


    public void inputDataBySheet(Map<String, List<String>> sheetTitles, Map<String, List<Map<String, Object>>> sheetNameAndRows) {
        Assert.isTrue(sheetTitles != null && sheetTitles.size() > 0, "FAIL", "title不能为空！");
        Assert.isTrue(sheetNameAndRows != null && sheetNameAndRows.size() > 0, "FAIL", "数据不能为空！");
        // Every titled sheet needs its own row list. With equal counts, a misspelt sheet key fails
        // the rows check below instead of being silently ignored.
        Assert.isTrue(sheetNameAndRows.size() == sheetTitles.size(), "FAIL", "数据和标题的sheet数量不对应！");
        this.sheetTitles = sheetTitles;
        sheetTitles.forEach((s, strings) -> {
            Sheet sheet = sheetMap.get(s);
            Assert.notNull(sheet, "FAIL", "sheet标题错误！");

            List<Map<String, Object>> rows = sheetNameAndRows.get(s);
            Assert.isTrue(rows != null, "FAIL", "数据错误！ sheet找不到！");
            int lastRowNum = sheet.getLastRowNum();
            if (lastRowNum == 0) {
                // 创建标题
                createTitle(sheet, strings);
            }

            //从最后一行之后开始添加数据
            lastRowNum++;
            for (Map<String, Object> rowData : rows) {
                // Each cell is looked up by the header key of its column; a key missing from the
                // row map yields a blank cell.
                setCellValue(sheet.createRow(lastRowNum), strings, rowData);
                lastRowNum++;
            }

        });

    }

    private void createTitle(Sheet sheet, List<String> titles) {
        Row row = sheet.createRow(0);
        for (int i = 0; i < titles.size(); i++) {
            // A label replaces a key only when it maps to a non-blank value. Example: titles
            // {"age"} with labels {"age":"年龄"} write 年龄 in the header. Call inputLabel before the
            // first input to a sheet, because the header is written only once.
            if (titleToLabelMap != null && !Judgment.nullOrBlank( titleToLabelMap.get(titles.get(i)) )) {
                setCellValue(row, i, titleToLabelMap.get(titles.get(i)));
            } else {
                setCellValue(row, i, titles.get(i));
            }
        }
    }

    public ExcelExportUtil inputLabel( Map<String ,Object> titleToLabelMap){
        this.titleToLabelMap=titleToLabelMap;
        return this;
    }

    /**
     * 输入数据Row+List<Object>
     *
     * @param row       行
     * @param rowData   rowDataList
     *
     */
    private void setCellValue(Row row, List<Object> rowData) {
        for (int i = 0; i < rowData.size(); i++) {
            setCellValue(row, i, rowData.get(i));
        }
    }

    /**
     * 输入数据Row+Map<列名，值>
     *
     * @param row       行
     * @param titles    列名
     * @param rowData   rowDataMap
     */
    private void setCellValue(Row row, List<String> titles, Map<String, Object> rowData) {
        for (int i = 0 ; i < titles.size() ; i++ ) {
            setCellValue(row, i, rowData.get(titles.get(i)));
        }
    }


    /**
     * 输入值到单元格
     *
     * @param row     行
     * @param cellnum 列
     * @param value   值
     */
    private void setCellValue(Row row, int cellnum, Object value) {
        Cell cell = row.getCell(cellnum);
        if (Judgment.nullOrBlank(cell)) {
            cell = row.createCell(cellnum);
        }

        if (value != null) {
            if (value instanceof String) {

                cell.setCellValue((String) value);

            } else if (value instanceof Boolean) {

                cell.setCellValue((Boolean) value);

            } else if (value instanceof Date) {

                cell.setCellValue((Date) value);

            } else if (value instanceof Double || value instanceof Long || value instanceof Integer) {

                // Whole numbers are stored as Excel doubles via their string form, so a Long above
                // 2^53 loses precision: 9007199254740993 becomes 9007199254740992. Other Number
                // types, such as BigDecimal or Float, fall through to the Error below.
                cell.setCellValue(Double.valueOf(value.toString()));

            } else if (value instanceof Calendar) {

                cell.setCellValue((Calendar) value);

            } else {
                // This is thrown as an Error, not an Exception, so catch blocks for Exception do
                // not stop it.
                throw new Error("没有合适的excel类型！");
            }
        } else {
            // A typed null picks the String overload without ambiguity; POI turns a null string
            // into a blank cell.
            String nullValue = null;
            cell.setCellValue(nullValue);
        }
    }


    private String getDefaultSheetName() {
        // A sheet named "first" is always the default. Otherwise the first HashMap key is used,
        // which follows hash order, not constructor argument order. sheetMap is never empty,
        // because the constructor adds at least one sheet.
        if (sheetMap.get(firstSheetName) != null) return  firstSheetName;
        return sheetMap.keySet().stream().findFirst().get();
    }

}
