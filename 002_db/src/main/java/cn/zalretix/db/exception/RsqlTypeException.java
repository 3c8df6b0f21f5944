/*
 * Unchecked error for an SQL type code with no mapping; the message gets " type=" and the code
 * appended.
 */
package cn.zalretix.db.exception;

/**
 * 不支持的SQL类型
 */
public class RsqlTypeException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public RsqlTypeException(int type, String message) {
		super(message + " type=" + type);
	}
}
