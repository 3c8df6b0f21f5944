/*
 * Data model for a resource group entry: it extends ModelableImpl with a node URI, its
 * description, an integer order and a link to a parent group, all reached through plain getters
 * and setters. The two string fields carry SqlTypeAnnotation metadata declaring CHAR with length
 * 100.
 */
package cn.zalretix.db.model.cert;

import java.sql.Types;

import cn.zalretix.db.rsql.model.ModelableImpl;
import cn.zalretix.db.sql.SqlTypeAnnotation;

public class ResourceGroup extends ModelableImpl {
	private static final long serialVersionUID = 7717846027874673333L;
	/**
	 * Holds another ResourceGroup, so groups can be linked into a parent chain.
	 */
	private ResourceGroup parentResourceGroup;
	@SqlTypeAnnotation(type=Types.CHAR,length=100,sqlType=" ")
	private String nodeUri;
	@SqlTypeAnnotation(type=Types.CHAR,length=100,sqlType=" ")
	private String nodeUriDesc;
	private int nodeUriOrder;
	public ResourceGroup getParentResourceGroup() {
		return parentResourceGroup;
	}
	public void setParentResourceGroup(ResourceGroup parentResourceGroup) {
		this.parentResourceGroup = parentResourceGroup;
	}
	public String getNodeUri() {
		return nodeUri;
	}
	public void setNodeUri(String nodeUri) {
		this.nodeUri = nodeUri;
	}
	public String getNodeUriDesc() {
		return nodeUriDesc;
	}
	public void setNodeUriDesc(String nodeUriDesc) {
		this.nodeUriDesc = nodeUriDesc;
	}
	public int getNodeUriOrder() {
		return nodeUriOrder;
	}
	public void setNodeUriOrder(int nodeUriOrder) {
		this.nodeUriOrder = nodeUriOrder;
	}
}
