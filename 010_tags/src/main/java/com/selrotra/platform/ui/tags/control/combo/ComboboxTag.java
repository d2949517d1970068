/*
 * Renders a dropdown as one input element with class app-combobox. Its attributes carry the data,
 * field names, action, multiple flag and other behaviour flags. setTagPropertys extends the combo
 * base by reading the data type from the item's exp type and choosing where the action comes from.
 */
package com.selrotra.platform.ui.tags.control.combo;

import com.selrotra.platform.ui.domain.component.BaseItem;
import com.selrotra.platform.ui.tags.control.ComboControlTag;

import org.apache.commons.lang.StringUtils;

/**
 * 获取下拉框控件标签
 */
public class ComboboxTag extends ComboControlTag {

	private static final long serialVersionUID = -3837953764775175283L;

	public static final String BASICURL = "resource/";
	/** 列表数据类型 */
	public static final String DATASOURCE_JSON = "json";
	public static final String DATASOURCE_DICT = "dict";
	public static final String DATASOURCE_ENUM = "enum";
	public static final String DATASOURCE_BIZ = "bizdict";
	public static final String DATASOURCE_URL = "url";
	/** 下拉项数据类型 */
	private String dataType = DATASOURCE_JSON;
	/** 是否显示清空按钮 */
	private Boolean clearable;

	/**
	 * 获取当前是否显示清空按钮
	 * 
	 * @return 是否显示
	 */
	public Boolean getClearable() {

		return clearable;
	}

	/**
	 * 设置是否显示清空按钮
	 * 
	 * @param clearable
	 *            是否显示清空按钮
	 */
	public void setClearable(Boolean clearable) {

		this.clearable = clearable;
	}

	@Override
	public void setTagPropertys(BaseItem item) {

		super.setTagPropertys(item);
		// The data type is replaced by the item's exp type even when that is null, so the json
		// default only survives for tags not filled from an item.
		setDataType(item.getExpType());
		// With a data type present, the item's action wins and exp1 is the fallback; for example,
		// an empty action with exp1 "dict/list" gives the action dict/list. Without a data type,
		// the action set by the parent copy stays.
		if (StringUtils.isNotEmpty(getDataType())) {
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
		// The usesuggest flag is emitted only when suggest is non-empty.
		if (StringUtils.isNotEmpty(getSuggest())) {
			usesuggest = "usesuggest=\"true\" ";
		}
		// Style and selected node are concatenated in Java, while ${...} placeholders are left for
		// the evaluator. Clearable may be null when it was never set.
		return "<input id=\"${id}\" name=\"${id}\" class=\"app-combobox\""
				+ getStyleString() + getSelectedValueString()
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
				+ "} ${jUtil.replaceExp(showField,'showField')"
				+ "} ${jUtil.replaceExp(eventsJson,'events')"
				+ "} eventSelf='true' "
				+ getRequiredExp()
				+ "${jUtil.replaceExp(validations,'validations')"
				+ "} ${jUtil.replaceHtmlExp(gearRules,'gearRules')"
				+ "} ${jUtil.replaceExp(tabIndex,'tabindex')"
				+ "} ${jUtil.replaceExp(_options,'_options')"
				+ "} ${jUtil.replaceHtmlExp(tips,'tips')"
				+ "} ${jUtil.replaceHtmlExp(clearable,'clearable')"
				+ "} "
				+ getReadOnlyString() + "${freeContent}/>";
	}

	public String getDataType() {

		return dataType;
	}

	public void setDataType(String dataType) {

		this.dataType = dataType;
	}
}
