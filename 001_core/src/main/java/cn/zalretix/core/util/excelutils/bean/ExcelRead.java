/*
 * Plain holder for a read spreadsheet: a title row and data rows, each a String array, stored and
 * returned as given; the analysis tests match each rule to a column by its title.
 */
package cn.zalretix.core.util.excelutils.bean;

import java.util.List;

/**
 * 读取出来的excel：标题及每一行数据
 */
public class ExcelRead {
    /**
     * excel标题
     */
    private String[] titles;
    /**
     * 数据行，每行一个数组
     */
    private List<String[]> list;

    public String[] getTitles() {
        return titles;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public List<String[]> getList() {
        return list;
    }

    public void setList(List<String[]> list) {
        this.list = list;
    }
}
