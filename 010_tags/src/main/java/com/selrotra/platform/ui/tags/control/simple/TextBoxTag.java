/*
 * Builds the template for a text input element. The constructor sets the element name to input,
 * and setTagPropertys replaces the inherited type with a non-empty expType. The template fixes the
 * class to app-textbox and writes the value as an escaped attribute. It also takes its style
 * string from the parent class and always includes the tabindex expression.
 */
package com.selrotra.platform.ui.tags.control.simple;

import com.selrotra.platform.ui.domain.component.BaseItem;
import com.selrotra.platform.ui.tags.control.SimpleControlTag;

import org.apache.commons.lang.StringUtils;

/**
 * 文本输入框<br>
 *
 * <input type="textbox"/>
 *
 */
public class TextBoxTag extends SimpleControlTag {

	private static final long serialVersionUID = -3837953764775175283L;
	
	public TextBoxTag(){
		tagName="input";
	}
	
	@Override
	public void setTagPropertys(BaseItem tag) {
		super.setTagPropertys(tag);
		// A null or empty expType keeps whatever type the parent already holds.
		if(!StringUtils.isEmpty(tag.getExpType())){
			this.setType(tag.getExpType());
		}
	}
	
	@Override
	protected String getTagTemplate() {
		StringBuilder sb = new StringBuilder();
		sb.append("<${tagName} ");
		sb.append(" type=\"${type}\" ");
		sb.append(" id=\"${id}\" ");
		sb.append(" class=\"app-textbox\" ");
		sb.append(" name=\"${id}\" ");
		// This class does not override getStyleString, so the inherited version decides the style
		// attribute.
		sb.append(getStyleString());
		sb.append(" ${jUtil.replaceExp(width,'width')} ");
		sb.append(" ${jUtil.replaceExp(model,'model')} ");
		sb.append(" ${jUtil.replaceExp(field,'field')} ");
		sb.append(getReadOnlyString());
		sb.append(" ${jUtil.replaceExp(validations,'validations')} ");
		sb.append(" ${jUtil.replaceExp(css,'class')} ");
		sb.append(" ${jUtil.replaceExp(styleString,'style')} ");
		sb.append(" ${jUtil.replaceExp(required,'required')} ");
		//用${value}会导致value属性中包含< " ' 等符号时无法正常显示
		sb.append(" value=\"${jUtil.htmlEscape(value)}\" ");
		sb.append(" ${jUtil.replaceExp(operator,'operator')} ");
		sb.append(" ${jUtil.replaceExp(manual,'manual')} ");
		sb.append(" ${jUtil.replaceExp(eventsJson,'events')} ");
		// Unlike the text field and password tags, the tabindex expression is included whatever
		// the tab index value is.
		sb.append(" ${jUtil.replaceExp(tabIndex,'tabindex')} ");
		sb.append(" ${jUtil.replaceExp(maxLength,'maxlength')} ");
		sb.append(" ${jUtil.replaceExp(_options,'_options')} ");
		sb.append(" ${jUtil.replaceExp(tips,'tips')} ");
		sb.append(" ${jUtil.replaceHtmlExp(gearRules,'gearRules')} ");
		sb.append(" ${freeContent}/>");
		return sb.toString();
	}

}
