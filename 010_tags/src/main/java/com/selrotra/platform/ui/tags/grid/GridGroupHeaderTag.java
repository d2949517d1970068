/*
 * Builds one grid group header from its start column name, title text and column count, and adds
 * it to the header list of the nearest enclosing GridGroupHeadersTag when the tag closes. The
 * header object is created in setPageContext, and all getters and setters read and write it
 * directly. The parent's list is created by the first header that closes, so headers keep their
 * document order.
 */
package com.selrotra.platform.ui.tags.grid;

import com.selrotra.platform.ui.domain.component.UIGridGroupHeader;
import com.selrotra.platform.ui.tags.BaseTag;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

@Deprecated
public class GridGroupHeaderTag extends BaseTag {

	private static final long serialVersionUID = -1284052897088072045L;

	private UIGridGroupHeader uiGridGroupHeader = null;

    @Override
    public void setPageContext(PageContext pageContext) {
        super.setPageContext(pageContext);
        uiGridGroupHeader = new UIGridGroupHeader();
    }

    public String getStartColumnName() {
        return uiGridGroupHeader.getStartColumnName();
    }

    public void setStartColumnName(String startColumnName) {
        uiGridGroupHeader.setStartColumnName(startColumnName);
    }

    public String getTitleText() {
        return uiGridGroupHeader.getTitleText();
    }

    public void setTitleText(String titleText) {
        uiGridGroupHeader.setTitleText(titleText);
    }

    public int getNumberOfColumns() {
        return uiGridGroupHeader.getNumberOfColumns();
    }

    public void setNumberOfColumns(int numberOfColumns) {
        uiGridGroupHeader.setNumberOfColumns(numberOfColumns);
    }

    @Override
    public int doStartTag() throws JspException {
        return TagSupport.EVAL_BODY_INCLUDE;
    }

    @Override
    public int doEndTag() throws JspException {
        Tag p = getParent();
        while (p != null && !(p instanceof GridGroupHeadersTag)) {
            p = p.getParent();
        }
        if (p == null) {
            throw new JspException("Parent tag of 'GridGroupHeadersTag' must be tag of 'Grid'");
        }

		GridGroupHeadersTag gridGroupHeadersTag = (GridGroupHeadersTag) p;

		List<UIGridGroupHeader> groupHeaders = gridGroupHeadersTag.getGroupHeaders();
        // The first header under a headers tag creates and registers the list; later headers only
        // append to it.
        if (groupHeaders == null) {
        	groupHeaders = new ArrayList<UIGridGroupHeader>();
        	gridGroupHeadersTag.setGroupHeaders(groupHeaders);
        }

		groupHeaders.add(uiGridGroupHeader);
        // Releases the header once the parent's list holds it, so this handler keeps no link to a
        // header that now belongs to the headers tag.
        uiGridGroupHeader = null;

        return EVAL_PAGE;
    }

}
