/*
 * Holds the configuration of a grid component as a plain bean that XStream reads and writes under
 * the element name XGrid. Scalar settings are nullable wrappers left at null by default, so
 * XStream leaves out any that were never set, while the three column lists and the toolbar start
 * empty rather than null. The column lists hold UIXGridColumn objects, and the width and height
 * accessors replace the inherited ones so those two values live in fields of this class. Nothing
 * is validated or derived, and each getter returns exactly what was last stored.
 */
package com.selrotra.platform.ui.domain.component;

import com.selrotra.platform.ui.domain.UIComp;
import com.selrotra.platform.ui.domain.UIExpression;
import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.util.ArrayList;
import java.util.List;

/**
 * The alias makes XStream use XGrid as the element name instead of the fully qualified class name,
 * so moving or renaming the class leaves stored markup readable, but changing the alias does not.
 */
@XStreamAlias(value = "XGrid")
public class UIXGrid extends UIComp {

	/**
	 * Fixed so that Java serialization stays compatible as fields are added; changing it makes
	 * instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Boolean wrappers rather than primitives let null mean not configured; XStream skips null
	 * fields, so an unset flag writes no attribute at all instead of false.
	 */
	@XStreamAsAttribute
	private Boolean autoLoad = null;
	@XStreamAsAttribute
	private Boolean checkbox = null;
	/**
	 * Has no initializer, but an object field still starts as null, so it behaves the same as the
	 * explicitly nulled flags.
	 */
	@XStreamAsAttribute
	private Boolean columnResizable;
	/**
	 * Starts as an empty list so columns can be added without a null check; setColumns replaces
	 * the list object itself, and passing it null brings the null case back.
	 */
	@XStreamAsAttribute
	private List<UIXGridColumn> columns = new ArrayList<UIXGridColumn>();
	@XStreamAsAttribute
	private Boolean editable = null;
	/**
	 * Kept as a String, not a Boolean, so whatever text is configured is carried through unchanged
	 * and never parsed here.
	 */
	@XStreamAsAttribute
	private String fitColumns = null;
	@XStreamAsAttribute
	private String follow = null;
	/**
	 * Separate from columns: a column belongs to whichever of the three lists it was added to, and
	 * nothing here keeps the lists disjoint or checks for the same field in two of them.
	 */
	@XStreamAsAttribute
	private List<UIXGridColumn> frozenColumns = new ArrayList<UIXGridColumn>();
	@XStreamAsAttribute
	private List<UIXGridColumn> frozenColumnsRight = new ArrayList<UIXGridColumn>();
	/**
	 * UIExpression settings such as group, queryParams and summary are stored as the expression
	 * objects themselves and are never evaluated by this class.
	 */
	@XStreamAsAttribute
	private UIExpression group = null;
	@XStreamAsAttribute
	private String headerCustom = null;
	@XStreamAsAttribute
	private String height;
	@XStreamAsAttribute
	private String idField;
	@XStreamAsAttribute
	private Boolean columnManager;
	@XStreamAsAttribute
	private Boolean markChange = null;
	@XStreamAsAttribute
	private String mergeColumns;
	@XStreamAsAttribute
	private Boolean multiSort = null;
	@XStreamAsAttribute
	private String pageList = null;
	/**
	 * Integer, so zero and negative values are stored exactly as given; no range is enforced on
	 * either paging number.
	 */
	@XStreamAsAttribute
	private Integer pageNumber = null;
	@XStreamAsAttribute
	private String pager = null;
	@XStreamAsAttribute
	private Integer pageSize = null;
	@XStreamAsAttribute
	private UIExpression queryParams = null;
	@XStreamAsAttribute
	private Boolean radiobox = null;
	@XStreamAsAttribute
	private Boolean remoteSort = null;
	@XStreamAsAttribute
	private String rownumbers = null;
	@XStreamAsAttribute
	private Boolean sort = null;
	@XStreamAsAttribute
	private Boolean striped = null;
	@XStreamAsAttribute
	private UIExpression summary = null;
	@XStreamAsAttribute
	private String summaryPos = null;
	@XStreamAsAttribute
	private String title = null;
	/**
	 * Like the column lists, this starts empty and is handed out live by getToolbar, so buttons
	 * added through the getter become part of this grid.
	 */
	@XStreamAsAttribute
	private UIBaseMapList<UIButton> toolbar = new UIBaseMapList<UIButton>();
	@XStreamAsAttribute
	private String url = null;
	@XStreamAsAttribute
	private String width = null;
	@XStreamAsAttribute
	private String customSetting = null;

	public Boolean getAutoLoad() {
		return autoLoad;
	}

	public void setAutoLoad(Boolean autoLoad) {
		this.autoLoad = autoLoad;
	}

	public Boolean getCheckbox() {
		return checkbox;
	}

	public void setCheckbox(Boolean checkbox) {
		this.checkbox = checkbox;
	}

	public Boolean getColumnResizable() {
		return columnResizable;
	}

	public void setColumnResizable(Boolean columnResizable) {
		this.columnResizable = columnResizable;
	}

	/**
	 * Returns the stored list itself, not a copy, so any change the caller makes to it changes
	 * this grid directly.
	 */
	public List<UIXGridColumn> getColumns() {
		return columns;
	}

	public void setColumns(List<UIXGridColumn> columns) {
		this.columns = columns;
	}

	public Boolean getEditable() {
		return editable;
	}

	public void setEditable(Boolean editable) {
		this.editable = editable;
	}

	public String getFitColumns() {
		return fitColumns;
	}

	public void setFitColumns(String fitColumns) {
		this.fitColumns = fitColumns;
	}

	public String getFollow() {
		return follow;
	}

	public void setFollow(String follow) {
		this.follow = follow;
	}

	public List<UIXGridColumn> getFrozenColumns() {
		return frozenColumns;
	}

	public void setFrozenColumns(List<UIXGridColumn> frozenColumns) {
		this.frozenColumns = frozenColumns;
	}

	public List<UIXGridColumn> getFrozenColumnsRight() {
		return frozenColumnsRight;
	}

	public void setFrozenColumnsRight(List<UIXGridColumn> frozenColumnsRight) {
		this.frozenColumnsRight = frozenColumnsRight;
	}

	public UIExpression getGroup() {
		return group;
	}

	public void setGroup(UIExpression group) {
		this.group = group;
	}

	public String getHeaderCustom() {
		return headerCustom;
	}

	public void setHeaderCustom(String headerCustom) {
		this.headerCustom = headerCustom;
	}

	/**
	 * Overrides the inherited getter to read this class's own height field; the setter below
	 * writes that same field, so dropping either override would route that side through the
	 * inherited implementation instead.
	 */
	@Override
	public String getHeight() {
		return height;
	}

	@Override
	public void setHeight(String height) {
		this.height = height;
	}

	public String getIdField() {
		return idField;
	}

	public void setIdField(String idField) {
		this.idField = idField;
	}

	public Boolean getColumnManager() {
		return columnManager;
	}

	public void setColumnManager(Boolean columnManager) {
		this.columnManager = columnManager;
	}

	public Boolean getMarkChange() {
		return markChange;
	}

	public void setMarkChange(Boolean markChange) {
		this.markChange = markChange;
	}

	public String getMergeColumns() {
		return mergeColumns;
	}

	public void setMergeColumns(String mergeColumns) {
		this.mergeColumns = mergeColumns;
	}

	public Boolean getMultiSort() {
		return multiSort;
	}

	public void setMultiSort(Boolean multiSort) {
		this.multiSort = multiSort;
	}

	public String getPageList() {
		return pageList;
	}

	public void setPageList(String pageList) {
		this.pageList = pageList;
	}

	public Integer getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(Integer pageNumber) {
		this.pageNumber = pageNumber;
	}

	public String getPager() {
		return pager;
	}

	public void setPager(String pager) {
		this.pager = pager;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public UIExpression getQueryParams() {
		return queryParams;
	}

	public void setQueryParams(UIExpression queryParams) {
		this.queryParams = queryParams;
	}

	public Boolean getRadiobox() {
		return radiobox;
	}

	public void setRadiobox(Boolean radiobox) {
		this.radiobox = radiobox;
	}

	public Boolean getRemoteSort() {
		return remoteSort;
	}

	public void setRemoteSort(Boolean remoteSort) {
		this.remoteSort = remoteSort;
	}

	public String getRownumbers() {
		return rownumbers;
	}

	public void setRownumbers(String rownumbers) {
		this.rownumbers = rownumbers;
	}

	public Boolean getSort() {
		return sort;
	}

	public void setSort(Boolean sort) {
		this.sort = sort;
	}

	public Boolean getStriped() {
		return striped;
	}

	public void setStriped(Boolean striped) {
		this.striped = striped;
	}

	public UIExpression getSummary() {
		return summary;
	}

	public void setSummary(UIExpression summary) {
		this.summary = summary;
	}

	public String getSummaryPos() {
		return summaryPos;
	}

	public void setSummaryPos(String summaryPos) {
		this.summaryPos = summaryPos;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public UIBaseMapList<UIButton> getToolbar() {
		return toolbar;
	}

	public void setToolbar(UIBaseMapList<UIButton> toolbar) {
		this.toolbar = toolbar;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Same pairing as height: getter and setter both use the width field declared in this class.
	 */
	@Override
	public String getWidth() {
		return width;
	}

	@Override
	public void setWidth(String width) {
		this.width = width;
	}

	public String getCustomSetting() {
		return customSetting;
	}

	public void setCustomSetting(String customSetting) {
		this.customSetting = customSetting;
	}

	/**
	 * Returns the inherited TAGNAME_UIXGRID constant, which is separate from the XGrid alias
	 * XStream uses.
	 */
	@Override
	public String getTagName() {
		return TAGNAME_UIXGRID;
	}

}
