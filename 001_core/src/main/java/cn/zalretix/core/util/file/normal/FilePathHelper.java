/*
 * Reads the user.dir system property on each call, so changing that property takes effect at once.
 */
package cn.zalretix.core.util.file.normal;

/**
 * 路径工具
 */
public class FilePathHelper {

    /**
     * 程序运行的目录
     */
    public static String getProjectPath() {
        return System.getProperty("user.dir");
    }
}
