/*
 * Money input tag: a NumberTag whose precision, prefix, filter and formatter come from its own
 * fields with money defaults (precision 2, prefix ¥, filter "number", formatter thousand). It
 * overrides the parent's accessors for those four settings, so the parent's fields of the same
 * names are not read through them. setTagPropertys takes the formatter from the item's expType and
 * the prefix from exp1, and getTagTemplate emits the same attributes as NumberTag under the class
 * app-money.
 */
package com.selrotra.platform.ui.tags.control.combo;

import com.selrotra.platform.ui.domain.component.BaseItem;

import org.apache.commons.lang.StringUtils;

/**
 * 货币标签
 * 
 */
public class MoneyTag extends NumberTag {

	private static final long serialVersionUID = -4533028485762264443L;
	/** 小数点精度 */
	private int precision = 2;
	/** 数字前缀 */
	private String prefix = "¥";
	/**
	 * These fields are separate from NumberTag's private fields of the same names; only the
	 * overriding getters and setters below reach them.
	 */
	private String filter = "number";
	private String formatter = NumberTag.FORMATTER_THOUSAND;

	@Override
	public void setTagPropertys(BaseItem item) {
		// The parent runs first. An empty expType or exp1 keeps the default formatter or prefix
		// instead of clearing it.
		super.setTagPropertys(item);
		if (StringUtils.isNotEmpty(item.getExpType())) {
			this.setFormatter(item.getExpType());
		}
		if (StringUtils.isNotEmpty(item.getExp1())) {
			this.setPrefix(item.getExp1());
		}
	}

	@Override
	public int getPrecision() {
		return precision;
	}

	@Override
	public void setPrecision(int precision) {
		this.precision = precision;
	}

	@Override
	public String getPrefix() {
		return prefix;
	}

	@Override
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	@Override
	public String getFilter() {
		return filter;
	}

	@Override
	public void setFilter(String filter) {
		this.filter = filter;
	}

	@Override
	public String getFormatter() {
		return formatter;
	}

	@Override
	public void setFormatter(String formatter) {
		this.formatter = formatter;
	}

	/**
	 * The template is kept as a full copy rather than built on the parent's template, because only
	 * the class name differs from NumberTag's.
	 */
	@Override
	protected String getTagTemplate() {
		StringBuilder sb = new StringBuilder();
		sb.append("<input id=\"${id}\" name=\"${id}\" class=\"app-money\" ");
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
		sb.append("${freeContent}/>");
		return sb.toString();
	}
}
