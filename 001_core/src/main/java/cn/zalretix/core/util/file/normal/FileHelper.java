/*
 * Creates files together with any missing parent folders, and formats byte counts for messages;
 * createFile calls createFilePath first, so createNewFile finds its folder already in place.
 */
package cn.zalretix.core.util.file.normal;

import java.io.File;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileHelper {

    /**
     * 创建文件，缺少的上级目录一并创建
     */
    public static File createFile(String path) {
        File file = new File(path);
        createFilePath(path);
        try {
            file.createNewFile();
        } catch (IOException e) {
            throw new Error("文件创建错误！" + path, e);
        }
        return file;
    }

    /**
     * 创建文件路径中缺少的上级目录
     */
    public static void createFilePath(String path) {
        File parent = new File(path).getAbsoluteFile().getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
    }

    /**
     * 文件大小转换为可读的形式，如 512 B、1.5 KB、2.0 MB
     */
    public static String convertFileSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int i = 0;
        // Example: 1536 becomes 1.5 and prints "1.5 KB"; GB is the last unit, so 2048 GB leaves
        // the loop at i = 2 and prints "2048.0 GB".
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        return String.format("%.1f %s", value, units[i]);
    }
}
