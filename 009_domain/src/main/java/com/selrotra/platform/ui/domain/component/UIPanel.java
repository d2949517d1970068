/*
 * Describes a panel of the UI definition, which XStream reads and writes as a "Panel" element. The
 * panel's size, docking, collapse and layout settings are stored as attributes, and its child
 * components are nested inside it. setDock is the only method with logic: as well as storing the
 * dock keyword, it fills in the inherited region from that keyword when no region is set yet. A
 * region that must take precedence therefore has to be set before the dock. XStream's default
 * reflection converter assigns fields directly, so a dock attribute read from XML skips that
 * derivation.
 */
package com.selrotra.platform.ui.domain.component;

import com.selrotra.platform.ui.domain.UIComp;
import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.selrotra.platform.ui.domain.enums.TabType;
import com.selrotra.platform.ui.domain.layout.BorderLayout;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

@XStreamAlias("Panel")
public class UIPanel extends UIComp {

	private static final long serialVersionUID = -3864925104198939882L;

	/**
	 * The field starts as TabType.COMP. The wrapped Boolean fields below stay null until set, and
	 * XStream leaves null fields out of the output. The primitive border is always written, as
	 * false by default.
	 */
	@XStreamAsAttribute
	private TabType type = TabType.COMP;

	@XStreamAsAttribute
	private String url;

	@XStreamAsAttribute
	private String dock;

	@XStreamAsAttribute
	private Boolean split;

	@XStreamAsAttribute
	private Boolean collapsible;

	@XStreamAsAttribute
	private String title;

	@XStreamAsAttribute
	private String minWidth;

	@XStreamAsAttribute
	private String minHeight;

	@XStreamAsAttribute
	private String maxWidth;

	@XStreamAsAttribute
	private String maxHeight;

	@XStreamAsAttribute
	private String icoCls;

	@XStreamAsAttribute
	private Boolean collapsed;

	@XStreamAsAttribute
	private String flex;

	@XStreamAsAttribute
	private boolean border;

	@XStreamAsAttribute
	private String layout;

	/**
	 * Marked implicit, so each child component is written directly inside the Panel element
	 * without a wrapping list element.
	 */
	@XStreamImplicit
	private UIBaseMapList<UIComp> comps;

	public Boolean getCollapsed() {
		return this.collapsed;
	}

	public void setCollapsed(Boolean collapsed) {
		this.collapsed = collapsed;
	}

	/**
	 * Overrides the inherited flex accessors so that reads and writes use this class's own
	 * annotated field, which is the one written as a Panel attribute.
	 */
	@Override
	public String getFlex() {
		return this.flex;
	}

	@Override
	public void setFlex(String flex) {
		this.flex = flex;
	}

	public String getIcoCls() {
		return this.icoCls;
	}

	public void setIcoCls(String icoCls) {
		this.icoCls = icoCls;
	}

	public boolean getBorder() {
		return this.border;
	}

	public void setBorder(boolean border) {
		this.border = border;
	}

	public TabType getType() {
		return this.type;
	}

	public void setType(TabType type) {
		this.type = type;
	}

	public String getUrl() {
		return this.url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Boolean getSplit() {
		return this.split;
	}

	public void setSplit(Boolean split) {
		this.split = split;
	}

	public Boolean getCollapsible() {
		return this.collapsible;
	}

	public void setCollapsible(Boolean collapsible) {
		this.collapsible = collapsible;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMinWidth() {
		return this.minWidth;
	}

	public void setMinWidth(String minWidth) {
		this.minWidth = minWidth;
	}

	public String getMinHeight() {
		return this.minHeight;
	}

	public void setMinHeight(String minHeight) {
		this.minHeight = minHeight;
	}

	public String getMaxWidth() {
		return this.maxWidth;
	}

	public void setMaxWidth(String maxWidth) {
		this.maxWidth = maxWidth;
	}

	public String getMaxHeight() {
		return this.maxHeight;
	}

	public void setMaxHeight(String maxHeight) {
		this.maxHeight = maxHeight;
	}

	@Override
	public String getTagName() {
		return TAGNAME_UIPANEL;
	}

	public String getLayout() {
		return this.layout;
	}

	public void setLayout(String layout) {
		this.layout = layout;
	}

	public String getDock() {
		return this.dock;
	}

	/**
	 * 设置停靠方式，并在未指定区域时按停靠方式推出对应的区域
	 */
	public void setDock(String dock) {
		this.dock = dock;
		// The region stays null when dock matches none of the five keywords, for example "center"
		// or "Top". Each if tests a distinct literal, so at most one of them assigns.
		String region = null;
		if ("top".equals(dock)) {
			region = BorderLayout.REGION_NORTH;
		}
		if ("left".equals(dock)) {
			region = BorderLayout.REGION_WEST;
		}
		if ("right".equals(dock)) {
			region = BorderLayout.REGION_EAST;
		}
		if ("bottom".equals(dock)) {
			region = BorderLayout.REGION_SOUTH;
		}
		if ("fill".equals(dock)) {
			region = BorderLayout.REGION_CENTER;
		}
		// Only an unset region (null or "") is replaced. For example, setDock("left") on a panel
		// without a region gives it BorderLayout.REGION_WEST, while a panel that already has
		// "south" keeps it. A null dock also passes the first test, so a panel with no region then
		// gets a null region.
		if (!"".equals(dock) && ("".equals(this.getRegion()) || (this.getRegion() == null))) {
			this.setRegion(region);
		}
	}

	public UIBaseMapList<UIComp> getComps() {
		return this.comps;
	}

	public void setComps(UIBaseMapList<UIComp> comps) {
		this.comps = comps;
	}
}
