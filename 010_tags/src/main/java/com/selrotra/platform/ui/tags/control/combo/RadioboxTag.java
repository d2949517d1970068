/*
 * Renders a group of radio buttons from the JSON option list returned by getData. setTagPropertys
 * reads the vertical layout flag from the item's exp1. getTagTemplate parses the list on every
 * call and writes one input with a label per entry inside a wrapper div. Each entry is read as an
 * object with "value" and "text" keys, and the option whose value text equals the tag's current
 * value is marked checked.
 */
package com.selrotra.platform.ui.tags.control.combo;

import com.selrotra.platform.ui.domain.component.BaseItem;
import com.selrotra.platform.ui.domain.utils.HtmlUtils;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 单选框标签
 * 
 */
public class RadioboxTag extends ComboboxTag {

	private static final long serialVersionUID = -7562374519180986193L;

	/**
	 * 是否竖向排列，默认为横向排列
	 */
	private boolean vertical = false;

	@Override
	public void setTagPropertys(BaseItem item) {
		// An empty exp1 keeps the current flag. Otherwise Boolean.parseBoolean gives true only for
		// "true", in any letter case, and false for anything else.
		super.setTagPropertys(item);
		if (StringUtils.isNotEmpty(item.getExp1())) {
			this.setVertical(Boolean.parseBoolean(item.getExp1()));
		}
	}

	@Override
	protected String getTagTemplate() {
		List<Map<String, Object>> data = parseData();
		StringBuilder sb = new StringBuilder();
		// The vertical flag only adds a " vertical" class to the wrapper div, so the layout itself
		// depends on styles that target that class.
		sb.append("<div class=\"multipleboxDiv" + (isVertical() ? " vertical" : "") + "\" " + getStyleString() + ">");
		for (int i = 0; i < data.size(); i++) {
			Map<String, Object> map = data.get(i);
			// A missing or null "value" becomes an empty string, so such an option is checked only
			// when the current value is an empty string.
			String val = (map.get("value") == null ? "" : map.get("value").toString());
			// Each option gets its own id, ${id} followed by its index (${id}0, ${id}1, …), which
			// its label targets, while all options share the name ${id} so the browser treats them
			// as one group.
			sb.append("<div class=\"radioboxDiv\"><input type=\"radio\" id=\"${id}" + i + "\" name=\"${id}\" ");
			sb.append(this.getRequiredExp());
			sb.append(" ${jUtil.replaceExp(validations,'validations')} ");
			sb.append(" ${jUtil.replaceExp(operator,'operator')} ");
			sb.append(" ${jUtil.replaceExp(manual,'manual')} ");
			sb.append(" ${jUtil.replaceExp(eventsJson,'events')} ");
			sb.append(" ${jUtil.replaceExp(field,'field')} ");
			sb.append(" ${jUtil.replaceExp(tabIndex,'tabindex')} ");
			sb.append(" ${jUtil.replaceExp(_options,'_options')} ");
			// The comparison is against the string form of the option value, which is why
			// parseData keeps numbers as their JSON text.
			sb.append("value=\"" + HtmlUtils.htmlEscape(val) + "\"" + (val.equals(getValue()) ? " checked=\"true\"" : ""));

			sb.append("/>");
			// The label text is escaped like the value.
			sb.append("<label for=\"${id}" + i + "\">" + HtmlUtils.htmlEscape(String.valueOf(map.get("text"))) + "</label></div>");
		}
		sb.append("</div>");
		return sb.toString();
	}

	/**
	 * 获得是否竖向排列
	 * 
	 * @return
	 */
	public boolean isVertical() {
		return vertical;
	}

	/**
	 * 设置是否竖向排列
	 * 
	 * @param vertical
	 */
	public void setVertical(boolean vertical) {
		this.vertical = vertical;
	}

	/**
	 * 解析data
	 * 
	 * @return
	 */
	private List<Map<String, Object>> parseData() {
		// Numbers keep their JSON text, so a value of 1 stays "1" when compared.
		return new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create().fromJson(getData(), List.class);
	}
}
