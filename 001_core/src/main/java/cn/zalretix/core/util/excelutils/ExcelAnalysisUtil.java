/*
 * Turns raw spreadsheet rows (a header array plus string-array rows) into maps keyed by output
 * codes, and checks each value. Each rule pairs a header text with an output code:
 * obtainSimpleExcelReadRule builds plain rules, and both excelHandleReadData overloads go through
 * handleReadData. That method finds each rule's header column and copies the matching cell of
 * every row into a map. It then passes the full list to an optional consumer, runs the per-rule
 * checks and attaches any failures to the row under errorCell.
 */
package cn.zalretix.core.util.excelutils;

import cn.zalretix.core.util.Assert;
import cn.zalretix.core.util.Judgment;
import cn.zalretix.core.util.excelutils.bean.ExcelForReadInside;
import cn.zalretix.core.util.excelutils.bean.ExcelRead;
import cn.zalretix.core.util.excelutils.bean.ExcelReadRule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

/**
 *
 * excel 解析工具类
 *
 */
public class ExcelAnalysisUtil {

    /**
     * 获取简单的映射规则，可给一个标题映射一个代码，通过代码输出相关值
     *
     * @param excelTitle excel标题
     * @param outTitle   出参标题
     * @return 映射规则
     */
    public static List<ExcelReadRule> obtainSimpleExcelReadRule(String[] excelTitle, String[] outTitle) {
        Assert.isTrue(excelTitle != null && outTitle != null,  "FAIL", "创造excel读取规则时，excelTitle与outTitle 不能为空！");
        Assert.isTrue(excelTitle.length == outTitle.length,  "FAIL", "创造excel读取规则时，excelTitle与outTitle 长度不相等");
        List<ExcelReadRule> excelReadRules = new ArrayList<>();
        // Rules are paired by position. For example {"姓名","年龄"} with {"name","age"} gives two
        // rules: 姓名→name and 年龄→age.
        for (int i = 0; i < excelTitle.length; i++) {
            ExcelReadRule excelReadRule = new ExcelReadRule(excelTitle[i], outTitle[i]);
            excelReadRules.add(excelReadRule);
        }
        return excelReadRules;
    }

    /**
     * 转换读取出来excel的数据
     *
     * @param excelRead      传入的excel对象
     * @param excelReadRules 转换读取的规则
     * @return 具体数据
     */
    public static List<Map<String, Object>> excelHandleReadData(ExcelRead excelRead, List<ExcelReadRule> excelReadRules) {
        return handleReadData(excelRead, excelReadRules, null);
    }

    public static List<Map<String, Object>> excelHandleReadData(ExcelRead excelRead, List<ExcelReadRule> excelReadRules, Consumer<List<Map<String, Object>>> allExcelDataConsumer) {
        return handleReadData(excelRead, excelReadRules, allExcelDataConsumer);
    }

    /**
     * 转换读取出来excel的数据
     *
     * @param excelRead           传入的excel对象
     * @param excelReadRules      转换读取的规则
     * @param allExcelDataConsumer 获取所有的数据
     * @return 具体数据
     */
    private static List<Map<String, Object>> handleReadData(ExcelRead excelRead, List<ExcelReadRule> excelReadRules, Consumer<List<Map<String, Object>>> allExcelDataConsumer) {
        Assert.notNull(excelRead,  "FAIL", "数据错误！");
        String[] titles = excelRead.getTitles();
        Assert.isTrue(titles != null && titles.length > 0,  "FAIL", "标题错误！");
        List<String[]> datas = excelRead.getList();
        // A header with no data rows is rejected. excelReadRules must be non-null, because forEach
        // is called on it directly.
        Assert.isTrue(datas != null && !datas.isEmpty(),  "FAIL", "没有数据！");

        // 格式化标题
        List<ExcelForReadInside> excelForReadList = new ArrayList<>();
        excelReadRules.forEach(excelReadRule -> {
            Assert.isTrue(!Judgment.nullOrBlank(excelReadRule.getExcelTitle()) && !Judgment.nullOrBlank(excelReadRule.getOutTitle()), "FAIL", "传入转换标题错误！");
            ExcelForReadInside excelForRead = new ExcelForReadInside();
            excelForRead.setExcelTitle(excelReadRule.getExcelTitle());
            excelForRead.setOutTitle(excelReadRule.getOutTitle());
            excelForRead.setCanNull(excelReadRule.isCanNull());
            excelForRead.setBiFunction(excelReadRule.getBiFunction());
            excelForRead.setMapRowFunction(excelReadRule.getMapRowFunction());
            excelForReadList.add(excelForRead);
        });

        //比对标题
        List<String> stringList = Arrays.asList(titles);
        excelForReadList.forEach(excelForReadInside -> {
            // Header matching uses exact String.equals, so extra spaces or a different case count
            // as a missing title. If the header repeats a title, indexOf picks its first column.
            // Example: headers {"姓名","年龄"} and excelTitle "年龄" give dataIndex 1.
            Optional<String> optional = stringList.stream().filter(s -> s.equals(excelForReadInside.getExcelTitle())).findFirst();
            Assert.isTrue(optional.isPresent(),  "FAIL","缺少标题：" + excelForReadInside.getExcelTitle());
            excelForReadInside.setDataIndex(stringList.indexOf(optional.get()));
        });

        List<Map<String,Object>> outers=new ArrayList<>();
        for (String[] data : datas) {
            Map<String,Object> outMap=new HashMap<>();
            excelForReadList.forEach(excelForRead -> {
                // Cells are fetched by the resolved index, so a row array shorter than dataIndex+1
                // throws ArrayIndexOutOfBoundsException. When two rules share an outTitle, only
                // the later rule's value stays in the map.
                String dataStr = data[excelForRead.getDataIndex()];
                outMap.put(excelForRead.getOutTitle(),dataStr);
            });
            outers.add(outMap);
        }

        // The consumer gets the same map objects that are returned, before any errorCell entries
        // are added. Values it changes are the ones the checks below read.
        if (!Judgment.nullOrBlank(allExcelDataConsumer)) {
            allExcelDataConsumer.accept(outers);
        }

        // 格式化填写内容
        outers.forEach(stringObjectMap -> {
            List<Map<String, String>> errorMapList = new ArrayList<>();
            excelForReadList.forEach(excelForReadInside -> {
                Map<String, String> errorMap = new HashMap<>();

                // The value is read back from the row map, not the raw array. So a value replaced
                // by the consumer or by an earlier rule's function is what this rule checks, and
                // toString allows non-string replacements.
                String dataStr = stringObjectMap.get(excelForReadInside.getOutTitle()) == null ? null : stringObjectMap.get(excelForReadInside.getOutTitle()).toString();

                if (!excelForReadInside.isCanNull() && Judgment.nullOrBlank(dataStr)) {
                    errorMap.put("excelErrorCode", excelForReadInside.getOutTitle());
                    errorMap.put("excelErrorTitle", excelForReadInside.getExcelTitle());
                    errorMap.put("excelErrorMsg", "这个字段不能为空！");
                } else if (!Judgment.nullOrBlank(dataStr)) {
                    String errorM = null;
                    // biFunction wins when both functions are set, and blank optional values skip
                    // both. A null or blank result means the value passed; any other string
                    // becomes the error message.
                    if (!Judgment.nullOrBlank(excelForReadInside.getBiFunction())) {
                        errorM = excelForReadInside.getBiFunction().apply(dataStr, stringObjectMap);
                    } else if (!Judgment.nullOrBlank(excelForReadInside.getMapRowFunction())) {
                        errorM = excelForReadInside.getMapRowFunction().domax(dataStr, excelForReadInside.getDataIndex(), stringObjectMap);
                    }
                    if (!Judgment.nullOrBlank(errorM)) {
                        errorMap.put("excelErrorCode", excelForReadInside.getOutTitle());
                        errorMap.put("excelErrorTitle", excelForReadInside.getExcelTitle());
                        errorMap.put("excelErrorMsg", errorM);
                    }
                }

                if (!errorMap.isEmpty()) {
                    errorMapList.add(errorMap);
                }
            });

            if (!errorMapList.isEmpty()) {
                // errorCell holds one map per failing rule, in rule order. It is added only when
                // at least one rule failed, so callers can test for the key to find bad rows.
                stringObjectMap.put("errorCell", errorMapList);
            }

        });

        return outers;
    }




}
