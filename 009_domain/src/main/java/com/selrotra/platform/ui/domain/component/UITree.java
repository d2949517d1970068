/*
 * Configures a tree component written as a "Tree" element. It covers where nodes are loaded from,
 * which record fields hold the id, parent, name, tips, children and checked state, how the root is
 * shown, and which checking, sorting, querying and multi-select options are enabled. Every setting
 * is an XML attribute with a getter and setter. The only method with logic is the deprecated
 * setLoadParams, which also copies its value into autoParam, so code that reads getAutoParam still
 * sees parameters set through the old setter.
 */
package com.selrotra.platform.ui.domain.component;

import com.selrotra.platform.ui.domain.UIComp;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("Tree")
public class UITree extends UIComp {

	private static final long serialVersionUID = 2310039944941830891L;

	// 加载数据的页面地址
	@XStreamAsAttribute
	@Deprecated
	private String loadUrl = null;

	// 加载数据的地址
	@XStreamAsAttribute
	private String url = null;

	// 加载数据的页面地址额外的参数
	@XStreamAsAttribute
	@Deprecated
	private String loadParams = null;

	/**
	 * Both setAutoParam and setLoadParams write this field, so whichever of the two runs last
	 * decides its value.
	 */
	@XStreamAsAttribute
	private String autoParam = null;

	@XStreamAsAttribute
	private String searchFields = null;

	/**
	 * Reads showLine, which is declared further down; Java lets a method use a field declared
	 * later in the class.
	 */
	public boolean isShowLine() {
		return showLine;
	}

	public void setShowLine(boolean showLine) {
		this.showLine = showLine;
	}

	public String getAutoParam() {
		return autoParam;
	}

	public void setAutoParam(String autoParam) {
		this.autoParam = autoParam;
	}

	// 其他加载参数
	@XStreamAsAttribute
	private String otherParam = null;

	// 是否显示连线
	@XStreamAsAttribute
	private boolean showLine = false;

	// 参数配置
	@XStreamAsAttribute
	private String paramConfig = null;

	// 查询节点地址
	@XStreamAsAttribute
	private String searchUrl = null;

	// 使用方式
	@XStreamAsAttribute
	private String method = null;

	// 标识字段
	@XStreamAsAttribute
	private String idField = null;

	// 上级字段
	@XStreamAsAttribute
	private String parentField = null;

	// 名称字段
	@XStreamAsAttribute
	private String nameField = null;

	// 鼠标悬停操作显示字段
	@XStreamAsAttribute
	private String tipsField = null;

	// 子节点字段
	@XStreamAsAttribute
	private String childrenField = null;

	// 是否动态加载
	@XStreamAsAttribute
	private boolean isAsync = false;

	// 是否可以选择
	@XStreamAsAttribute
	private boolean checkable = false;

	// 选中字段
	@XStreamAsAttribute
	private String checkField = null;

	// 根节点ID
	@XStreamAsAttribute
	private String rootId = null;

	// 根节点名称
	@XStreamAsAttribute
	private String rootName = null;

	// 复选框类型
	@XStreamAsAttribute
	private String checkboxType = null;

	// 是否显示根节点
	@XStreamAsAttribute
	private boolean hasRoot = true;

	// 是否在同一个根节点下
	@XStreamAsAttribute
	private boolean oneRoot = true;

	// 根节点
	@XStreamAsAttribute
	private String rootNode;

	// 是否有查询
	@XStreamAsAttribute
	private boolean hasQry = true;

	// 是否支持排序
	@XStreamAsAttribute
	private boolean sortable = false;

	// 是否多选
	@XStreamAsAttribute
	private Boolean selectedMulti = false;

	/**
	 * 点击节点自动查询,如果不需要点击节点自动查询请不要设置此属性
	 */
	@XStreamAsAttribute
	private String clickSearchNode = null;

	public String getLoadUrl() {
		return loadUrl;
	}

	public void setLoadUrl(String loadUrl) {
		this.loadUrl = loadUrl;
	}

	@Deprecated
	public String getLoadParams() {
		return loadParams;
	}

	@Deprecated
	public void setLoadParams(String loadParams) {
		this.loadParams = loadParams;
		// After this call both fields hold the same value. A later setAutoParam changes only
		// autoParam, so getLoadParams keeps returning the old value. XStream's default converter
		// sets fields directly, so a loadParams attribute read from XML does not reach autoParam.
		this.setAutoParam(loadParams);
	}

	public String getSearchUrl() {
		return searchUrl;
	}

	public void setSearchUrl(String searchUrl) {
		this.searchUrl = searchUrl;
	}

	public String getParamConfig() {
		return paramConfig;
	}

	public void setParamConfig(String paramConfig) {
		this.paramConfig = paramConfig;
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

	public String getNameField() {
		return nameField;
	}

	public void setNameField(String nameField) {
		this.nameField = nameField;
	}

	public String getTipsField() {
		return tipsField;
	}

	public void setTipsField(String tipsField) {
		this.tipsField = tipsField;
	}

	public String getChildrenField() {
		return childrenField;
	}

	public void setChildrenField(String childrenField) {
		this.childrenField = childrenField;
	}

	/**
	 * XStream names the attribute after the field, "isAsync", even though the accessors are
	 * isAsync and setAsync.
	 */
	public boolean isAsync() {
		return isAsync;
	}

	public void setAsync(boolean isAsync) {
		this.isAsync = isAsync;
	}

	public boolean isCheckable() {
		return checkable;
	}

	public void setCheckable(boolean checkable) {
		this.checkable = checkable;
	}

	public String getCheckField() {
		return checkField;
	}

	public void setCheckField(String checkField) {
		this.checkField = checkField;
	}

	public String getRootId() {
		return rootId;
	}

	public void setRootId(String rootId) {
		this.rootId = rootId;
	}

	public String getRootName() {
		return rootName;
	}

	public void setRootName(String rootName) {
		this.rootName = rootName;
	}

	public String getOtherParam() {
		return otherParam;
	}

	public void setOtherParam(String otherParam) {
		this.otherParam = otherParam;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getCheckboxType() {
		return checkboxType;
	}

	public void setCheckboxType(String checkboxType) {
		this.checkboxType = checkboxType;
	}

	/**
	 * hasRoot, oneRoot and hasQry all start as true, so each stays on until it is explicitly set
	 * to false.
	 */
	public boolean isHasRoot() {
		return hasRoot;
	}

	public void setHasRoot(boolean hasRoot) {
		this.hasRoot = hasRoot;
	}

	public boolean isOneRoot() {
		return oneRoot;
	}

	public void setOneRoot(boolean oneRoot) {
		this.oneRoot = oneRoot;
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

	/**
	 * The field is boxed and starts as false, so setSelectedMulti(null) can leave it null, and a
	 * null value is left out of the XML.
	 */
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

	@Override
	public String getTagName() {
		return TAGNAME_UITREE;
	}

	/**
	 * url and the deprecated loadUrl are stored separately; neither setter touches the other
	 * field.
	 */
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getSearchFields() {
		return searchFields;
	}

	public void setSearchFields(String searchFields) {
		this.searchFields = searchFields;
	}

}
