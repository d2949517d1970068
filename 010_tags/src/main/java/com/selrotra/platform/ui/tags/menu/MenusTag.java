/*
 * Holds the UIMenuItem list that child MenuItemTags append to at their end tags. At its own end,
 * it hands the list to its direct parent if that parent is a MenuItemTag, MenuTag or ButtonTag.
 * With any other parent or none, the list is dropped without error.
 */
package com.selrotra.platform.ui.tags.menu;

import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.selrotra.platform.ui.domain.component.UIMenuItem;
import com.selrotra.platform.ui.tags.UICompTag;
import com.selrotra.platform.ui.tags.btn.ButtonTag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

public class MenusTag extends UICompTag {

	private UIBaseMapList<UIMenuItem> menus;

	private static final long serialVersionUID = -2929871440020121951L;

	public UIBaseMapList<UIMenuItem> getMenus() {
		return menus;
	}

	public void setMenus(UIBaseMapList<UIMenuItem> menus) {
		this.menus = menus;
	}

	@Override
	public int doStartTag() throws JspException {
		return EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		
		Tag tag = this.getParent();
		if (tag != null && tag instanceof MenuItemTag) {
			((MenuItemTag) tag).setMenus(this.getMenus());
		} else if (tag != null && tag instanceof MenuTag) {
			((MenuTag) tag).setMenus(this.getMenus());
		} else if (tag != null && tag instanceof ButtonTag) {
			((ButtonTag) tag).setMenus(this.getMenus());
		}
		
		// Clearing hands sole ownership to the parent, so a reused instance starts with no list
		// and its first child item creates a fresh one.
		this.setMenus(null);		
		return EVAL_PAGE;
	}
}
