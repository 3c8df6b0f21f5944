/*
 * Callback that writes a value into a target's field, taking the target first.
 */
package cn.zalretix.core.reflect;

/**
 * 通用赋值<br>
 * 按目标对象、字段、值的顺序传入
 */
public interface CommSetter<Target, FieldName, Value> {

    void assign(Target target, FieldName field, Value value);
}
