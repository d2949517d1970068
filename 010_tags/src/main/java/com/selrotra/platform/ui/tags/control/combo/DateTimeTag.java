/*
 * Builds the markup template for a date or date-time input from a BaseItem. setTagPropertys copies
 * the view, format, step and range settings from the item and then calls setType, which fills in
 * any view or format still unset with defaults for the chosen type. getTagTemplate applies those
 * defaults again and emits every setting as a jUtil expression on a single self-closing input with
 * class app-datetime. The values -1 for the views and an empty format mean "not set", and setType
 * only replaces those.
 */
package com.selrotra.platform.ui.tags.control.combo;

import com.selrotra.platform.ui.domain.component.BaseItem;
import com.selrotra.platform.ui.tags.control.ComboControlTag;

import org.apache.commons.lang.StringUtils;

/**
 * 日期时间输入框标签
 * 
 */
public class DateTimeTag extends ComboControlTag {

	private static final long serialVersionUID = -3217892594458659166L;

	/** 属性定义 */
	public static final String DATE_TYPE = "date";
	/**
	 * Default format for the date type, used only when no format was given; it is passed unchanged
	 * to the 'format' attribute.
	 */
	private static final String DATE_FORMATTER = "yyyy-mm-dd";
	public static final String DATETIME_TYPE = "datetime";
	/**
	 * Default format for the datetime type, applied the same way as DATE_FORMATTER.
	 */
	private static final String DATETIME_FORMATTER = "yyyy-mm-dd hh:ii";

	/**
	 * Starts as the date type, so a tag whose type is never set still gets date defaults once
	 * getTagTemplate runs.
	 */
	private String type = DATE_TYPE;

	/**
	 * 日期格式
	 */
	private String format;

	/**
	 * 分钟步长
	 */
	private int minuteStep = 5;

	/**
	 * 选择的末级视图。 从 0 到 4，依次是：分，时，日，月，年
	 */
	private int minView = -1;

	/**
	 * 默认视图。从 0 到 4，依次是：分，时，日，月，年
	 */
	private int startView = -1;

	/**
	 * 日期在此之前的日期都将禁用
	 */
	private String dateBegin;

	/**
	 * 日期在此之后的日期都将禁用
	 */
	private String dateEnd;

	/**
	 * 自定义在日历中显示的日期
	 */
	private String custom;

	/**
	 * The views and the format are copied before setType runs, so values the item supplies are
	 * kept and setType fills in only the -1 or empty ones. minuteStep is always taken from the
	 * item, but dateBegin, dateEnd and custom change only when the item's value is non-empty.
	 */
	@Override
	public void setTagPropertys(BaseItem item) {
		super.setTagPropertys(item);
		startView = item.getDateStartView();
		minView = item.getDateMinView();

		if (StringUtils.isNotEmpty(item.getDateFormat())) {
			format = item.getDateFormat();
		}
		minuteStep = item.getDateMinuteStep();
		setType(item.getExpType());

		if (StringUtils.isNotEmpty(item.getDateBegin())) {
			dateBegin = item.getDateBegin();
		}
		if (StringUtils.isNotEmpty(item.getDateEnd())) {
			dateEnd = item.getDateEnd();
		}
		if (StringUtils.isNotEmpty(item.getDateCustom())) {
			custom = item.getDateCustom();
		}
	}

	@Override
	protected String getTagTemplate() {
		// Re-running setType with the current type restores defaults for any view or format that
		// was reset to -1 or emptied through a setter after setTagPropertys.
		setType(getType());
		StringBuilder sb = new StringBuilder();
		sb.append("<input id=\"${id}\" name=\"${id}\" class=\"app-datetime\" ");
		sb.append(getStyleString());
		sb.append(" ${jUtil.replaceExp(width,'width')} ");
		sb.append("${jUtil.replaceExp(dateBegin,'datebegin')} ");
		sb.append("${jUtil.replaceExp(dateEnd,'dateend')} ");
		// The custom dates are kept in the field named custom.
		sb.append("${jUtil.replaceExp(custom,'datecustom')} ");
		sb.append("${jUtil.replaceExp(format,'format')} ");
		sb.append("${jUtil.replaceExp(startView,'startview')} ");
		sb.append("${jUtil.replaceExp(minView,'minview')} ");
		sb.append("${jUtil.replaceExp(minuteStep,'minutestep')} ");
		sb.append("${jUtil.replaceExp(value,'value')} ");
		sb.append("${jUtil.replaceExp(operator,'operator')} ");
		sb.append("${jUtil.replaceExp(manual,'manual')} ");
		sb.append("${jUtil.replaceExp(field,'field')} ");
		sb.append("${jUtil.replaceExp(eventsJson,'events')} eventSelf='true' ");
		sb.append(getRequiredExp());
		sb.append("${jUtil.replaceExp(validations,'validations')} ");
		sb.append("${jUtil.replaceHtmlExp(gearRules,'gearRules')} ");
		sb.append("${jUtil.replaceExp(tabIndex,'tabindex')} ");
		sb.append("${jUtil.replaceHtmlExp(_options,'_options')} ");
		sb.append("${jUtil.replaceHtmlExp(tips,'tips')} ");
		sb.append(getReadOnlyString());
		sb.append("${freeContent}/>");
		return sb.toString();
	}

	@Override
	public String getType() {
		return type;
	}

	/**
	 * 因为type是扩展控件继承过来的属性。 业务需要在set时进行处理。
	 * 
	 * @param type
	 */
	@Override
	public void setType(String type) {
		this.type = type;
		if (DATETIME_TYPE.equals(type)) {
			if (this.getMinView() == -1) {
				this.setMinView(0);
			}
			if (this.getStartView() == -1) {
				this.setStartView(2);
			}
			if (StringUtils.isEmpty(this.getFormat())) {
				this.setFormat(DATETIME_FORMATTER);
			}
		} else {
			if (this.getMinView() == -1) {
				this.setMinView(2);
			}
			if (this.getStartView() == -1) {
				this.setStartView(2);
			}
			if (StringUtils.isEmpty(this.getFormat())) {
				this.setFormat(DATE_FORMATTER);
			}
		}
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public int getMinuteStep() {
		return minuteStep;
	}

	public void setMinuteStep(int minuteStep) {
		this.minuteStep = minuteStep;
	}

	public int getMinView() {
		return minView;
	}

	public void setMinView(int minView) {
		this.minView = minView;
	}

	public int getStartView() {
		return startView;
	}

	/**
	 * startView默认为2
	 * 
	 * @param startView
	 */
	public void setStartView(int startView) {
		this.startView = startView;
	}

	public String getDateBegin() {
		return dateBegin;
	}

	public void setDateBegin(String dateBegin) {
		this.dateBegin = dateBegin;
	}

	public String getDateEnd() {
		return dateEnd;
	}

	public void setDateEnd(String dateEnd) {
		this.dateEnd = dateEnd;
	}

	public String getCustom() {
		return custom;
	}

	public void setCustom(String custom) {
		this.custom = custom;
	}

}
