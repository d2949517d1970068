/*
 * Models an XTreeGrid element: it has everything an XGrid has, plus tree settings taken from
 * attributes. The four boolean flags default to false when absent, and the five string attributes
 * are kept as written.
 */
package com.selrotra.platform.ui.domain.component;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

/**
 * An XGrid shown as a tree: treeField holds the tree column, parentField the parent id.
 */
@XStreamAlias("XTreeGrid")
public class UIXTreeGrid extends UIXGrid {

	private static final long serialVersionUID = 1L;

	/**
	 * Set from cascadeCheck in the test page, where the test expects true.
	 */
	@XStreamAsAttribute
	private boolean cascadeCheck;

	/**
	 * A primitive, so it is false when the onlyLeafCheck attribute is absent.
	 */
	@XStreamAsAttribute
	private boolean onlyLeafCheck;

	@XStreamAsAttribute
	private boolean asyTree;

	@XStreamAsAttribute
	private boolean animate;

	@XStreamAsAttribute
	private String rootId;

	@XStreamAsAttribute
	private String checkboxField;

	@XStreamAsAttribute
	private String leafField;

	/**
	 * Holds a field name rather than a value; the test page gives pid.
	 */
	@XStreamAsAttribute
	private String parentField;

	@XStreamAsAttribute
	private String treeField;

	public boolean isCascadeCheck() {
		return cascadeCheck;
	}

	public void setCascadeCheck(boolean cascadeCheck) {
		this.cascadeCheck = cascadeCheck;
	}

	public boolean isOnlyLeafCheck() {
		return onlyLeafCheck;
	}

	public void setOnlyLeafCheck(boolean onlyLeafCheck) {
		this.onlyLeafCheck = onlyLeafCheck;
	}

	public boolean isAsyTree() {
		return asyTree;
	}

	public void setAsyTree(boolean asyTree) {
		this.asyTree = asyTree;
	}

	public boolean getAnimate() {
		return animate;
	}

	public void setAnimate(boolean animate) {
		this.animate = animate;
	}

	public String getRootId() {
		return rootId;
	}

	public void setRootId(String rootId) {
		this.rootId = rootId;
	}

	public String getCheckboxField() {
		return checkboxField;
	}

	public void setCheckboxField(String checkboxField) {
		this.checkboxField = checkboxField;
	}

	public String getLeafField() {
		return leafField;
	}

	public void setLeafField(String leafField) {
		this.leafField = leafField;
	}

	public String getParentField() {
		return parentField;
	}

	public void setParentField(String parentField) {
		this.parentField = parentField;
	}

	public String getTreeField() {
		return treeField;
	}

	public void setTreeField(String treeField) {
		this.treeField = treeField;
	}

	@Override
	public String getTagName() {
		return TAGNAME_UINEWTREEGRID;
	}
}
