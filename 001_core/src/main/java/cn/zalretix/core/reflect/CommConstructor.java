/*
 * Factory callback that builds a value from a parent object and one of its fields.
 */
package cn.zalretix.core.reflect;

/**
 * 通用构造<br>
 * 根据父对象及其中的字段创建实例
 *
 */
public interface CommConstructor<ParentObject, FieldInParent, ReturnType> {

    ReturnType create(ParentObject parentObject, FieldInParent fieldInParent);

}
