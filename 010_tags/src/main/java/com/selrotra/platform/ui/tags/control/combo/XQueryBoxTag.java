/*
 * Query box tag: a SuggestTag that also carries a query id and a query target, and renders them as
 * extra attributes on an input with class app-xquerybox. setTagPropertys clears both values before
 * copying the item's shared properties, so they must be set through their setters after that call
 * to appear in the template. getTagTemplate is a full copy of SuggestTag's template with queryId
 * and queryTarget added after field.
 */
package com.selrotra.platform.ui.tags.control.combo;

import com.selrotra.platform.ui.domain.component.BaseItem;

public class XQueryBoxTag extends SuggestTag {
	private static final long serialVersionUID = -437454439484154880L;
	
	//查询目标 求值字段=示意字段的值
	public String queryTarget;
	
	//查询目标 id
	public String queryId;
	
	public String getQueryTarget() {
		return queryTarget;
	}

	public void setQueryTarget(String queryTarget) {
		this.queryTarget = queryTarget;
	}

	public String getQueryId() {
		return queryId;
	}

	public void setQueryId(String queryId) {
		this.queryId = queryId;
	}
	
	/**
	 * Nulling both fields first keeps a query id or target from an earlier item out of this render
	 * when the same instance is used again. Nothing here reads them from the item.
	 */
	@Override
	public void setTagPropertys(BaseItem item) {
		setQueryId(null);
		setQueryTarget(null);
		super.setTagPropertys(item);
		
	}
	
	/**
	 * This override is public, while the parent's is protected; Java allows an override to widen
	 * access this way.
	 */
	@Override
	public String getTagTemplate() {
		StringBuilder sb = new StringBuilder();
		sb.append("<input id=\"${id}\" name=\"${id}\" class=\"app-xquerybox\" ");
		sb.append(this.getStyleString());
		sb.append(this.getSelectedValueString());
		sb.append(" ${jUtil.replaceExp(width,'width')} ");
		sb.append("${jUtil.replaceExp(data,'data')} ");
		sb.append("${jUtil.replaceExp(comboFieldValue,'valuefield')} ");
		sb.append("${jUtil.replaceExp(comboFieldText,'textfield')} ");
		sb.append("${jUtil.replaceExp(action,'action')} ");
		sb.append("${jUtil.replaceExp(suggest,'suggest')} ");
		sb.append("${jUtil.replaceExp(suggestField,'suggestfield')} ");
		sb.append("${jUtil.replaceExp(value,'value')} ");
		sb.append("${jUtil.replaceExp(showValue,'text')} ");
		sb.append("${jUtil.replaceExp(multiple,'multiple')} ");
		sb.append("${jUtil.replaceExp(remote,'async')} ");
		sb.append("${jUtil.replaceExp(eventsJson,'events')} eventSelf='true' ");
		sb.append("${jUtil.replaceExp(operator,'operator')} ");
		sb.append("${jUtil.replaceExp(manual,'manual')} ");
		sb.append("${jUtil.replaceExp(field,'field')} ");
		// When queryId or queryTarget is null, the expression gets null, the same value it would
		// get for any other unset property.
		sb.append("${jUtil.replaceExp(queryId,'queryId')} ");
		sb.append("${jUtil.replaceExp(queryTarget,'queryTarget')} ");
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
