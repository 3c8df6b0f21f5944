/*
 * Field annotation kept at run time for reflection, giving a column's SQL type; sqlType has no
 * default, so each use must set it.
 */
package cn.zalretix.db.sql;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段对应的SQL类型
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SqlTypeAnnotation {
	/**
	 * java.sql.Types 中的类型
	 */
	int type();

	/**
	 * 长度，-1为未指定
	 */
	int length() default -1;

	String sqlType();
}
