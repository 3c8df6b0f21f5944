/*
 * Upload limits: allowed extension types plus minimum and maximum byte sizes. The upload tests
 * refuse a 2048-byte file under maxSize 1024 and under minSize 3072; sizes are ints, so a bound
 * can't exceed about 2 GB.
 */
package cn.zalretix.core.util.file.upfilesave;

/**
 * 文件上传规则
 */
public class FileRules {
    /**
     * 允许的文件类型（大写扩展名），如 XLSX、JPG
     */
    private String[] types;
    /**
     * 最大字节数，0为不限制
     */
    private int maxSize;
    /**
     * 最小字节数，0为不限制
     */
    private int minSize;

    public String[] getTypes() {
        return types;
    }

    public void setTypes(String[] types) {
        this.types = types;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public int getMinSize() {
        return minSize;
    }

    public void setMinSize(int minSize) {
        this.minSize = minSize;
    }
}
