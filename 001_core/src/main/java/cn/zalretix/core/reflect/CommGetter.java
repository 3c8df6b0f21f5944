/*
 * Callback that reads a value from a target object by a field key.
 */
package cn.zalretix.core.reflect;

/**
 * 通用取值
 *
 */
public interface CommGetter<Target, FieldName, ReturnType> {

    ReturnType visit(Target target, FieldName fieldName);
}
