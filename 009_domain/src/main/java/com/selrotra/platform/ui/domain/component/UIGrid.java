/*
 * Configures a data table: where rows are loaded from and with what parameters, paging, sorting,
 * footer totals, export, row editing and display flags, plus its columns, header groups and
 * top-left button area. All members are plain fields with accessors and no cross-checks, so
 * combinations such as manualFooter without showFooter are stored as given. XStream writes it as a
 * Grid element, with scalar settings as attributes and each column as a repeated Column child
 * keyed by id.
 */
package com.selrotra.platform.ui.domain.component;

import com.selrotra.platform.ui.domain.UIComp;
import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

/**
 * 
 * DataGrid定义，数据表格
 */
@XStreamAlias("Grid")
public class UIGrid extends UIComp {

	private static final long serialVersionUID = 581414475693197888L;
	/**
	 * 表格数据查询地址
	 */
	@XStreamAsAttribute
	private String loadUrl;
	
	/**
	 * 表格数据查询参数
	 */
	@XStreamAsAttribute
	private String loadParams;
	/**
	 * 可以选择的页大小列表
	 */
	@XStreamAsAttribute
	private String pageList;
	
	/**
	 * 是否导出功能，默认不导出
	 */
	@XStreamAsAttribute
	private boolean export = false;
	
	/**
	 * 表格的扩展展示设置
	 */
	@XStreamAsAttribute
	private String extOptions = "";

	/**
	 * 合并表头
	 */
	@XStreamAsAttribute
	@XStreamAlias("GroupHeaders")
	private UIGridGroupHeaders groupHeaders;
	/**
	 * 表格的页大小
	 */
	@XStreamAsAttribute
	private int pageSize;

	
	/**
	 * Holds the merged header rows; null until set.
	 */
	public UIGridGroupHeaders getGroupHeaders() {
		return groupHeaders;
	}

	public void setGroupHeaders(UIGridGroupHeaders groupHeaders) {
		this.groupHeaders = groupHeaders;
	}

	/**
	 * 是否显示脚标，包含所有字段的合计
	 */
	@XStreamAsAttribute
	private boolean showFooter = false;
	/**
	 * 是否由开发人员定制footer，默认否
	 */
	@XStreamAsAttribute
	private boolean manualFooter = false;
	/**
	 * 是否由初始化自动加载表格数据
	 */
	@XStreamAsAttribute
	private boolean autoLoad = true;
	/**
	 * 填充列数
	 */
	@XStreamAsAttribute
	private int fillNum;
	/**
	 * 是否显示选择框
	 */
	@XStreamAsAttribute
	private boolean checkboxable = false;
	/**
	 * 是否禁止数据折行显示
	 */
	@XStreamAsAttribute
	private boolean nowrap = true;
	/**
	 * 是否允许分页
	 */
	@XStreamAsAttribute
	private boolean pageFlag = true;
	/**
	 * 是否显示斑马线
	 */
	@XStreamAsAttribute
	private boolean striped = true;
	/**
	 * 是否显示序号列
	 */
	@XStreamAsAttribute
	private boolean showNumber = false;
	
	/**
	 * Sort field name; null until set, and it is not checked against the ids in columns.
	 */
	@XStreamAsAttribute
	private String sortName = null;
	
	/**
	 * Sort direction as free text, null until set; no allowed values are enforced here.
	 */
	@XStreamAsAttribute
	private String sortOrder = null;
	
	
	/**
	 * 数据导出时文件名，默认情况下文件名为：exportfile
	 */
	@XStreamAsAttribute
	private String fileName = "exportfile";
	/**
	 * 高度自动
	 */
	@XStreamAsAttribute
	private boolean autoHeight = true;
	/**
	 * 表格列是否按比例缩放
	 */
	@XStreamAsAttribute
	private boolean shrinkToFit = true;
	/**
	 * 是否具备行编辑能力
	 */
	@XStreamAsAttribute
	private boolean editRow = false;
	/**
	 * "表格左上角操作按钮"
	 */
	@XStreamAlias("ButtonArea")
	private UIButtonArea buttonArea = null;
	/**
	 * "列集合"
	 */
	@XStreamImplicit(itemFieldName = "Column", keyFieldName = "id")
	private UIBaseMapList<UIGridColumn> columns;
	
	/**
	 * 获取表格查询URL 
	 */

	public String getLoadUrl() {
		return loadUrl;
	}
	/**
	 * 设置表格查询URL
	 */
	public void setLoadUrl(String loadUrl) {
		this.loadUrl = loadUrl;
	}
	/**
	 * 获取表格查询URL 的参数
	 */

	public String getLoadParams() {
		return loadParams;
	}
	/**
	 * 设置表格查询URL 的参数
	 */

	public void setLoadParams(String loadParams) {
		this.loadParams = loadParams;
	}
	
	/**
	 * 获得可供选择的页大小列表字符串
	 */

	public String getPageList() {
		// Page size choices are kept as one unparsed string, so they may disagree with pageSize
		// without error.
		return pageList;
	}
	/**
	 * 设置可供选择的页大小列表
	 */

	public void setPageList(String pageList) {
		this.pageList = pageList;
	}
	/**
	 * 获取表格的页大小
	 */

	public int getPageSize() {
		// pageSize is a primitive int with no initializer, so an unset grid reports 0 rather than
		// null.
		return pageSize;
	}
	/**
	 * 设置表格的页大小
	 */

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	/**
	 * 是否显示脚标，包含所有字段的合计，
	 */

	public boolean isShowFooter() {
		// Independent of manualFooter; both flags are stored as given.
		return showFooter;
	}
	/**
	 * 设置是否显示脚标，包含所有字段的合计，
	 */

	public void setShowFooter(boolean showFooter) {
		this.showFooter = showFooter;
	}
	/**
	 * 是否由开发人员制定脚标
	 */

	public boolean isManualFooter() {
		return manualFooter;
	}
	/**
	 * 设置是否由开发人员制定脚标
	 */
	public void setManualFooter(boolean manualFooter) {
		this.manualFooter = manualFooter;
	}
	/**
	 * 是否在初始化时自动加载表格数据
	 */
	public boolean isAutoLoad() {
		// Defaults to true, so a grid is set to load on initialisation unless this is turned off.
		return autoLoad;
	}
	/**
	 * 设置是否在初始化时自动加载表格数据
	 */

	public void setAutoLoad(boolean autoLoad) {
		this.autoLoad = autoLoad;
	}
	/**
	 * 获取是否显示选择框
	 */

	public boolean isCheckboxable() {
		return checkboxable;
	}
	/**
	 * 设置是否显示选择框
	 */

	public void setCheckboxable(boolean checkboxable) {
		this.checkboxable = checkboxable;
	}
	/**
	 * 数据是否禁止折行
	 */

	public boolean isNowrap() {
		return nowrap;
	}
	/**
	 * 设置数据是否禁止折行
	 */
	public void setNowrap(boolean nowrap) {
		this.nowrap = nowrap;
	}
	
	/**
	 * 获取是否分页
	 */
	public boolean isPageFlag() {
		// Paging is on by default; pageSize and pageList are kept whether or not this is true.
		return pageFlag;
	}
	/**
	 * 设置是否分页
	 */

	public void setPageFlag(boolean pageFlag) {
		this.pageFlag = pageFlag;
	}
	/**
	 * 获取是否显示斑马线
	 */

	public boolean isStriped() {
		return striped;
	}
	/**
	 * 设置是否显示斑马线
	 */
	public void setStriped(boolean striped) {
		this.striped = striped;
	}
	/**
	 * 获取是否显示序号列
	 */

	public boolean isShowNumber() {
		return showNumber;
	}
	/**
	 * 设置是否显示序号列
	 */

	public void setShowNumber(boolean showNumber) {
		this.showNumber = showNumber;
	}
	/**
	 * 获取表格左上角操作按钮区域定义
	 */

	public UIButtonArea getButtonArea() {
		// Null by default and, unlike the scalar settings, written as a ButtonArea child element
		// rather than an attribute.
		return buttonArea;
	}
	/**
	 * 设置表格左上角操作按钮区域定义
	 */
	public void setButtonArea(UIButtonArea buttonArea) {
		this.buttonArea = buttonArea;
	}
	/**
	 * 获取列定义
	 */

	public UIBaseMapList<UIGridColumn> getColumns() {
		// No initializer, so a grid built in code has null columns until setColumns is called.
		return columns;
	}
	/**
	 * 设置列定义
	 */

	public void setColumns(UIBaseMapList<UIGridColumn> columns) {
		this.columns = columns;
	}
	/**
	 * 获取字段排序
	 */
	public String getSortName() {
		return sortName;
	}
	/**
	 * 设置字段排序
	 */

	public void setSortName(String sortName) {
		this.sortName = sortName;
	}
	
	/**
	 * 获取排序规则
	 */
	public String getSortOrder() {
		return sortOrder;
	}
	/**
	 * 设置排序规则
	 */
	public void setSortOrder(String sortOrder) {
		this.sortOrder = sortOrder;
	}
	
	public boolean isAutoHeight()
    {
        // Defaults to true, like shrinkToFit.
        return autoHeight;
    }

    public void setAutoHeight(boolean autoHeight)
    {
        this.autoHeight = autoHeight;
    }

    public boolean isShrinkToFit()
    {
        return shrinkToFit;
    }

    public void setShrinkToFit(boolean shrinkToFit)
    {
        this.shrinkToFit = shrinkToFit;
    }

    /**
     * Row editing is off by default; the per-column editable flags are kept separately in each
     * UIGridColumn.
     */
    public boolean isEditRow()
    {
        return editRow;
    }

    public void setEditRow(boolean editRow)
    {
        this.editRow = editRow;
    }

    @Override
	public String getTagName() {
		return TAGNAME_UIGRID;
	}
	
	/**
	 * 获取填充列数
	 */

	public int getFillNum() {
		// fillNum is an int with no initializer, so it reads 0 until set.
		return fillNum;
	}
	/**
	 * 设置填充列数
	 */

	public void setFillNum(int fillNum) {
		this.fillNum = fillNum;
	}
	/**
	 * 获取是否启用导出功能
	 */

	public boolean isExport() {
		// Export is off by default; fileName keeps its exportfile default regardless of this flag.
		return export;
	}
	/**
	 * 设置导出功能
	 */
	public void setExport(boolean export) {
		this.export = export;
	}

	/**
	 * 获取数据导出文件名
	 */

	public String getFileName() {
		// Defaults to exportfile; a null or empty name is stored as given.
		return fileName;
	}
	/**
	 * 设置数据导出文件名
	 */

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

    /**
     * 获取表格的扩展展示设置
     * @return
     */
    public String getExtOptions() {
        // Initialised to an empty string, so it is not null unless set to null.
        return extOptions;
    }

    /**
     * 设置表格的扩展展示设置
     * @param extOptions
     */
    public void setExtOptions(String extOptions) {
        this.extOptions = extOptions;
    }
	
}
