/*
 * Renders nothing: its template is the empty string, so it produces no markup.
 */
package com.selrotra.platform.ui.tags.control.simple;

import com.selrotra.platform.ui.tags.control.SimpleControlTag;

public class PlaceHolderTag extends SimpleControlTag
{

	@Override
	protected String getTagTemplate() {
		return "";
	}
}
