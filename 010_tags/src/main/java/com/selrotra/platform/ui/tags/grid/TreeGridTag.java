/*
 * Renders a tree grid by reusing the grid tag's header, column and footer output, with a different
 * table element and without paging. initConfig first runs the grid initialisation and then copies
 * the tree settings from the component into fields. These fields name the data fields used for
 * level, parent, leaf, expanded, loaded and icon, and they carry the tree column and load-once
 * option. The overridden outputGridProperties writes a table marked treeGrid="true" with these
 * attributes. isUsePage always returns false and outputPage writes nothing, so no paging element
 * or pageId is produced.
 */
package com.selrotra.platform.ui.tags.grid;

import com.selrotra.platform.ui.domain.component.UITreeGrid;
import com.selrotra.platform.ui.tags.utils.ExpUtils;

import javax.servlet.jsp.JspException;

/**
 * treeGrid标签
 *
 */
@Deprecated
public class TreeGridTag extends GridTag{
	
	private static final long serialVersionUID = 3855548348184169975L;
	//树形属性
	/**
	 * 是否一次性加载数据
	 */
	private boolean loadOnce = false;
	
	/**
	 * 树状结构控件
	 */
	private String treeColumn = null;
	
	/**
	 * 级别字段名
	 */
	private String levelField = "level";
	
	/**
	 * 父节点字段名
	 */
	private String parentField = "parent";
	
	/**
	 * 叶子节点字段名
	 */
	private String leafField = "leaf";
	
	/**
	 * 是否展开字段名
	 */
	private String expandedField = "expanded";
	
	/**
	 * 是否已经加载字段名
	 */
	private String loadedField = "loaded";
	
	/**
	 * 是否有图标字段名
	 */
	private String iconField = "icon";

	/**
	 * 异步访问的额外参数
	 */
	private String params;


	/**
	 * @see com.selrotra.platform.ui.tags.grid.GridTag#getParams()
	 */
	@Override
	public String getParams() {
		// Overrides the grid accessors with this class's own params field. Because
		// super.initConfig calls the overridden setParams, the grid's load params are stored here,
		// and the template reads them from here.
		return params;
	}

	/**
	 * @see com.selrotra.platform.ui.tags.grid.GridTag#setParams(java.lang.String)
	 */
	@Override
	public void setParams(String params) {
		this.params = params;
	}

	/**
	 * @see com.selrotra.platform.ui.tags.grid.GridTag#isUsePage()
	 */
	@Override
	public boolean isUsePage() {
		// Paging is turned off whatever value setUsePage received, so the inherited paging checks
		// never pass.
		return false;
	}


	/**
	 * 是否一次性加载数据
	 * @return loadOnce
	 */
	public boolean isLoadOnce() {
		return loadOnce;
	}



	/**
	 * 是否一次性加载数据
	 * @param loadOnce
	 */
	public void setLoadOnce(boolean loadOnce) {
		this.loadOnce = loadOnce;
	}

	/**
	 * 获得树状结构控件
	 * @return treecolumn
	 */
	public String getTreeColumn() {
		return treeColumn;
	}



	/**
	 * 树状结构控件
	 * @param treeColumn
	 */
	public void setTreeColumn(String treeColumn) {
		this.treeColumn = treeColumn;
	}

	/**
	 * 获得级别名称
	 * @return levelfield
	 */
	public String getLevelField() {
		return levelField;
	}



	/**
	 * 级别名称
	 * @param levelField
	 */
	public void setLevelField(String levelField) {
		this.levelField = levelField;
	}



	/**
	 * 获得父节点名称
	 * @return parentfield
	 */
	public String getParentField() {
		return parentField;
	}



	/**
	 *父节点名称
	 * @param parentField
	 */
	public void setParentField(String parentField) {
		this.parentField = parentField;
	}



	/**
	 * 获得叶子节点字段名称
	 * @return leafField
	 */
	public String getLeafField() {
		return leafField;
	}



	/**
	 * 叶子节点字段名称
	 * @param leafField
	 */
	public void setLeafField(String leafField) {
		this.leafField = leafField;
	}



	/**
	 * 获得是否展开字段名
	 * @return expandedField
	 */
	public String getExpandedField() {
		return expandedField;
	}



	/**
	 * 是否展开字段名
	 * @param expandedField
	 */
	public void setExpandedField(String expandedField) {
		this.expandedField = expandedField;
	}


	/**
	 * 获得是否已加载字段名称
	 * @return loadedField
	 */
	public String getLoadedField() {
		return loadedField;
	}



	/**
	 * 是否已加载字段名称
	 * @param loadedField
	 */
	public void setLoadedField(String loadedField) {
		this.loadedField = loadedField;
	}



	/**
	 * 获得是否有图标字段名称
	 * @return iconField
	 */
	public String getIconField() {
		return iconField;
	}



	/**
	 * 是否有图标字段名称
	 * @param iconField
	 */
	public void setIconField(String iconField) {
		this.iconField = iconField;
	}



	/**
	 * @see com.selrotra.platform.ui.tags.grid.GridTag#outputGridProperties()
	 */
	@Override
	protected void outputGridProperties() throws JspException {
		// Unlike the grid template, this one has no pageId, checkbox, footer, width, height,
		// transor or export attributes, and it always passes false for usePage. The column output
		// from GridTag still closes this table.
		String template = "<table class=\"jqgrid ${css}\" treeGrid=\"true\" ${jUtil.replaceExp(treeColumn,'treeColumn')} ${jUtil.replaceExp(loadOnce,'loadOnce')} ${jUtil.replaceExp(levelField,'levelField')} ${jUtil.replaceExp(parentField,'parentField')} ${jUtil.replaceExp(leafField,'leafField')} ${jUtil.replaceExp(expandedField,'expandedField')} ${jUtil.replaceExp(loadedField,'loadedField')} ${jUtil.replaceExp(iconField,'iconField')} ${jUtil.replaceExp(autoHeight,'autoHeight')} ${jUtil.replaceExp(shrinkToFit,'shrinkToFit')} ${jUtil.replaceExp(url,'url')} ${jUtil.replaceExp(title,'title')} ${jUtil.replaceExp(params,'params')}  ${jUtil.replaceExp(rownumbers,'rownumbers')} ${jUtil.replaceExp(false,'usePage')}   ${jUtil.replaceExp(model,'model')}  ${jUtil.replaceExp(fit,'fit')}  ${jUtil.replaceExp(layoutHeight,'layoutHeight')} ${jUtil.replaceExp(eventsJson,'events')} eventSelf='true' ${jUtil.replaceExp(sortname,'sortname')} ${jUtil.replaceExp(sortorder,'sortorder')} ${jUtil.replaceExp(autoLoad,'autoLoad')}>";
		this.println(ExpUtils.evaluate(template, this));		
	}

	/**
	 * 树形结构不输出分页
	 * @see com.selrotra.platform.ui.tags.grid.GridTag#outputPage()
	 */
	@Override
	protected void outputPage() throws JspException {
	}


	/**
	 * 初始化基本属性
	 */
	@Override
	public void initConfig(){
		// Runs the grid initialisation first, so the tree settings below are added on top of the
		// common grid settings.
		super.initConfig();
		// The component must also be castable to UITreeGrid; the superclass cast to UIGrid must
		// succeed as well.
		UITreeGrid treeGrid = (UITreeGrid) this.getComp();
		if(treeGrid == null){
			return;
		}
		
		this.setLoadOnce(treeGrid.isLoadOnce());
		this.setTreeColumn(treeGrid.getTreeColumn());
		this.setLevelField(treeGrid.getLevelField());
		this.setParentField(treeGrid.getParentField());
		this.setLeafField(treeGrid.getLeafField());
		this.setExpandedField(treeGrid.getExpandedField());
		this.setLoadedField(treeGrid.getLoadedField());
		this.setIconField(treeGrid.getIconField());
		// Sets fit again from the tree component, after the superclass has already set it.
		this.setFit(treeGrid.isFit());
	}
}
