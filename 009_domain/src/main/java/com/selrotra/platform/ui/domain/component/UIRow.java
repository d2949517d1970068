/*
 * Represents one row of a form. It holds the row's index, a reference back to the owning UIForm,
 * and a fallback height.
 */
package com.selrotra.platform.ui.domain.component;

import com.selrotra.platform.ui.domain.UIComp;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import org.apache.commons.lang.StringUtils;

/**
 * 代表一行表单
 */
@XStreamAlias("Row")
public class UIRow extends UIComp {

	private static final long serialVersionUID = -7364378068623780123L;

	private int rowIndex;

	private UIForm form;

	public UIForm getForm() {
		return form;
	}

	public void setForm(UIForm form) {
		this.form = form;
	}

	public int getRowIndex() {
		return rowIndex;
	}

	// 未设置高度时默认为40
	@Override
	public String getHeight() {
		// StringUtils.isEmpty is true only for null and "". A row with no height therefore reports
		// "40", while a blank " " is returned unchanged.
		String height = super.getHeight();
		if (StringUtils.isEmpty(height)) {
			return "40";
		}
		return height;
	}

	public void setRowIndex(int rowIndex) {
		this.rowIndex = rowIndex;
	}

	@Override
	public String getTagName() {
		return TAGNAME_UIROW;
	}

}
