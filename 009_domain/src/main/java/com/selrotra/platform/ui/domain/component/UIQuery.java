/*
 * Holds the settings of a "Query" element: a target, manual and display flags, validators, column
 * and dialog sizes, and two item lists, one for quick search and one for advanced search. isQuick
 * and isAdvance report whether each list holds at least one item, so callers can test for either
 * search mode without their own null checks.
 */
package com.selrotra.platform.ui.domain.component;

import com.selrotra.platform.ui.domain.UIComp;
import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("Query")
public class UIQuery extends UIComp {

	private static final long serialVersionUID = -8586320211630664135L;

	// 查询目标
	@XStreamAsAttribute
	private String queryTarget = null;

	// 手动查询
	@XStreamAsAttribute
	private Boolean manual = false;

	// 显示模式
	@XStreamAsAttribute
	private String displayMode = "follow";

	/**
	 * Returns "follow" until it is changed.
	 */
	public String getDisplayMode() {
		return displayMode;
	}

	public void setDisplayMode(String displayMode) {
		this.displayMode = displayMode;
	}

	// 是否显示更多按钮
	@XStreamAsAttribute
	private boolean showMoreButton = true;

	public boolean isShowMoreButton() {
		return showMoreButton;
	}

	public void setShowMoreButton(boolean showMoreButton) {
		this.showMoreButton = showMoreButton;
	}

	// 快速搜索校验
	@XStreamAsAttribute
	private String quickValidator;

	/**
	 * Defaults to 10. It is a plain int, so unlike the nullable attributes it is always written.
	 * The same holds for advColCount (default 1) and the two dialog sizes (default 0).
	 */
	@XStreamAsAttribute
	private int quicksMaxCol = 10;

	// 高级搜索校验
	@XStreamAsAttribute
	private String advValidator;

	// 高级搜索中显示的列数
	@XStreamAsAttribute
	private int advColCount = 1;

	// 高级搜索对话框高度
	@XStreamAsAttribute
	private int advDlgHeight;

	// 高级搜索对话框宽度
	@XStreamAsAttribute
	private int advDlgWidth;

	/**
	 * 是否存在快速搜索条目
	 */
	public boolean isQuick() {
		// A null list and an empty list both give false, and a list with one item gives true.
		return quicks != null && quicks.size() > 0;
	}

	/**
	 * 是否存在高级搜索条目
	 */
	public boolean isAdvance() {
		// Applies the same test as isQuick to the advanced list.
		return advances != null && advances.size() > 0;
	}

	// 快速搜索
	private UIBaseMapList<UIQueryItem> quicks;

	// 高级搜索
	private UIBaseMapList<UIQueryItem> advances;

	/**
	 * quicks and advances have no attribute annotation, so XStream writes each one as a nested
	 * child element of Query rather than as an attribute.
	 */
	public UIBaseMapList<UIQueryItem> getQuicks() {
		return quicks;
	}

	public void setQuicks(UIBaseMapList<UIQueryItem> quicks) {
		this.quicks = quicks;
	}

	public UIBaseMapList<UIQueryItem> getAdvances() {
		return advances;
	}

	public void setAdvances(UIBaseMapList<UIQueryItem> advances) {
		this.advances = advances;
	}

	public String getQueryTarget() {
		return queryTarget;
	}

	public void setQueryTarget(String queryTarget) {
		this.queryTarget = queryTarget;
	}

	/**
	 * The field is boxed with a default of false, so setManual(null) can leave it null.
	 */
	public Boolean getManual() {
		return manual;
	}

	public void setManual(Boolean manual) {
		this.manual = manual;
	}

	public String getQuickValidator() {
		return quickValidator;
	}

	public void setQuickValidator(String quickValidator) {
		this.quickValidator = quickValidator;
	}

	public String getAdvValidator() {
		return advValidator;
	}

	public void setAdvValidator(String advValidator) {
		this.advValidator = advValidator;
	}

	public int getAdvColCount() {
		return advColCount;
	}

	public void setAdvColCount(int advColCount) {
		this.advColCount = advColCount;
	}

	public int getAdvDlgHeight() {
		return advDlgHeight;
	}

	public void setAdvDlgHeight(int advDlgHeight) {
		this.advDlgHeight = advDlgHeight;
	}

	public int getAdvDlgWidth() {
		return advDlgWidth;
	}

	public void setAdvDlgWidth(int advDlgWidth) {
		this.advDlgWidth = advDlgWidth;
	}

	@Override
	public String getTagName() {
		return TAGNAME_UIQUERY;
	}

	public int getQuicksMaxCol() {
		return quicksMaxCol;
	}

	public void setQuicksMaxCol(int quicksMaxCol) {
		this.quicksMaxCol = quicksMaxCol;
	}

}
