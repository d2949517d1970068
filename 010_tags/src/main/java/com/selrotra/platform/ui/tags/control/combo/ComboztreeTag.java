/*
 * Renders a tree dropdown as one input with class app-comboztree, adding the parent id field name
 * and the leaf-only flag to the combobox attributes. It inherits ComboboxTag's item copying,
 * including the data type and action choice, then reads onlyleaf from the item.
 */
package com.selrotra.platform.ui.tags.control.combo;

import com.selrotra.platform.ui.domain.component.BaseItem;

import org.apache.commons.lang.StringUtils;

/**
 * 获取下拉树控件标签
 */
public class ComboztreeTag extends ComboboxTag {

	private static final long serialVersionUID = -1329034154449376167L;

	/** 是否只能选择树的叶子节点 */
	private boolean onlyleaf = false;

	@Override
	public void setTagPropertys(BaseItem item) {

		super.setTagPropertys(item);
		// Runs after the full parent chain, so onlyleaf is set last.
		setOnlyleaf(item.isOnlyleaf());
	}

	@Override
	protected String getTagTemplate() {

		String usesuggest = "";
		if (StringUtils.isNotEmpty(getSuggest())) {
			usesuggest = "usesuggest=\"true\" ";
		}
		// Unlike the sibling templates, action is written as a plain action="${action}" attribute,
		// so the attribute is always present, and clearable is not included. The pidfield
		// attribute carries comboFieldPId, which defaults to pId unless item copying replaces it.
		return "<input id=\"${id}\" name=\"${id}\" class=\"app-comboztree\" "
				+ getStyleString()
				+ getSelectedValueString()
				+ " action=\"${action}\""
				+ "${jUtil.replaceExp(width,'width')"
				+ "} ${jUtil.replaceExp(comboFieldPId,'pidfield')"
				+ "} ${jUtil.replaceExp(comboFieldValue,'valuefield')"
				+ "} ${jUtil.replaceExp(comboFieldText,'textfield')"
				+ "} ${jUtil.replaceExp(suggest,'suggest')} "
				+ usesuggest
				+ "${jUtil.replaceExp(suggestField,'suggestfield')"
				+ "} ${jUtil.replaceExp(remote,'async')"
				+ "} ${jUtil.replaceExp(value,'value')"
				+ "} ${jUtil.replaceExp(onlyleaf,'onlyleaf')"
				+ "} ${jUtil.replaceExp(data,'data')"
				+ "} ${jUtil.replaceExp(showValue,'text')"
				+ "} ${jUtil.replaceExp(multiple,'multiple')"
				+ "} ${jUtil.replaceExp(localsearch,'localsearch')"
				+ "} ${jUtil.replaceExp(operator,'operator')"
				+ "} ${jUtil.replaceExp(manual,'manual')"
				+ "} ${jUtil.replaceExp(field,'field')"
				+ "} ${jUtil.replaceExp(showField,'showfield')"
				+ "} ${jUtil.replaceExp(eventsJson,'events')"
				+ "} eventSelf='true' "
				+ getRequiredExp()
				+ "${jUtil.replaceExp(validations,'validations')"
				+ "} ${jUtil.replaceHtmlExp(gearRules,'gearRules')"
				+ "} ${jUtil.replaceHtmlExp(_options,'_options')"
				+ "} ${jUtil.replaceExp(tabIndex,'tabindex')"
				+ "} ${jUtil.replaceHtmlExp(tips,'tips')"
				+ "} " + getReadOnlyString() + "${freeContent}/>";
	}

	public boolean isOnlyleaf() {

		return onlyleaf;
	}

	public void setOnlyleaf(boolean onlyleaf) {

		this.onlyleaf = onlyleaf;
	}
}
