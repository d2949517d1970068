/*
 * Models a Tabs element: its panels, an optional tool bar, and many layout attributes kept mostly
 * as raw strings. The boolean flags default to false, except showHeader, which is true until the
 * element sets it false. Panels are reached by position or by key through the map-list.
 */
package com.selrotra.platform.ui.domain.component;

import com.selrotra.platform.ui.domain.UIComp;
import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

/**
 * A tab container: its TabPanel children are collected, with no wrapping element, into tabPanels.
 */
@XStreamAlias("Tabs")
public class UITabs extends UIComp {

	private static final long serialVersionUID = -2842373716652452118L;

	/**
	 * The test reads the first panel with get(0), so the order here follows the document.
	 */
	@XStreamImplicit(itemFieldName = "TabPanel")
	private UIBaseMapList<UITabPanel> tabPanels;

	/**
	 * Read from a ToolBar child element rather than from an attribute; the test reads its
	 * displayType and the alignment of its items.
	 */
	@XStreamAlias("ToolBar")
	private UIToolBar toolbar;

	@XStreamAsAttribute
	private boolean pill;

	@XStreamAsAttribute
	private boolean plain;

	@XStreamAsAttribute
	private boolean border;

	/**
	 * The only flag here that starts true, so a header shows unless the element sets showHeader to
	 * false.
	 */
	@XStreamAsAttribute
	private boolean showHeader = true;

	@XStreamAsAttribute
	private boolean justified;

	@XStreamAsAttribute
	private boolean narrow;

	@XStreamAsAttribute
	private boolean hideHeader;

	/**
	 * The sizes, positions and callbacks below are kept as the attribute text, with no parsing or
	 * checking here.
	 */
	@XStreamAsAttribute
	private String scrollIncrement;

	@XStreamAsAttribute
	private String scrollDuration;

	@XStreamAsAttribute
	private String toolPosition;

	@XStreamAsAttribute
	private String tabPosition;

	@XStreamAsAttribute
	private String headerWidth;

	@XStreamAsAttribute
	private String tabWidth;

	@XStreamAsAttribute
	private String tabHeight;

	@XStreamAsAttribute
	private String selected;

	@XStreamAsAttribute
	private String tools;

	/**
	 * Stored as plain strings, unlike the UIExpression attributes of XGrid.
	 */
	@XStreamAsAttribute
	private String beforeSwitchTab;

	@XStreamAsAttribute
	private String afterSwitchTab;

	/**
	 * Returns the live list, so changes made through it change this component.
	 */
	public UIBaseMapList<UITabPanel> getTabPanels() {
		return tabPanels;
	}

	public void setTabPanels(UIBaseMapList<UITabPanel> tabPanels) {
		this.tabPanels = tabPanels;
	}

	/**
	 * Null when the element has no ToolBar child, since the field has no initializer.
	 */
	public UIToolBar getToolbar() {
		return toolbar;
	}

	public void setToolbar(UIToolBar toolbar) {
		this.toolbar = toolbar;
	}

	public boolean isPill() {
		return pill;
	}

	public void setPill(boolean pill) {
		this.pill = pill;
	}

	public boolean isBorder() {
		return border;
	}

	public void setBorder(boolean border) {
		this.border = border;
	}

	public boolean isShowHeader() {
		return showHeader;
	}

	public void setShowHeader(boolean showHeader) {
		this.showHeader = showHeader;
	}

	public boolean isJustified() {
		return justified;
	}

	public void setJustified(boolean justified) {
		this.justified = justified;
	}

	public boolean getNarrow() {
		return narrow;
	}

	public void setNarrow(boolean narrow) {
		this.narrow = narrow;
	}

	public boolean isHideHeader() {
		return hideHeader;
	}

	public boolean isPlain() {
		return plain;
	}

	public void setPlain(boolean plain) {
		this.plain = plain;
	}

	public String getScrollIncrement() {
		return scrollIncrement;
	}

	public void setScrollIncrement(String scrollIncrement) {
		this.scrollIncrement = scrollIncrement;
	}

	public String getScrollDuration() {
		return scrollDuration;
	}

	public void setScrollDuration(String scrollDuration) {
		this.scrollDuration = scrollDuration;
	}

	public String getToolPosition() {
		return toolPosition;
	}

	public void setToolPosition(String toolPosition) {
		this.toolPosition = toolPosition;
	}

	public String getTabPosition() {
		return tabPosition;
	}

	public void setTabPosition(String tabPosition) {
		this.tabPosition = tabPosition;
	}

	public String getHeaderWidth() {
		return headerWidth;
	}

	public void setHeaderWidth(String headerWidth) {
		this.headerWidth = headerWidth;
	}

	public String getTabWidth() {
		return tabWidth;
	}

	public void setTabWidth(String tabWidth) {
		this.tabWidth = tabWidth;
	}

	public String getTabHeight() {
		return tabHeight;
	}

	public void setTabHeight(String tabHeight) {
		this.tabHeight = tabHeight;
	}

	public String getSelected() {
		return selected;
	}

	public void setSelected(String selected) {
		this.selected = selected;
	}

	public String getTools() {
		return tools;
	}

	public void setTools(String tools) {
		this.tools = tools;
	}

	public String getBeforeSwitchTab() {
		return beforeSwitchTab;
	}

	public String getAfterSwitchTab() {
		return afterSwitchTab;
	}

	@Override
	public String getTagName() {
		return TAGNAME_UITABS;
	}
}
