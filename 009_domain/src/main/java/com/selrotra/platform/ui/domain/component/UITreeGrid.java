/*
 * Extends the grid definition with tree settings, written as a "TreeGrid" element. These settings
 * are whether to load everything at once, which column shows the tree, and the record field names
 * for level, parent, leaf, expanded, loaded and icon. The field names start as "level", "parent",
 * "leaf", "expanded", "loaded" and "icon", so a setter is only needed when the data uses other
 * names.
 */
package com.selrotra.platform.ui.domain.component;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("TreeGrid")
public class UITreeGrid extends UIGrid {

	private static final long serialVersionUID = 1178958429276611384L;

	// 是否一次性加载完
	@XStreamAsAttribute
	private boolean loadOnce = false;

	// 树列标识
	@XStreamAsAttribute
	private String treeColumn = null;

	// 层次标识字段
	@XStreamAsAttribute
	private String levelField = "level";

	// 父字段
	@XStreamAsAttribute
	private String parentField = "parent";

	// 叶子字段
	@XStreamAsAttribute
	private String leafField = "leaf";

	// 展开标识字段
	@XStreamAsAttribute
	private String expandedField = "expanded";

	// 已加载字段
	@XStreamAsAttribute
	private String loadedField = "loaded";

	// 图标字段
	@XStreamAsAttribute
	private String iconField = "icon";

	/**
	 * Primitive and false by default, so it is always written as an attribute.
	 */
	public boolean isLoadOnce() {
		return loadOnce;
	}

	public void setLoadOnce(boolean loadOnce) {
		this.loadOnce = loadOnce;
	}

	/**
	 * treeColumn is the only tree setting without a default. It stays null, and is therefore left
	 * out of the XML, until it is set.
	 */
	public String getTreeColumn() {
		return treeColumn;
	}

	public void setTreeColumn(String treeColumn) {
		this.treeColumn = treeColumn;
	}

	public String getLevelField() {
		return levelField;
	}

	public void setLevelField(String levelField) {
		this.levelField = levelField;
	}

	public String getParentField() {
		return parentField;
	}

	public void setParentField(String parentField) {
		this.parentField = parentField;
	}

	public String getLeafField() {
		return leafField;
	}

	public void setLeafField(String leafField) {
		this.leafField = leafField;
	}

	public String getExpandedField() {
		return expandedField;
	}

	public void setExpandedField(String expandedField) {
		this.expandedField = expandedField;
	}

	public String getLoadedField() {
		return loadedField;
	}

	public void setLoadedField(String loadedField) {
		this.loadedField = loadedField;
	}

	public String getIconField() {
		return iconField;
	}

	public void setIconField(String iconField) {
		this.iconField = iconField;
	}

	@Override
	public String getTagName() {
		return TAGNAME_UITREEGRID;
	}
}
