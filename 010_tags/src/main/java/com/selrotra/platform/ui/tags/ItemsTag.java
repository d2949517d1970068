/*
 * Tag that holds a UIBaseMapList of components set from outside, includes its body without
 * buffering and then lets the page continue. It supplies no UI model of its own.
 */
package com.selrotra.platform.ui.tags;

import com.selrotra.platform.ui.domain.UIBase;
import com.selrotra.platform.ui.domain.UIComp;
import com.selrotra.platform.ui.domain.collections.UIBaseMapList;

import javax.servlet.jsp.JspException;

public class ItemsTag extends UIBaseTag {

	private static final long serialVersionUID = 9188264065017595325L;

	private UIBaseMapList<UIComp> items;

	public UIBaseMapList<UIComp> getItems() {
		return items;
	}

	public void setItems(UIBaseMapList<UIComp> items) {
		this.items = items;
	}

	@Override
	public int doStartTag() throws JspException {
		return EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		return EVAL_PAGE;
	}

	@Override
	public UIBase getUIBase() {
		// Returns null because this tag builds no model object.
		return null;
	}

}
