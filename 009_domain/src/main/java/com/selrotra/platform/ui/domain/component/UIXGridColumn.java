/*
 * Describes one grid column as an XStream-mapped bean named XGridColumn, the type held by the
 * column lists of UIXGrid. Most settings are nullable wrappers or UIExpression objects stored
 * without evaluation, and null ones are left out when XStream writes the element. Alignment is the
 * exception, defaulting to center, and buttons are written as repeated Button child elements.
 * Columns are linked only through plain strings such as field and parentColumn, which nothing here
 * resolves.
 */
package com.selrotra.platform.ui.domain.component;

import com.selrotra.platform.ui.domain.UIBase;
import com.selrotra.platform.ui.domain.UIExpression;
import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.selrotra.platform.ui.domain.enums.EditorType;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;

@XStreamAlias(value = "XGridColumn")
public class UIXGridColumn extends UIBase implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Constants are lower case because XStream writes an enum by its name, so the stored text is
	 * exactly center, left or right, and renaming a constant breaks reading markup that used the
	 * old name.
	 */
	public static enum ALIGN {
		center, left, right;
	}

	/**
	 * Defaults to center instead of null, so XStream writes an alignment for every column even
	 * when none was set; only setAlign(null) removes it.
	 */
	@XStreamAsAttribute
	private ALIGN align = ALIGN.center;
	@XStreamAsAttribute
	private UIExpression btnFilter = null;
	/**
	 * Implicit collection: XStream writes each button directly as a Button child of the column
	 * element with no wrapping element, and keyFieldName names id as the field taken from each
	 * button as its key.
	 */
	@XStreamImplicit(itemFieldName = "Button", keyFieldName = "id")
	        private UIBaseMapList<UIButton> buttons = new UIBaseMapList<UIButton>();
	/**
	 * Spans are stored as given, with no check that they are positive or that they agree with
	 * neighbouring columns.
	 */
	@XStreamAsAttribute
	private Integer colspan = null;
	@XStreamAsAttribute
	private Boolean editable = null;
	/**
	 * Enum-typed, so only names of EditorType constants can be read into it; unlike align it has
	 * no default and stays null until set.
	 */
	@XStreamAsAttribute
	private EditorType editorType;
	@XStreamAsAttribute
	private UIExpression editorOptions = null;
	@XStreamAsAttribute
	private String transor = null;
	@XStreamAsAttribute
	private String expType = null;
	@XStreamAsAttribute
	private String expParams = null;
	/**
	 * Plain string; nothing in this class checks that it is unique among a grid's columns.
	 */
	@XStreamAsAttribute
	private String field = null;
	@XStreamAsAttribute
	private UIExpression formatter = null;
	@XStreamAsAttribute
	private Boolean hidden = null;
	@XStreamAsAttribute
	private Boolean isRowHeader;
	@XStreamAsAttribute
	private Boolean lockTree;
	@XStreamAsAttribute
	private Boolean resizable;
	@XStreamAsAttribute
	private Integer rowspan = null;
	@XStreamAsAttribute
	private Boolean showTitle = null;
	@XStreamAsAttribute
	private Boolean showTree;
	@XStreamAsAttribute
	private Boolean sortable = null;
	@XStreamAsAttribute
	private UIExpression sorter = null;
	@XStreamAsAttribute
	private UIExpression styler = null;
	@XStreamAsAttribute
	private UIExpression summary;
	@XStreamAsAttribute
	private String title = null;
	/**
	 * Integer here, whereas UIXGrid keeps its width as a String, so a column width can only be a
	 * whole number and text such as a percentage cannot be stored.
	 */
	@XStreamAsAttribute
	private Integer width = null;
	/**
	 * Refers to another column only by this string; no link between column objects is kept or
	 * checked.
	 */
	@XStreamAsAttribute
	private String parentColumn = null;
	@XStreamAsAttribute
	private String customSetting;
	@XStreamAsAttribute
	private String showField = null;
	@XStreamAsAttribute
	private Integer minWidth = null;

	public ALIGN getAlign() {
		return align;
	}

	public void setAlign(ALIGN align) {
		this.align = align;
	}

	public UIExpression getBtnFilter() {
		return btnFilter;
	}

	public void setBtnFilter(UIExpression btnFilter) {
		this.btnFilter = btnFilter;
	}

	/**
	 * Returns the live collection, so buttons added through it are written out with this column.
	 */
	public UIBaseMapList<UIButton> getButtons() {
		return buttons;
	}

	public void setButtons(UIBaseMapList<UIButton> buttons) {
		this.buttons = buttons;
	}

	public Integer getColspan() {
		return colspan;
	}

	public void setColspan(Integer colspan) {
		this.colspan = colspan;
	}

	public Boolean getEditable() {
		return editable;
	}

	public void setEditable(Boolean editable) {
		this.editable = editable;
	}

	public EditorType getEditorType() {
		return editorType;
	}

	public void setEditorType(EditorType editorType) {
		this.editorType = editorType;
	}

	public UIExpression getEditorOptions() {
		return editorOptions;
	}

	public void setEditorOptions(UIExpression editorOptions) {
		this.editorOptions = editorOptions;
	}

	public String getTransor() {
		return transor;
	}

	public void setTransor(String transor) {
		this.transor = transor;
	}

	public String getExpType() {
		return expType;
	}

	public void setExpType(String expType) {
		this.expType = expType;
	}

	public String getExpParams() {
		return expParams;
	}

	public void setExpParams(String expParams) {
		this.expParams = expParams;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public UIExpression getFormatter() {
		return formatter;
	}

	public void setFormatter(UIExpression formatter) {
		this.formatter = formatter;
	}

	public Boolean getHidden() {
		return hidden;
	}

	public void setHidden(Boolean hidden) {
		this.hidden = hidden;
	}

	public Boolean getIsRowHeader() {
		return isRowHeader;
	}

	public void setIsRowHeader(Boolean isRowHeader) {
		this.isRowHeader = isRowHeader;
	}

	public Boolean getLockTree() {
		return lockTree;
	}

	public void setLockTree(Boolean lockTree) {
		this.lockTree = lockTree;
	}

	public Boolean getResizable() {
		return resizable;
	}

	public void setResizable(Boolean resizable) {
		this.resizable = resizable;
	}

	public Integer getRowspan() {
		return rowspan;
	}

	public void setRowspan(Integer rowspan) {
		this.rowspan = rowspan;
	}

	public Boolean getShowTitle() {
		return showTitle;
	}

	public void setShowTitle(Boolean showTitle) {
		this.showTitle = showTitle;
	}

	public Boolean getShowTree() {
		return showTree;
	}

	public void setShowTree(Boolean showTree) {
		this.showTree = showTree;
	}

	public Boolean getSortable() {
		return sortable;
	}

	public void setSortable(Boolean sortable) {
		this.sortable = sortable;
	}

	public UIExpression getSorter() {
		return sorter;
	}

	public void setSorter(UIExpression sorter) {
		this.sorter = sorter;
	}

	public UIExpression getStyler() {
		return styler;
	}

	public void setStyler(UIExpression styler) {
		this.styler = styler;
	}

	public UIExpression getSummary() {
		return summary;
	}

	public void setSummary(UIExpression summary) {
		this.summary = summary;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Integer getWidth() {
		return width;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}

	public String getParentColumn() {
		return parentColumn;
	}

	public void setParentColumn(String parentColumn) {
		this.parentColumn = parentColumn;
	}

	public String getCustomSetting() {
		return customSetting;
	}

	public void setCustomSetting(String customSetting) {
		this.customSetting = customSetting;
	}

	public String getShowField() {
		return showField;
	}

	public void setShowField(String showField) {
		this.showField = showField;
	}

	public Integer getMinWidth() {
		return minWidth;
	}

	public void setMinWidth(Integer minWidth) {
		this.minWidth = minWidth;
	}

	/**
	 * Returns the inherited TAGNAME_UIXGRIDCOLUMN constant, which is separate from the XGridColumn
	 * alias.
	 */
	@Override
	public String getTagName() {
		return TAGNAME_UIXGRIDCOLUMN;
	}

}
