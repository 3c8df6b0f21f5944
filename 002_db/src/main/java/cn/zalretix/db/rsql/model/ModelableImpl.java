/*
 * Empty serializable base class for models; subclasses inherit Serializable and nothing else.
 */
package cn.zalretix.db.rsql.model;

import java.io.Serializable;

/**
 * 模型的基类
 */
public class ModelableImpl implements Serializable {
	private static final long serialVersionUID = 1L;
}
