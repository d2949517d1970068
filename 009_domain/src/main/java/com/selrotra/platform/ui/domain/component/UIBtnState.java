/*
 * Models a ButtonState element whose enable and visible attributes are kept as raw strings.
 */
package com.selrotra.platform.ui.domain.component;

import com.selrotra.platform.ui.domain.UIBase;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

/**
 * A named button state: which buttons are enabled and which are visible.
 */
@XStreamAlias("ButtonState")
public class UIBtnState extends UIBase {

	private static final long serialVersionUID = -6237405924386106275L;

	/**
	 * Kept as the raw attribute text; in the test page it names the button add.
	 */
	@XStreamAsAttribute
	private String enable;

	@XStreamAsAttribute
	private String visible;

	public String getEnable() {
		return enable;
	}

	public void setEnable(String enable) {
		this.enable = enable;
	}

	public String getVisible() {
		return visible;
	}

	public void setVisible(String visible) {
		this.visible = visible;
	}

	@Override
	public String getTagName() {
		return TAGNAME_UIBTNSTATE;
	}
}
