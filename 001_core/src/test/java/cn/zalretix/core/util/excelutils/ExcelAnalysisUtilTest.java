/*
 * Tests the spreadsheet analysis helper: building rules that pair sheet titles with output keys,
 * turning rows into maps keyed by those keys, and running per-cell checks whose failures are
 * attached under errorCell. Sheets are built in memory, and every failure is expected as an
 * AssertException with code FAIL and an exact message.
 */
package cn.zalretix.core.util.excelutils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import cn.zalretix.core.util.Assert;
import cn.zalretix.core.util.excelutils.bean.ExcelRead;
import cn.zalretix.core.util.excelutils.bean.ExcelReadRule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class ExcelAnalysisUtilTest {

    /**
     * Uses a mutable ArrayList copy instead of the fixed-size Arrays.asList view; passing no rows
     * gives an empty list, which the no-data case relies on.
     */
    private static ExcelRead read(String[] titles, String[]... rows) {
        ExcelRead excelRead = new ExcelRead();
        excelRead.setTitles(titles);
        excelRead.setList(new ArrayList<>(Arrays.asList(rows)));
        return excelRead;
    }

    /**
     * Both the code and the message are compared exactly, so rewording a message in the helper
     * breaks these tests.
     */
    private static void assertFail(String message, Executable executable) {
        Assert.AssertException e = assertThrows(Assert.AssertException.class, executable);
        assertEquals("FAIL", e.getCode());
        assertEquals(message, e.getMessage());
    }

    @Test
    void simpleRulesPairTitlesByPosition() {
        List<ExcelReadRule> rules = ExcelAnalysisUtil.obtainSimpleExcelReadRule(new String[]{"姓名", "年龄"}, new String[]{"name", "age"});
        assertEquals(2, rules.size());
        assertEquals("年龄", rules.get(1).getExcelTitle());
        assertEquals("age", rules.get(1).getOutTitle());

        // A null title array fails with the emptiness message before any length comparison;
        // unequal lengths get their own message.
        assertFail("创造excel读取规则时，excelTitle与outTitle 不能为空！", () -> ExcelAnalysisUtil.obtainSimpleExcelReadRule(null, new String[]{"name"}));
        assertFail("创造excel读取规则时，excelTitle与outTitle 长度不相等", () -> ExcelAnalysisUtil.obtainSimpleExcelReadRule(new String[]{"姓名"}, new String[0]));
    }

    @Test
    void rowsBecomeMapsKeyedByOutTitles() {
        // Columns are matched by title, not by position.
        ExcelRead excelRead = read(new String[]{"备注", "年龄", "姓名"}, new String[]{"x", "20", "张三"}, new String[]{"y", "30", "李四"});
        List<Map<String, Object>> rows = ExcelAnalysisUtil.excelHandleReadData(excelRead,
                ExcelAnalysisUtil.obtainSimpleExcelReadRule(new String[]{"姓名", "年龄"}, new String[]{"name", "age"}));
        assertEquals(2, rows.size());
        assertEquals("张三", rows.get(0).get("name"));
        assertEquals("30", rows.get(1).get("age"));
        // "备注" has no rule, so it is left out and each map holds only the two ruled keys; rule
        // order need not follow sheet order.
        assertEquals(2, rows.get(1).size());
    }

    @Test
    void cellChecksMarkRowsWithErrorCell() {
        ExcelRead excelRead = read(new String[]{"姓名", "年龄", "电话"},
                new String[]{" ", "20", ""}, new String[]{"李四", "abc", "123"}, new String[]{"王五", "40", "456"});
        // Trace: in the first row " " counts as an empty name, while the empty phone passes; the
        // second row fails the digit check; the second and third rows get "第2列重复" because index is
        // 2 for both, so it doesn't follow the row. A check returning null or "" means no error.
        List<ExcelReadRule> rules = Arrays.asList(
                new ExcelReadRule("姓名", "name"),
                new ExcelReadRule("年龄", "age", false, (value, row) -> value.matches("\\d+") ? null : "年龄必须是数字"),
                new ExcelReadRule("电话", "phone", true, (value, index, row) -> "456".equals(value) ? "第" + index + "列重复" : ""));
        List<Map<String, Object>> seen = new ArrayList<>();
        List<Map<String, Object>> rows = ExcelAnalysisUtil.excelHandleReadData(excelRead, rules, all -> {
            // The consumer runs before the checks, and what it changes is what gets checked.
            all.forEach(row -> assertFalse(row.containsKey("errorCell")));
            seen.addAll(all);
            all.get(1).put("phone", "456");
        });
        assertEquals(rows, seen);

        // Errors are listed in rule order, each a map of code, title and message as built by error
        // below.
        List<?> firstErrors = (List<?>) rows.get(0).get("errorCell");
        assertEquals(Collections.singletonList(error("name", "姓名", "这个字段不能为空！")), firstErrors);
        assertEquals(Arrays.asList(error("age", "年龄", "年龄必须是数字"), error("phone", "电话", "第2列重复")), rows.get(1).get("errorCell"));
        assertEquals(Collections.singletonList(error("phone", "电话", "第2列重复")), rows.get(2).get("errorCell"));
    }

    private static Map<String, String> error(String code, String title, String msg) {
        Map<String, String> map = new HashMap<>();
        map.put("excelErrorCode", code);
        map.put("excelErrorTitle", title);
        map.put("excelErrorMsg", msg);
        return map;
    }

    @Test
    void missingTitleOrNoDataFails() {
        List<ExcelReadRule> rules = ExcelAnalysisUtil.obtainSimpleExcelReadRule(new String[]{"姓名", "年龄"}, new String[]{"name", "age"});
        // A rule title missing from the sheet is named in the message; titles with no rows at all
        // fail as having no data.
        assertFail("缺少标题：年龄", () -> ExcelAnalysisUtil.excelHandleReadData(read(new String[]{"姓名"}, new String[]{"张三"}), rules));
        assertFail("没有数据！", () -> ExcelAnalysisUtil.excelHandleReadData(read(new String[]{"姓名", "年龄"}), rules));
    }
}
