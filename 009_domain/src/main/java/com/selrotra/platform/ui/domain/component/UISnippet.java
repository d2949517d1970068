package com.selrotra.platform.ui.domain.component;

import com.selrotra.platform.ui.domain.UIComp;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * A piece of markup; its content is a JEXL template, written as a child element.
 */
@XStreamAlias("UISnippet")
public class UISnippet extends UIComp {

	private static final long serialVersionUID = -1437026873405516271L;

	/**
	 * This field is not an attribute, so content is written as the text of a child element.
	 */
	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public String getTagName() {
		return TAGNAME_UISNIPPET;
	}
}
