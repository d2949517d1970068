/*
 * Collects one menu entry's attributes and, at the end tag, turns them into a UIMenuItem appended
 * to the list of the enclosing MenusTag, creating that list if needed. A MenusTag nested in this
 * tag's body hands its list back through setMenus before this end tag runs, which is how submenus
 * attach to their item.
 */
package com.selrotra.platform.ui.tags.menu;

import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.selrotra.platform.ui.domain.component.UIMenuItem;
import com.selrotra.platform.ui.tags.BaseTag;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

public class MenuItemTag extends BaseTag {
	private static final long serialVersionUID = 7892035669878024280L;

	private String href;

	private String icon;

	private String disabled;

	private String text;

	private UIBaseMapList<UIMenuItem> menus;

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getDisabled() {
		return disabled;
	}

	public void setDisabled(String disabled) {
		this.disabled = disabled;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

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
		// Only the direct parent is checked, and any other parent or none fails the page with a
		// JspException.
		if (tag == null || (!(tag instanceof MenusTag))) {
			throw new JspException("Parent tag of 'Menus' must be tag of 'Menus'");
		}

		MenusTag menusTag = (MenusTag) tag;

		// The first item under a MenusTag finds no list, so it creates one and stores it on the
		// parent for its siblings to reuse.
		UIBaseMapList<UIMenuItem> menus = menusTag.getMenus();

		if (menus == null) {
			menus = new UIBaseMapList<>();
			menusTag.setMenus(menus);
		}

		UIMenuItem menuItem = new UIMenuItem();
		menuItem.setId(this.getId());

		menuItem.setDisabled(this.getDisabled());
		menuItem.setHref(this.getHref());
		menuItem.setIcon(this.getIcon());
		menuItem.setText(this.getText());
		menuItem.setMenus(this.getMenus());
		// The list is cleared after being handed to the item, so a reused instance does not attach
		// this submenu to the next item.
		this.menus = null;

		menus.add(menuItem);
		return EVAL_PAGE;
	}

	/**
	 * Builds the same href, iconCls and disabled keys that MenuTag puts into an item's
	 * data-options map.
	 */
	public Map<String, Object> initParam() {
		Map<String, Object> hs = new HashMap<String, Object>();
		hs.put("href", this.href);
		hs.put("iconCls", this.icon);
		hs.put("disabled", this.disabled);
		return hs;
	}

}
