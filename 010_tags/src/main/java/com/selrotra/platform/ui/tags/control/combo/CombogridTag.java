/*
 * Renders a grid-style dropdown as one input element with class app-combogrid, using the same
 * attribute set as the combobox but without clearable. The data type comes from the item's exp
 * type and decides whether the item's action or exp1 supplies the action. Its biz constant is
 * "biz", unlike the combobox's "bizdict".
 */
package com.selrotra.platform.ui.tags.control.combo;

import com.selrotra.platform.ui.domain.component.BaseItem;
import com.selrotra.platform.ui.tags.control.ComboControlTag;

import org.apache.commons.lang.StringUtils;

/**
 * 获取查询表格控件标签
 */
public class CombogridTag extends ComboControlTag {

	private static final long serialVersionUID = -8734025274406856157L;
	public static final String DATASOURCE_JSON = "json";
	public static final String DATASOURCE_BIZ = "biz";
	public static final String DATASOURCE_URL = "url";
	/** 列表数据类型 */
	private String dataType = DATASOURCE_JSON;

	@Override
	public void setTagPropertys(BaseItem item) {

		super.setTagPropertys(item);
		// The item's exp type overwrites the json default, null included.
		setDataType(item.getExpType());
		if (StringUtils.isNotEmpty(getDataType())) {
			// The item's action is preferred, and exp1 is used only when action is empty; without
			// a data type, the parent's copy of action stands.
			if (StringUtils.isNotEmpty(item.getAction())) {
				setAction(item.getAction());
			} else if (StringUtils.isNotEmpty(item.getExp1())) {
				setAction(item.getExp1());
			}
		}
	}

	@Override
	protected String getTagTemplate() {

		String usesuggest = "";
		if (StringUtils.isNotEmpty(getSuggest())) {
			usesuggest = "usesuggest=\"true\" ";
		}
		// Here _options goes through replaceHtmlExp and the show field attribute is the lowercase
		// showfield, unlike in the combobox template.
		return "<input id=\"${id}\" name=\"${id}\" class=\"app-combogrid\"" + getStyleString()
				+ getSelectedValueString()
				+ " ${jUtil.replaceExp(width,'width')"
				+ "} ${jUtil.replaceExp(data,'data')"
				+ "} ${jUtil.replaceExp(comboFieldValue,'valuefield')"
				+ "} ${jUtil.replaceExp(comboFieldText,'textfield')"
				+ "} ${jUtil.replaceExp(action,'action')"
				+ "} ${jUtil.replaceExp(suggest,'suggest')} "
				+ usesuggest
				+ "${jUtil.replaceExp(suggestField,'suggestfield')"
				+ "} ${jUtil.replaceExp(remote,'async')"
				+ "} ${jUtil.replaceExp(value,'value')"
				+ "} ${jUtil.replaceExp(showValue,'text')"
				+ "} ${jUtil.replaceExp(multiple,'multiple')"
				+ "} ${jUtil.replaceExp(operator,'operator')"
				+ "} ${jUtil.replaceExp(manual,'manual')"
		        + "} ${jUtil.replaceExp(field,'field')"
				+ "} ${jUtil.replaceExp(showField,'showfield')"
				+ "} ${jUtil.replaceExp(eventsJson,'events')"
				+ "} eventSelf='true' ${jUtil.replaceExp(validations,'validations')"
				+ "} ${jUtil.replaceHtmlExp(gearRules,'gearRules')"
				+ "} "
				+ getRequiredExp()
				+ "${jUtil.replaceHtmlExp(_options,'_options')"
				+ "} ${jUtil.replaceExp(tabIndex,'tabindex')"
				+ "} ${jUtil.replaceHtmlExp(tips,'tips')"
				+ "} "
				+ getReadOnlyString()
				+ "${freeContent}/>";
	}

	public String getDataType() {

		return dataType;
	}

	public void setDataType(String dataType) {

		this.dataType = dataType;
	}

	@Override
	public void setAction(String exp) {

		// Whatever the data type, the value reaches the parent setter unchanged.
		if (DATASOURCE_URL.equals(getDataType())) {
			super.setAction(exp);
		} else {
			super.setAction(exp);
		}
	}
}
