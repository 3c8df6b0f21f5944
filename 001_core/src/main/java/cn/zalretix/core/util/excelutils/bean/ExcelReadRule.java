/*
 * Describes how one Excel column is read: the title to match in the sheet, the key it is output
 * under, whether an empty value is allowed, and optionally a converter. Each of the six
 * constructors sets both titles and covers one pairing of an optional canNull flag with no
 * converter, a BiFunction or a MaxFunction. None sets both converters, so having both needs a
 * setter afterwards. Fields a constructor skips keep Java defaults: canNull false and the unused
 * converter null.
 */
package cn.zalretix.core.util.excelutils.bean;

import java.util.Map;
import java.util.function.BiFunction;

/**
 * @Description: Excel读取导入用rule
 */
public class ExcelReadRule {
    //Excel中的title
    private String excelTitle;
    //输出时候的title
    private String outTitle;
    //是不是可以空的
    private boolean canNull;
    //转换用的biFunction
    private BiFunction<String, Map<String,Object>,String> biFunction;
    //转换用最强Function
    private MaxFunction<String, Integer, Map<String, Object>, String> mapRowFunction;

    /**
     * 带有转换功能的构造器，最强转换
     * @param excelTitle
     * @param outTitle
     * @param mapRowFunction
     */
    public ExcelReadRule(String excelTitle, String outTitle, boolean canNull, MaxFunction<String, Integer, Map<String, Object>, String> mapRowFunction) {
        this.excelTitle = excelTitle;
        this.outTitle = outTitle;
        this.canNull = canNull;
        this.mapRowFunction = mapRowFunction;
    }
    /**
     * Same as the four-argument MaxFunction constructor, but canNull stays at its default false.
     */
    public ExcelReadRule(String excelTitle, String outTitle, MaxFunction<String, Integer, Map<String, Object>, String> mapRowFunction) {
        this.excelTitle = excelTitle;
        this.outTitle = outTitle;
        this.mapRowFunction = mapRowFunction;
    }

    /**
     * 最普通的，不提供转换。
     * @param excelTitle
     * @param outTitle
     */
    public ExcelReadRule(String excelTitle, String outTitle) {
        // Neither converter is set here, so both getters return null and canNull is false.
        this.excelTitle = excelTitle;
        this.outTitle = outTitle;
    }

    public ExcelReadRule(String excelTitle, String outTitle, boolean canNull) {
        this.excelTitle = excelTitle;
        this.outTitle = outTitle;
        this.canNull = canNull;
    }

    /**
     * mapRowFunction is left null, so a rule built this way carries only the BiFunction.
     */
    public ExcelReadRule(String excelTitle, String outTitle, boolean canNull, BiFunction<String, Map<String,Object>,String> biFunction) {
        this.excelTitle = excelTitle;
        this.outTitle = outTitle;
        this.canNull = canNull;
        this.biFunction = biFunction;
    }
    /**
     * 带有转换功能的构造器
     * @param excelTitle
     * @param outTitle
     * @param biFunction
     */
    public ExcelReadRule(String excelTitle, String outTitle, BiFunction<String, Map<String,Object>,String> biFunction) {
        this.excelTitle = excelTitle;
        this.outTitle = outTitle;
        this.biFunction = biFunction;
    }


    public String getExcelTitle() {
        return excelTitle;
    }

    public void setExcelTitle(String excelTitle) {
        this.excelTitle = excelTitle;
    }

    public String getOutTitle() {
        return outTitle;
    }

    public void setOutTitle(String outTitle) {
        this.outTitle = outTitle;
    }

    public boolean isCanNull() {
        return canNull;
    }

    public void setCanNull(boolean canNull) {
        this.canNull = canNull;
    }

    public BiFunction<String, Map<String, Object>, String> getBiFunction() {
        return biFunction;
    }

    /**
     * Setting this on a rule built with a MaxFunction leaves that function in place, because the
     * two converters are stored independently.
     */
    public void setBiFunction(BiFunction<String, Map<String, Object>, String> biFunction) {
        this.biFunction = biFunction;
    }

    public MaxFunction<String, Integer, Map<String, Object>, String> getMapRowFunction() {
        return mapRowFunction;
    }

    public void setMapRowFunction(MaxFunction<String, Integer, Map<String, Object>, String> mapRowFunction) {
        this.mapRowFunction = mapRowFunction;
    }
}
