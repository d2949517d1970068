/*
 * Describes one condition of a query form, written as a "QueryItem" element. It adds an operator,
 * a manual flag, a group and a column span to what BaseItem holds.
 */
package com.selrotra.platform.ui.domain.component;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("QueryItem")
public class UIQueryItem extends BaseItem {

	private static final long serialVersionUID = 2777324493276258555L;

	// 运算符号
	@XStreamAsAttribute
	private String operator;

	// 是否手动查询
	@XStreamAsAttribute
	private boolean manual;

	// 所属分组
	@XStreamAsAttribute
	private String group;

	/**
	 * 查询条目所占的列数，2表示占两列。
	 */
	@XStreamAsAttribute
	private String colSpan;

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	/**
	 * Primitive, so it is false unless set and is always written as an attribute.
	 */
	public boolean getManual() {
		return manual;
	}

	public void setManual(boolean manual) {
		this.manual = manual;
	}

	/**
	 * Kept as a String, so a value such as "2" is stored and returned as text with no check here.
	 */
	public String getColSpan() {
		return colSpan;
	}

	public void setColSpan(String colSpan) {
		this.colSpan = colSpan;
	}

	@Override
	public String getTagName() {
		return TAGNAME_UIQUERYITEM;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}
}
