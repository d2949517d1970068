/*
 * Numeric input tag that emits a single self-closing input with class app-number. Each setting
 * (min, max, precision, prefix, suffix, filter, formatter) is written as a jUtil expression named
 * after its attribute, next to the shared attributes from ComboControlTag. setTagPropertys reads
 * none of the number settings from the item, so they only change through the setters or a subclass
 * such as MoneyTag.
 */
package com.selrotra.platform.ui.tags.control.combo;

import com.selrotra.platform.ui.domain.component.BaseItem;
import com.selrotra.platform.ui.tags.control.ComboControlTag;

/**
 * 数字输入框标签
 * 
 */
public class NumberTag extends ComboControlTag {

	private static final long serialVersionUID = -6382730466178193252L;

	/**
	 * Values for the formatter setting; FORMATTER_THOUSAND is MoneyTag's default.
	 */
	public static final String FORMATTER_CHINESE = "chinese";
	public static final String FORMATTER_THOUSAND = "thousand";

	/**
	 * 最小值
	 */
	private String min;
	/**
	 * 最大值
	 */
	private String max;
	/**
	 * 小数点精度
	 */
	private int precision = 0;
	/**
	 * 数字前缀
	 */
	private String prefix;
	/**
	 * 数字后缀
	 */
	private String suffix;

	/**
	 * 输入时过滤，目前只做阿拉佰数字过滤
	 */
	private String filter;

	/**
	 * 进行格式化展示
	 */
	private String formatter;

	/**
	 * Only the parent's common properties are copied from the item. Min, max and the other number
	 * settings keep their defaults of null, or 0 for precision.
	 */
	@Override
	public void setTagPropertys(BaseItem item) {
		super.setTagPropertys(item);
	}

	@Override
	protected String getTagTemplate() {
		// Style, required and read-only fragments come from the parent's helpers, while everything
		// else is an expression the template engine fills at render time. gearRules and tips go
		// through replaceHtmlExp, while the other values use replaceExp.
		StringBuilder sb = new StringBuilder();
		sb.append("<input id=\"${id}\" name=\"${id}\" class=\"app-number\" ");
		sb.append(getStyleString());
		sb.append("${jUtil.replaceExp(min,'min')} ");
		sb.append("${jUtil.replaceExp(max,'max')} ");
		sb.append("${jUtil.replaceExp(precision,'precision')} ");
		sb.append("${jUtil.replaceExp(prefix,'prefix')} ");
		sb.append("${jUtil.replaceExp(suffix,'suffix')} ");
		sb.append("${jUtil.replaceExp(filter,'filter')} ");
		sb.append("${jUtil.replaceExp(formatter,'formatter')} ");
		sb.append("${jUtil.replaceExp(_options,'_options')} ");
		sb.append("${jUtil.replaceExp(width,'width')} ");
		sb.append("${jUtil.replaceExp(value,'value')} ");
		sb.append("${jUtil.replaceExp(operator,'operator')} ");
		sb.append("${jUtil.replaceExp(manual,'manual')} ");
		sb.append("${jUtil.replaceExp(field,'field')} ");
		sb.append("${jUtil.replaceExp(showField,'showfield')} ");
		sb.append("${jUtil.replaceExp(eventsJson,'events')} eventSelf='true' ");
		sb.append(this.getRequiredExp());
		sb.append("${jUtil.replaceExp(validations,'validations')} ");
		sb.append("${jUtil.replaceHtmlExp(gearRules,'gearRules')} ");
		sb.append("${jUtil.replaceExp(tabIndex,'tabindex')} ");
		sb.append("${jUtil.replaceHtmlExp(tips,'tips')} ");
		sb.append(this.getReadOnlyString());
		// freeContent is placed just before the self-closing tag, so any extra attributes it holds
		// land inside the input element.
		sb.append("${freeContent}/>");
		return sb.toString();
	}

	public String getMin() {
		return min;
	}

	public void setMin(String min) {
		this.min = min;
	}

	public String getMax() {
		return max;
	}

	public void setMax(String max) {
		this.max = max;
	}

	/**
	 * MoneyTag overrides this accessor pair, together with prefix, filter and formatter, to use
	 * its own fields with money defaults.
	 */
	public int getPrecision() {
		return precision;
	}

	public void setPrecision(int precision) {
		this.precision = precision;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public String getFilter() {
		return filter;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public String getFormatter() {
		return formatter;
	}

	public void setFormatter(String formatter) {
		this.formatter = formatter;
	}
}
