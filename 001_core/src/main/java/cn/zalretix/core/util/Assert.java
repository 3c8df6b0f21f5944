/*
 * Guards that throw an AssertException carrying the caller's code and message when a condition
 * fails; notNull and notNullAndEmpty both reduce to isTrue, so every failure is raised in one
 * place.
 */
package cn.zalretix.core.util;

/**
 * 断言工具，不满足条件时抛出带错误代码的异常
 */
public class Assert {

    public static void isTrue(boolean expression, String code, String message) {
        if (!expression) {
            throw new AssertException(code, message);
        }
    }

    public static void notNull(Object object, String code, String message) {
        isTrue(object != null, code, message);
    }

    /**
     * 为null或空字符串时不通过
     */
    public static void notNullAndEmpty(Object object, String code, String message) {
        // Only null or the exact empty String fails here; whitespace such as " " passes, unlike
        // Judgment.nullOrBlank.
        isTrue(object != null && !"".equals(object), code, message);
    }

    /**
     * 断言失败的异常，保留错误代码，getMessage()为错误信息
     */
    public static class AssertException extends RuntimeException {
        private String code;

        public AssertException(String code, String message) {
            super(message);
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }
}
