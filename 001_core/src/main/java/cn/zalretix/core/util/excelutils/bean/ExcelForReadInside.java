/*
 * Mutable holder for one column of an Excel read: the title expected in the sheet, the key used on
 * output, two optional converter functions, a nullable flag and a position index. It carries no
 * logic, since every accessor just reads or replaces its field. A new instance has null titles and
 * functions, canNull false and dataIndex 0.
 */
package cn.zalretix.core.util.excelutils.bean;

import java.util.Map;
import java.util.function.BiFunction;

/**
 * Excel 读取使用 内部使用
 *
 */
public class ExcelForReadInside {
    /**
     *  Excel中的title
     */
    private String excelTitle;
    /**
     * 输出时候的title
     */
    private String outTitle;
    /**
     * 转化用的biFunction
     */
    private BiFunction<String, Map<String,Object>,String> biFunction;
    /**
     * 转换用的最强的Function
     */
    private MaxFunction<String, Integer, Map<String, Object>, String> mapRowFunction;
    /**
     * 是不是可以空的
     */
    private boolean canNull;
    /**
     * 数据所在的位置
     */
    private int dataIndex;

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

    /**
     * Either converter may be null; this class neither requires one nor chooses between them.
     */
    public BiFunction<String, Map<String, Object>, String> getBiFunction() {
        return biFunction;
    }

    public void setBiFunction(BiFunction<String, Map<String, Object>, String> biFunction) {
        this.biFunction = biFunction;
    }

    public MaxFunction<String, Integer, Map<String, Object>, String> getMapRowFunction() {
        return mapRowFunction;
    }

    public void setMapRowFunction(MaxFunction<String, Integer, Map<String, Object>, String> mapRowFunction) {
        this.mapRowFunction = mapRowFunction;
    }

    public boolean isCanNull() {
        return canNull;
    }

    public void setCanNull(boolean canNull) {
        this.canNull = canNull;
    }

    /**
     * Returns 0 until setDataIndex is called; nothing here checks that the index is non-negative.
     */
    public int getDataIndex() {
        return dataIndex;
    }

    public void setDataIndex(int dataIndex) {
        this.dataIndex = dataIndex;
    }
}
