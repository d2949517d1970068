/*
 * Models a MenuItem element: the display text, link, icon and handler come from attributes.
 * Through menus, entries nest to any depth, so a menu forms a tree.
 */
package com.selrotra.platform.ui.domain.component;

import com.selrotra.platform.ui.domain.UIComp;
import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.selrotra.platform.ui.domain.enums.HandleType;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

/**
 * A menu entry; menus holds its sub-entries.
 */
@XStreamAlias("MenuItem")
public class UIMenuItem extends UIComp {

	private static final long serialVersionUID = -3419850187337421920L;

	@XStreamAsAttribute
	private String text;

	@XStreamAsAttribute
	private String href;

	@XStreamAsAttribute
	private String icon;

	/**
	 * Kept as text, not as a boolean, so it holds whatever the attribute says.
	 */
	@XStreamAsAttribute
	private String disabled;

	/**
	 * Has no default here, unlike UIEvent, so an entry without handleType leaves it null.
	 */
	@XStreamAsAttribute
	private HandleType handleType;

	@XStreamAsAttribute
	private String handle;

	/**
	 * Has the same type as UIMenu's menus, so each level can be walked the same way; it is null
	 * when absent.
	 */
	private UIBaseMapList<UIMenuItem> menus;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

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

	public HandleType getHandleType() {
		return handleType;
	}

	public void setHandleType(HandleType handleType) {
		this.handleType = handleType;
	}

	public String getHandle() {
		return handle;
	}

	public void setHandle(String handle) {
		this.handle = handle;
	}

	public UIBaseMapList<UIMenuItem> getMenus() {
		return menus;
	}

	public void setMenus(UIBaseMapList<UIMenuItem> menus) {
		this.menus = menus;
	}

	@Override
	public String getTagName() {
		return TAGNAME_UIMENUITEM;
	}
}
