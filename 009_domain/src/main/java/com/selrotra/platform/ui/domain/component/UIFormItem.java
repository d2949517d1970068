/*
 * Describes one field of a form for layout: the column span of its label and content, label width
 * and style, whether it fills the row, content alignment and the form it belongs to. It holds
 * plain state with accessors and no logic. XStream writes it as a FormItem element with each field
 * as an attribute, and Jackson adds its class name under @class for polymorphic reading.
 */
package com.selrotra.platform.ui.domain.component;

import com.selrotra.platform.ui.domain.enums.Alignment;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

/**
 * 表单子项
 */
@XStreamAlias("FormItem")
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class UIFormItem extends BaseItem {
	
	private static final long serialVersionUID = 4527353185330495591L;
	/**
	 * 是否占满一行，默认占满
	 */
	@XStreamAsAttribute
	private boolean fill = true;
	/**
	 * FormItem从属于哪个Form
	 */
	@XStreamAsAttribute
	private String forForm;
	/**
	 * 标题所占列数
	 */
	@XStreamAsAttribute
	private int labelColSpan = 1;
	/**
	 * 标题宽度
	 */
	@XStreamAsAttribute
	private String labelWidth = "75";
	/**
	 * FormItem的Label样式
	 */
	@XStreamAsAttribute
	private String labelStyle = null;
	
	/**
	 * 跨列数
	 */
	@XStreamAsAttribute
	private int colSpan = 1;
	/**
	 * formitem描述
	 */
	@XStreamAsAttribute
	private String description;
	/**
	 * 内容对齐方式，默认左对齐。
	 */
	@XStreamAsAttribute
	private Alignment contentAlign = Alignment.LEFT;


	/**
	 * Defaults to 1; no bound is checked, so 0 or negative spans are stored as given.
	 */
	public int getColSpan() {
		return colSpan;
	}

	public void setColSpan(int colSpan) {
		this.colSpan = colSpan;
	}
	
	/**
	 * Width is a string defaulting to 75; no parsing or range check happens here.
	 */
	public String getLabelWidth() {
		return labelWidth;
	}

	public void setLabelWidth(String labelWidth) {
		this.labelWidth = labelWidth;
	}
	
	/**
	 * Defaults to 1, independent of colSpan.
	 */
	public int getLabelColSpan() {
		return labelColSpan;
	}
	
	public void setLabelColSpan(int labelColSpan) {
		this.labelColSpan = labelColSpan;
	}
	
	public String getLabelStyle() {
		return labelStyle;
	}

	public void setLabelStyle(String labelStyle) {
		this.labelStyle = labelStyle;
	}

	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}

	public Alignment getContentAlign() {
		return contentAlign;
	}

	public void setContentAlign(Alignment contentAlign) {
		this.contentAlign = contentAlign;
	}

	public String getForForm() {
		return this.forForm;
	}

	public void setForForm(String forForm) {
		this.forForm = forForm;
	}
	
	@Override
	public String getTagName() {
		return TAGNAME_UIFORMITEM;
	}
	
	/**
	 * Defaults to true, so an item fills its row unless fill is set to false.
	 */
	public boolean getFill() {
        return fill;
    }

    public void setFill(boolean fill) {
        this.fill = fill;
    }
    
}
