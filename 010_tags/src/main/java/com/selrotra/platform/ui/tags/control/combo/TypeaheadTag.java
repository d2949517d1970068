/*
 * Type-ahead input tag that renders one input with class app-typeahead from the parent's
 * properties. Compared with SuggestTag it sends only data and suggest (no value/text field names
 * and no action), and it also emits the id as a 'name' expression.
 */
package com.selrotra.platform.ui.tags.control.combo;

import com.selrotra.platform.ui.domain.component.BaseItem;
import com.selrotra.platform.ui.tags.control.ComboControlTag;

/**
 * 输入框联想标签
 * 
 */
public class TypeaheadTag extends ComboControlTag {

	private static final long serialVersionUID = 4397723799368062531L;

	@Override
	public void setTagPropertys(BaseItem item) {
		// Only the shared properties are copied; this tag has no settings of its own to read from
		// the item.
		super.setTagPropertys(item);
	}

	@Override
	protected String getTagTemplate() {
		StringBuilder sb = new StringBuilder();
		sb.append("<input id=\"${id}\" name=\"${id}\" class=\"app-typeahead\" ");
		sb.append(this.getStyleString());
		sb.append(this.getSelectedValueString());
		// The id is written a second time through the 'name' expression, in addition to the
		// literal name="${id}" above.
		sb.append(" ${jUtil.replaceExp(id,'name')} ");
		sb.append("${jUtil.replaceExp(width,'width')} ");
		sb.append("${jUtil.replaceExp(data,'data')} ");
		sb.append("${jUtil.replaceExp(suggest,'suggest')} ");
		sb.append("${jUtil.replaceExp(value,'value')} ");
		// As in SuggestTag, remote appears under the attribute name async.
		sb.append("${jUtil.replaceExp(remote,'async')} ");
		sb.append("${jUtil.replaceExp(eventsJson,'events')} eventSelf='true' ");
		sb.append("${jUtil.replaceExp(operator,'operator')} ");
		sb.append("${jUtil.replaceExp(manual,'manual')} ");
		sb.append("${jUtil.replaceExp(field,'field')} ");
		sb.append("${jUtil.replaceExp(showField,'showfield')} ");
		sb.append(this.getRequiredExp());
		sb.append("${jUtil.replaceExp(validations,'validations')} ");
		sb.append("${jUtil.replaceExp(gearRules,'gearRules')} ");
		sb.append("${jUtil.replaceExp(tabIndex,'tabindex')} ");
		sb.append("${jUtil.replaceHtmlExp(_options,'_options')} ");
		sb.append("${jUtil.replaceHtmlExp(tips,'tips')} ");
		sb.append(this.getReadOnlyString());
		sb.append("${freeContent}/>");
		return sb.toString();
	}
}
