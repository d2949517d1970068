/*
 * Reference selector tag that renders an input with class app-reference and finds its data through
 * an action URL. setTagPropertys uses the item's action when one is given; otherwise it stores the
 * item's expType as a code, and setCode turns that code into an action on the getRealUrl.do
 * endpoint. getTagTemplate then emits the action, value, display text and shared attributes as
 * jUtil expressions.
 */
package com.selrotra.platform.ui.tags.control.combo;

import com.selrotra.platform.ui.domain.component.BaseItem;
import com.selrotra.platform.ui.tags.control.ComboControlTag;

import org.apache.commons.lang.StringUtils;

public class ReferenceTag extends ComboControlTag {

	private static final long serialVersionUID = -8816580354512829167L;
	
	/**
	 * Prefix of the action built from a code; the code is appended to it as is, with no encoding.
	 */
	private static final String BASICURL="basic/ui/reference/getRealUrl.do?code=";
	
	private String code;
	
	

	@Override
	public void setTagPropertys(BaseItem item) {
		// The suggest and remote settings always come from the item, whichever way the action is
		// chosen.
		super.setTagPropertys(item);
		this.setSuggest(item.getSuggest());
		// An explicit action wins. Only when it is empty does the code path run, and that path
		// replaces the action through setCode.
		if (StringUtils.isNotEmpty(item.getAction())) {
			this.setAction(item.getAction());
		} else {
			this.setCode(item.getExpType());
		}
		this.setRemote(item.isRemote());
	}

	@Override
	protected String getTagTemplate() {
		StringBuilder sb = new StringBuilder();
		sb.append("<input id=\"${id}\" name=\"${id}\" class=\"app-reference\"");
		sb.append(this.getStyleString());
		sb.append(this.getSelectedValueString());
		sb.append(" ${jUtil.replaceExp(width,'width')} ");
		sb.append("${jUtil.replaceExp(action,'action')} ");
		sb.append("${jUtil.replaceExp(value,'value')} ");
		sb.append("${jUtil.replaceExp(showValue,'text')} ");
		sb.append("${jUtil.replaceExp(multiple,'multiple')} ");
		sb.append(this.getRequiredExp());
		sb.append("${jUtil.replaceExp(validations,'validations')} ");
		sb.append("${jUtil.replaceExp(eventsJson,'events')} eventSelf='true' ");
		sb.append("${jUtil.replaceExp(operator,'operator')} ");
		sb.append("${jUtil.replaceExp(manual,'manual')} ");
		sb.append("${jUtil.replaceExp(field,'field')} ");
		sb.append("${jUtil.replaceExp(showField,'showfield')} ");
		sb.append("${jUtil.replaceHtmlExp(gearRules,'gearRules')} ");
		sb.append("${jUtil.replaceHtmlExp(_options,'_options')} ");
		sb.append("${jUtil.replaceExp(tabIndex,'tabindex')} ");
		sb.append("${jUtil.replaceHtmlExp(tips,'tips')} ");
		sb.append(this.getReadOnlyString());
		sb.append("${freeContent}/>");
		return sb.toString();
	}
	
	
	
	public String getCode() {
		return code;
	}

	/**
	 * Each call replaces the action as well. For example, code "dept" gives action
	 * "basic/ui/reference/getRealUrl.do?code=dept", and a null code gives a URL ending in
	 * "code=null" because Java string concatenation writes null as that text.
	 */
	public void setCode(String code) {
		this.code = code;
		this.setAction(BASICURL+code);
	}

	
}
