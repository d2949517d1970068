/*
 * Renders a group of checkboxes inside a wrapper div, one for each entry of the JSON data. A box
 * is ticked when its value appears in the comma-separated current value. Unlike the combo base,
 * the tag body is included.
 */
package com.selrotra.platform.ui.tags.control.combo;

import com.selrotra.platform.ui.domain.component.BaseItem;
import com.selrotra.platform.ui.domain.utils.HtmlUtils;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.lang.StringUtils;

/**
 * 获取复选框多选控件标签
 */
public class CheckboxTag extends ComboboxTag {

	private static final long serialVersionUID = -4678472654167292531L;

	/** 是否竖排放置 */
	private boolean vertical = false;

	@Override
	public void setTagPropertys(BaseItem item) {

		super.setTagPropertys(item);
		// Exp1 holds the vertical flag. Boolean.parseBoolean gives true only for a
		// case-insensitive "true", and an empty exp1 leaves the current setting.
		if (StringUtils.isNotEmpty(item.getExp1())) {
			setVertical(Boolean.parseBoolean(item.getExp1()));
		}
	}

	@Override
	public int doStartTag() {

		return Tag.EVAL_BODY_INCLUDE;
	}

	@Override
	protected String getTagTemplate() {

		// Entries are read by the keys value and text, not by the configured combo field names.
		List<Map<String, Object>> data = parseData();
		StringBuilder sb = new StringBuilder();
		List<String> vs = null;
		if (StringUtils.isNotEmpty(getValue())) {
			// Values are split without trimming, so "a, b" yields " b", which does not match an
			// entry value b.
			vs = Arrays.asList(getValue().split(","));
		}
		sb.append("<div class=\"multipleboxDiv" + (isVertical() ? " vertical" : "") + "\" "
				+ getStyleString() + ">");
		for (int i = 0; i < data.size(); i++) {
			Map<String, Object> map = data.get(i);
			// A missing value becomes an empty string, while a missing text renders as the word
			// null through String.valueOf.
			String val = map.get("value") == null ? "" : map.get("value").toString();
			// Each box gets the id ${id} plus its index, such as ${id}0 and ${id}1, while all
			// boxes share the name ${id}. The label's for attribute points at the same indexed id.
			sb.append("<div class=\"checkboxDiv\"><input type=\"checkbox\" id=\"${id}"
					+ i + "\" name=\"${id}\" ");
			sb.append(" ${jUtil.replaceExp(validations,'validations')} ");
			sb.append(" ${jUtil.replaceExp(operator,'operator')} ");
			sb.append(" ${jUtil.replaceExp(manual,'manual')} ");
			sb.append(" ${jUtil.replaceExp(eventsJson,'events')} ");
			sb.append(getRequiredExp());
			sb.append(" ${jUtil.replaceExp(field,'field')} ");
			sb.append(" ${jUtil.replaceExp(tabIndex,'tabindex')} ");
			sb.append(" ${jUtil.replaceExp(_options,'_options')} ");
			sb.append("value=\"" + HtmlUtils.htmlEscape(val) + "\"" + getCheckHTML(val, vs) + "/>");
			sb.append("<label for=\"${id}" + i + "\">" + HtmlUtils.htmlEscape(String.valueOf(map.get("text")))
					+ "</label></div>");
		}
		sb.append("</div>");
		return sb.toString();
	}

	/**
	 * 判断是否已选中
	 * 
	 * @param val
	 * @return
	 */
	private String getCheckHTML(String val, List<String> vs) {

		// With no current value, nothing is checked.
		if (vs == null) {
			return "";
		}
		if (vs.contains(val)) {
			return " checked=\"true\"";
		}
		return "";
	}

	/**
	 * 从data中取出数据
	 * 
	 * @return
	 */
	private List<Map<String, Object>> parseData() {
		// Gson reads the JSON into plain maps; numbers keep their JSON text, so 1 stays "1".
		return new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create().fromJson(getData(), List.class);
	}

	public boolean isVertical() {

		return vertical;
	}

	public void setVertical(boolean vertical) {

		this.vertical = vertical;
	}
}
