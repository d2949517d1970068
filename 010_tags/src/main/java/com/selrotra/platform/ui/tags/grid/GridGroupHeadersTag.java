/*
 * Wraps a grid's group headers in a UIGridGroupHeaders object, which nested GridGroupHeaderTag
 * tags fill through getGroupHeaders and setGroupHeaders. Because children close first, the list is
 * complete by the time this tag's doEndTag passes the whole object to the nearest enclosing
 * GridTag.
 */
package com.selrotra.platform.ui.tags.grid;

import com.selrotra.platform.ui.domain.component.UIGridGroupHeader;
import com.selrotra.platform.ui.domain.component.UIGridGroupHeaders;
import com.selrotra.platform.ui.tags.BaseTag;

import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

@Deprecated
public class GridGroupHeadersTag extends BaseTag {

	private static final long serialVersionUID = 4880673863334281757L;

	private UIGridGroupHeaders uiGridGroupHeaders = null;

	@Override
	public void setPageContext(PageContext pageContext) {
		super.setPageContext(pageContext);
		uiGridGroupHeaders = new UIGridGroupHeaders();
	}

	public void setUseColSpanStyle(Boolean useColSpanStyle) {
		uiGridGroupHeaders.setUseColSpanStyle(useColSpanStyle);
	}

	public List<UIGridGroupHeader> getGroupHeaders() {
		return uiGridGroupHeaders.getGroupHeaders();
	}

	public void setGroupHeaders(List<UIGridGroupHeader> groupHeaders) {
		uiGridGroupHeaders.setGroupHeaders(groupHeaders);
	}

	@Override
	public int doStartTag() throws JspException {

		return TagSupport.EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {

		Tag p = getParent();
		while (p != null && !(p instanceof GridTag)) {
			p = p.getParent();
		}
		if (p == null) {
			throw new JspException("Parent tag of 'GridColumn' must be tag of 'Grid'");
		}

		GridTag gridTag = (GridTag) p;
        // The GridTag receives the object itself, with whatever settings and headers it has at
        // this point. The field is then cleared so this handler keeps no reference to it.
        gridTag.setGridGroupHeadersTag(uiGridGroupHeaders);
		uiGridGroupHeaders = null;

		return EVAL_PAGE;
	}
}
