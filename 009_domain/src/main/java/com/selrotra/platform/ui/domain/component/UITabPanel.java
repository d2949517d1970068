/*
 * A panel that also carries two tab flags, active and lazy, read from its attributes, and keeps
 * everything UIPanel has.
 */
package com.selrotra.platform.ui.domain.component;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

/**
 * One panel of a Tabs component.
 */
@XStreamAlias("TabPanel")
public class UITabPanel extends UIPanel {

	private static final long serialVersionUID = 1620512433563066095L;

	@XStreamAsAttribute
	private boolean active;

	@XStreamAsAttribute
	private boolean lazy;

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isLazy() {
		return lazy;
	}

	public void setLazy(boolean lazy) {
		this.lazy = lazy;
	}

	@Override
	public String getTagName() {
		return TAGNAME_UITABPANEL;
	}
}
