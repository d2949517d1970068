/*
 * Carries the two string settings queryId and queryTarget of a query box as an XStream bean named
 * XQueryBox, on top of whatever BaseItem provides.
 */
package com.selrotra.platform.ui.domain.component;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("XQueryBox")
public class UIXQueryBox extends BaseItem {

	private static final long serialVersionUID = 1663713380929026365L;

	@XStreamAsAttribute
	private String queryId;
	@XStreamAsAttribute
	private String queryTarget = null;

	public String getQueryId() {
		return queryId;
	}

	public void setQueryId(String queryId) {
		this.queryId = queryId;
	}

	public String getQueryTarget() {
		return queryTarget;
	}

	public void setQueryTarget(String queryTarget) {
		this.queryTarget = queryTarget;
	}

	/**
	 * Returns a class name, not the XStreamAlias.
	 */
	@Override
	public String getTagName() {
		// Because this is a fully qualified class name, comparing it with the XQueryBox alias
		// never gives a match.
		return "com.selrotra.platform.ui.tags.control.combo.XQueryBoxTag";
	}

}
