/*
 * Result of saving an upload, filled by the upload helper and read by its callers. The upload test
 * shows how the parts relate: filePath is the base folder joined with saveDate and fileFullName,
 * fileProjectPath is that same path under the project directory, file points at that location, and
 * fileSize is the byte count.
 */
package cn.zalretix.core.util.file.upfilesave;

import java.io.File;

/**
 * 上传文件保存后的信息
 */
public class SaveFileOuter {
    /**
     * 保存的文件名
     */
    private String fileFullName;
    /**
     * 保存日期
     */
    private String saveDate;
    /**
     * 相对项目目录的文件路径
     */
    private String filePath;
    /**
     * 文件的完整路径
     */
    private String fileProjectPath;
    /**
     * 文件大小（字节）
     */
    private long fileSize;
    /**
     * 文件类型（扩展名）
     */
    private String fileType;
    /**
     * 保存的文件
     */
    private File file;

    public String getFileFullName() {
        return fileFullName;
    }

    public void setFileFullName(String fileFullName) {
        this.fileFullName = fileFullName;
    }

    public String getSaveDate() {
        return saveDate;
    }

    public void setSaveDate(String saveDate) {
        this.saveDate = saveDate;
    }

    /**
     * Example: base "/excel/read" gives "/excel/read/<saveDate>/<fileFullName>" with platform
     * separators.
     */
    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileProjectPath() {
        return fileProjectPath;
    }

    public void setFileProjectPath(String fileProjectPath) {
        this.fileProjectPath = fileProjectPath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * The tests read back "xlsx" for "报表.xlsx" even though FileRules lists "XLSX".
     */
    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
