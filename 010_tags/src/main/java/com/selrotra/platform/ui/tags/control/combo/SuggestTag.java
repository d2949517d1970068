/*
 * Suggest-input tag that renders one input with class app-suggest. It relies on the parent's
 * setTagPropertys and writes the data source, value/text field names, action and suggest settings,
 * along with the shared attributes, as jUtil expressions. XQueryBoxTag extends this class with a
 * full template of its own.
 */
package com.selrotra.platform.ui.tags.control.combo;

import com.selrotra.platform.ui.domain.component.BaseItem;
import com.selrotra.platform.ui.tags.control.ComboControlTag;

public class SuggestTag extends ComboControlTag {
	private static final long serialVersionUID = -3837953764775175283L;

	@Override
	public void setTagPropertys(BaseItem item) {
		super.setTagPropertys(item);
	}

	@Override
	protected String getTagTemplate() {
		StringBuilder sb = new StringBuilder();
		sb.append("<input id=\"${id}\" name=\"${id}\" class=\"app-suggest\" ");
		sb.append(this.getStyleString());
		// The selected-value fragment comes from the parent and sits right after the style
		// fragment, ahead of the expression attributes.
		sb.append(this.getSelectedValueString());
		sb.append(" ${jUtil.replaceExp(width,'width')} ");
		sb.append("${jUtil.replaceExp(data,'data')} ");
		// comboFieldValue and comboFieldText are emitted as valuefield and textfield, the key
		// names the client uses to read value and text from each data row.
		sb.append("${jUtil.replaceExp(comboFieldValue,'valuefield')} ");
		sb.append("${jUtil.replaceExp(comboFieldText,'textfield')} ");
		sb.append("${jUtil.replaceExp(action,'action')} ");
		sb.append("${jUtil.replaceExp(suggest,'suggest')} ");
		sb.append("${jUtil.replaceExp(suggestField,'suggestfield')} ");
		sb.append("${jUtil.replaceExp(value,'value')} ");
		sb.append("${jUtil.replaceExp(showValue,'text')} ");
		sb.append("${jUtil.replaceExp(multiple,'multiple')} ");
		// The remote flag is emitted under the attribute name async.
		sb.append("${jUtil.replaceExp(remote,'async')} ");
		sb.append("${jUtil.replaceExp(eventsJson,'events')} eventSelf='true' ");
		sb.append("${jUtil.replaceExp(operator,'operator')} ");
		sb.append("${jUtil.replaceExp(manual,'manual')} ");
		sb.append("${jUtil.replaceExp(field,'field')} ");
		sb.append("${jUtil.replaceExp(showField,'showfield')} ");
		sb.append(this.getRequiredExp());
		sb.append("${jUtil.replaceExp(validations,'validations')} ");
		sb.append("${jUtil.replaceExp(gearRules,'gearRules')} ");
		sb.append("${jUtil.replaceHtmlExp(_options,'_options')} ");
		sb.append("${jUtil.replaceExp(tabIndex,'tabindex')} ");
		sb.append("${jUtil.replaceExp(maxLength,'maxlength')} ");
		sb.append("${jUtil.replaceHtmlExp(tips,'tips')} ");
		sb.append(this.getReadOnlyString());
		sb.append("${freeContent}/>");
		return sb.toString();
	}
}
