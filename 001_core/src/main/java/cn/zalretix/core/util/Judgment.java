/*
 * Tells whether a value is null or a String that trims to empty; other types never count as blank.
 */
package cn.zalretix.core.util;

/**
 * 判断工具
 */
public class Judgment {

    /**
     * null，或内容为空白的字符串时为true
     */
    public static boolean nullOrBlank(Object object) {
        return object == null || (object instanceof String && ((String) object).trim().isEmpty());
    }
}
