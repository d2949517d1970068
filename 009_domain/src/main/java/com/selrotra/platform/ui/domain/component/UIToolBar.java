/*
 * Models a ToolBar element; the only thing added here is the display type, which defaults to
 * BUTTON and is read back by the Tabs test.
 */
package com.selrotra.platform.ui.domain.component;

import com.selrotra.platform.ui.domain.UIComp;
import com.selrotra.platform.ui.domain.enums.BtnDisType;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

/**
 * A tool bar; its buttons are its items.
 */
@XStreamAlias("ToolBar")
public class UIToolBar extends UIComp {

	private static final long serialVersionUID = 4430517462018915236L;

	/**
	 * A displayType attribute such as MENU replaces the BUTTON default.
	 */
	@XStreamAsAttribute
	private BtnDisType displayType = BtnDisType.BUTTON;

	public BtnDisType getDisplayType() {
		return displayType;
	}

	public void setDisplayType(BtnDisType displayType) {
		this.displayType = displayType;
	}

	@Override
	public String getTagName() {
		return TAGNAME_UITOOLBAR;
	}
}
