/*
 * Models a Menu element: alignment and sizing come from attributes, while menus holds the nested
 * MenuItem children, which can themselves hold menus.
 */
package com.selrotra.platform.ui.domain.component;

import com.selrotra.platform.ui.domain.UIComp;
import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

/**
 * A drop-down menu; menus holds its entries.
 */
@XStreamAlias("Menu")
public class UIMenu extends UIComp {

	private static final long serialVersionUID = 7702457512806325178L;

	@XStreamAsAttribute
	private String align;

	@XStreamAsAttribute
	private String alignTo;

	/**
	 * These int attributes stay 0 when the element leaves them out.
	 */
	@XStreamAsAttribute
	private int minWidth;

	@XStreamAsAttribute
	private int duration;

	/**
	 * Has no initializer, so it is null when the element has no menus child; entries are found by
	 * key through getByKey, as the test does with m1.
	 */
	private UIBaseMapList<UIMenuItem> menus;

	public String getAlign() {
		return align;
	}

	public void setAlign(String align) {
		this.align = align;
	}

	public String getAlignTo() {
		return alignTo;
	}

	public void setAlignTo(String alignTo) {
		this.alignTo = alignTo;
	}

	public int getMinWidth() {
		return minWidth;
	}

	public void setMinWidth(int minWidth) {
		this.minWidth = minWidth;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public UIBaseMapList<UIMenuItem> getMenus() {
		return menus;
	}

	public void setMenus(UIBaseMapList<UIMenuItem> menus) {
		this.menus = menus;
	}

	@Override
	public String getTagName() {
		return TAGNAME_UIMENU;
	}
}
