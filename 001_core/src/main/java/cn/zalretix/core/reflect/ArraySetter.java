/*
 * Callback that writes a value into an array at a given index.
 */
package cn.zalretix.core.reflect;

/**
 * 数组赋值<br>
 * 按数组、下标、值的顺序传入
 *
 */

public interface ArraySetter<Target, FieldName, Value> {
  void assign(Target array, FieldName index, Value value);
}
