/*
 * Renders a tree container: a div holding a ul of class "ztree apptree" whose attributes come from
 * this tag's properties. doStartTag runs the superclass preparation and then initConfig. When a
 * UITree component is available, initConfig overwrites searchUrl and url with that component's
 * values. doEndTag evaluates one template against this instance with ExpUtils, prints the result
 * and calls resetProperty, so every property is back at its default before the container can reuse
 * the instance.
 */
package com.selrotra.platform.ui.tags.tree;

import com.selrotra.platform.ui.domain.component.UITree;
import com.selrotra.platform.ui.tags.UICompTag;
import com.selrotra.platform.ui.tags.utils.ExpUtils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * ZTree标签类
 * 
 */
public class TreeTag extends UICompTag {
	private static final long serialVersionUID = 1325832076594931619L;

	private String url = null;

	private String autoParam = null;

	private String otherParam = null;

	private String searchUrl = null;

	private boolean async = false;

	private boolean oneRoot = true;

	private String method = null;

	private boolean showLine = false;

	private boolean checkable = false;

	private String checkboxType = null;

	private String checkField = null;

	private String childrenField = null;

	private String nameField = null;

	private String titleField = null;

	private String idField = null;

	private String parentField = null;

	private String rootId = null;

	private String searchFields = null;

	private boolean hasRoot = true;

	private String rootName = null;

	private String loadParams = null;

	private boolean hasQry = true;

	private boolean sortable = false;

	private String rootNode = null;

	/**
	 * Boxed so it can stay null when the attribute is not given, which is distinct from an
	 * explicit false; resetProperty returns it to null.
	 */
	private Boolean selectedMulti = null;

	private String clickSearchNode = null;

	public String getLoadParams() {
		return autoParam;
	}

	/**
	 * loadParams and autoParam share one value: this setter also writes autoParam, and
	 * getLoadParams returns autoParam. When both attributes are given, whichever setter runs last
	 * decides the value.
	 */
	public void setLoadParams(String loadParams) {
		this.loadParams = loadParams;
		autoParam = loadParams;
	}

	public boolean isOneRoot() {
		return oneRoot;
	}

	public void setOneRoot(boolean oneRoot) {
		this.oneRoot = oneRoot;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getAutoParam() {
		return autoParam;
	}

	public void setAutoParam(String autoParam) {
		this.autoParam = autoParam;
	}

	public String getOtherParam() {
		return otherParam;
	}

	public void setOtherParam(String otherParam) {
		this.otherParam = otherParam;
	}

	public String getSearchUrl() {
		return searchUrl;
	}

	public void setSearchUrl(String searchUrl) {
		this.searchUrl = searchUrl;
	}

	public boolean isAsync() {
		return async;
	}

	public void setAsync(boolean async) {
		this.async = async;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public boolean isCheckable() {
		return checkable;
	}

	public void setCheckable(boolean checkable) {
		this.checkable = checkable;
	}

	public String getCheckboxType() {
		return checkboxType;
	}

	public void setCheckboxType(String checkboxType) {
		this.checkboxType = checkboxType;
	}

	public String getCheckField() {
		return checkField;
	}

	public void setCheckField(String checkField) {
		this.checkField = checkField;
	}

	public String getChildrenField() {
		return childrenField;
	}

	public void setChildrenField(String childrenField) {
		this.childrenField = childrenField;
	}

	public String getNameField() {
		return nameField;
	}

	public void setNameField(String nameField) {
		this.nameField = nameField;
	}

	public String getTitleField() {
		return titleField;
	}

	public void setTitleField(String titleField) {
		this.titleField = titleField;
	}

	public String getIdField() {
		return idField;
	}

	public void setIdField(String idField) {
		this.idField = idField;
	}

	public String getParentField() {
		return parentField;
	}

	public void setParentField(String parentField) {
		this.parentField = parentField;
	}

	public String getRootId() {
		return rootId;
	}

	public void setRootId(String rootId) {
		this.rootId = rootId;
	}

	public boolean isHasRoot() {
		return hasRoot;
	}

	public void setHasRoot(boolean hasRoot) {
		this.hasRoot = hasRoot;
	}

	public String getRootName() {
		return rootName;
	}

	public void setRootName(String rootName) {
		this.rootName = rootName;
	}

	public boolean isHasQry() {
		return hasQry;
	}

	public void setHasQry(boolean hasQry) {
		this.hasQry = hasQry;
	}

	public boolean isSortable() {
		return sortable;
	}

	public void setSortable(boolean sortable) {
		this.sortable = sortable;
	}

	public String getRootNode() {
		return rootNode;
	}

	public void setRootNode(String rootNode) {
		this.rootNode = rootNode;
	}

	public Boolean getSelectedMulti() {
		return selectedMulti;
	}

	public void setSelectedMulti(Boolean selectedMulti) {
		this.selectedMulti = selectedMulti;
	}

	public String getClickSearchNode() {
		return clickSearchNode;
	}

	public void setClickSearchNode(String clickSearchNode) {
		this.clickSearchNode = clickSearchNode;
	}

	public String getSearchFields() {
		return searchFields;
	}

	public void setSearchFields(String searchFields) {
		this.searchFields = searchFields;
	}

	public boolean isShowLine() {
		return showLine;
	}

	public void setShowLine(boolean showLine) {
		this.showLine = showLine;
	}

	/**
	 * Restores every attribute to its field default because the container may reuse one tag
	 * instance across usages; a field left out here keeps the previous tag's value.
	 */
	@Override
	protected void resetProperty() {
		super.resetProperty();
		this.setAsync(false);
		this.setAutoParam(null);
		this.setCheckable(false);
		this.setCheckboxType(null);
		this.setCheckField(null);
		this.setChildrenField(null);
		this.setHasQry(true);
		this.setHasRoot(true);
		this.setIdField(null);
		this.setLoadParams(null);
		this.setMethod(null);
		this.setNameField(null);
		this.setOneRoot(true);
		this.setOtherParam(null);
		this.setParentField(null);
		this.setRootId(null);
		this.setRootName(null);
		this.setSearchUrl(null);
		this.setSortable(false);
		this.setTitleField(null);
		this.setUrl(null);
		this.setRootNode(null);
		this.setSelectedMulti(null);
		this.setClickSearchNode(null);
		this.setShowLine(false);
		this.setSearchFields(null);
	}

	/**
	 * EVAL_BODY_INCLUDE writes the tag body straight to the page, so any body output appears
	 * before the tree markup that doEndTag prints.
	 */
	@Override
	public int doStartTag() throws JspException {
		super.doStartTagBefore();
		initConfig();
		return TagSupport.EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		// The second argument of each replaceExp call is a literal that differs from the property
		// name in three places: async as 'isasync', searchUrl as 'qryUrl' and clickSearchNode as
		// 'ClickSearchNode'. eventSelf='true' is written unconditionally.
		String template = "<div id=\"${id}\""
				+ "  class=\"ztree-container\" "
				+ " ${jUtil.replaceExp(layoutHeight,'layoutHeight')} "
				+ " style=\"width:${width};height:${height};\" >"
				+ "  <ul class=\"ztree apptree\" "
				+ "  ${jUtil.replaceExp(style,'style')}"
				+ " ${jUtil.replaceExp(url,'url')} "
				+ " ${jUtil.replaceExp(async,'isasync')} "
				+ " ${jUtil.replaceExp(autoParam,'autoParam')} "
				+ " ${jUtil.replaceExp(otherParam,'otherParam')} "
				+ " ${jUtil.replaceExp(method,'method')} "
				+ " ${jUtil.replaceExp(checkable,'checkable')} "
				+ " ${jUtil.replaceExp(selectedMulti,'selectedMulti')} "
				+ " ${jUtil.replaceExp(checkboxType,'checkboxType')} "
				+ " ${jUtil.replaceExp(checkField,'checkField')} "
				+ " ${jUtil.replaceExp(childrenField,'childrenField')} "
				+ " ${jUtil.replaceExp(nameField,'nameField')} "
				+ " ${jUtil.replaceExp(titleField,'titleField')} "
				+ " ${jUtil.replaceExp(idField,'idField')} "
				+ " ${jUtil.replaceExp(rootId,'rootId')} "
				+ " ${jUtil.replaceExp(eventsJson,'events')}"
				+ " eventSelf='true'"
				+ " ${jUtil.replaceExp(hasRoot,'hasRoot')} "
				+ " ${jUtil.replaceExp(oneRoot,'oneRoot')} "
				+ " ${jUtil.replaceExp(hasQry,'hasQry')} "
				+ " ${jUtil.replaceExp(searchUrl,'qryUrl')} "
				+ " ${jUtil.replaceExp(url,'url')} "
				+ " ${jUtil.replaceExp(sortable,'sortable')} "
				+ " ${jUtil.replaceExp(parentField,'parentField')} "
				+ " ${jUtil.replaceExp(fit,'fit')} "
				+ " ${jUtil.replaceExp(showLine,'showLine')} "
				+ " ${jUtil.replaceExp(clickSearchNode,'ClickSearchNode')} "
				+ " ${jUtil.replaceExp(rootNode,'rootNode')} "
				+ " ${jUtil.replaceExp(rootName,'rootName')}"
				+ " ${jUtil.replaceExp(searchFields,'searchFields')}"
				+ " />" + "</div>";

		// The ${...} expressions are resolved by ExpUtils.evaluate with this tag instance as the
		// context object.
		String html = ExpUtils.evaluate(template, this);
		println(html);
		// Reset must come after evaluate, because evaluate reads the same properties that reset
		// clears; resetting earlier would render every attribute at its default.
		resetProperty();
		return TagSupport.EVAL_PAGE;
	}

	/**
	 * JSP attribute setters run before doStartTag, so a non-null component's URLs replace any url
	 * or searchUrl given on the tag, even when the component returns null for them. With no
	 * component, the tag's own attributes are kept.
	 */
	public void initConfig() {
		// The cast throws ClassCastException if the component is not a UITree.
		UITree tree = (UITree) getComp();
		if (tree == null) {
			return;
		}

		this.setSearchUrl(tree.getSearchUrl());
		this.setUrl(tree.getLoadUrl());
	}

}
