/*
 * Gathers a grid column's attributes on the tag itself. When the tag closes, it copies them into a
 * new UIGridColumn appended to the nearest enclosing GridTag's column list. The attribute setters
 * only store strings and flags; every conversion to an enum happens in doEndTag, and string values
 * go through valueOf only when non-empty. The event, button and state lists held through the
 * EventContainer and ButtonContainer accessors are passed to the column's setters. Afterwards the
 * button reference is cleared, so a reused handler does not add to the column just built.
 */
package com.selrotra.platform.ui.tags.grid;

import com.selrotra.platform.ui.domain.UIEvent;
import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.selrotra.platform.ui.domain.component.UIBtnState;
import com.selrotra.platform.ui.domain.component.UIButton;
import com.selrotra.platform.ui.domain.component.UIGridColumn;
import com.selrotra.platform.ui.domain.enums.Alignment;
import com.selrotra.platform.ui.domain.enums.ColumnType;
import com.selrotra.platform.ui.domain.enums.EditorType;
import com.selrotra.platform.ui.domain.enums.FooterType;
import com.selrotra.platform.ui.domain.enums.FormatterType;
import com.selrotra.platform.ui.tags.BaseTag;
import com.selrotra.platform.ui.tags.btn.ButtonContainer;
import com.selrotra.platform.ui.tags.event.EventContainer;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.lang.StringUtils;

public class GridColumnTag extends BaseTag implements EventContainer,
        ButtonContainer {
    private static final long serialVersionUID = 1346659954012379718L;

    private String type = null;
    private String model = null;
    private String field = null;
    private String showField = null;
    private boolean required = false;

    private String validations;
    private String gearRules;

    private UIBaseMapList<UIEvent> events = null;
    private String name;
    /**
     * Converted with ColumnType.valueOf in doEndTag only when non-empty; an empty value leaves the
     * column's type untouched.
     */
    private String columnType = null;
    private String columnContent = null;
    private String columnHeadFunc = null;

    private String tips;

    /**
     * Defaults to LEFT, so doEndTag sets an Alignment on every column unless this attribute is
     * given an empty value.
     */
    private String align = "LEFT";
    /**
     * Defaults to TEXT and, like align, goes through FooterType.valueOf in doEndTag, so any value
     * given must match a constant name exactly.
     */
    private String footerType = "TEXT";
    private String footerDef;
    private String footerFormatter;

    private boolean hidden;

    /**
     * The three formatter fields are copied only when formatter is non-empty; formatterType and
     * formatterOptions on their own are ignored.
     */
    private String formatterType;
    private String formatter;
    private String formatterOptions;

    private boolean sortable = false;
    private boolean frozen = false;
    /**
     * Exposed through isGroup and setGroup, so under JavaBeans naming the tag attribute is
     * "group".
     */
    private boolean isGroup;
    private String groupColumn;

    /**
     * editable is always copied. editorType becomes an EditorType only when non-empty, while
     * editRules and editOptions pass through as plain strings.
     */
    private boolean editable = false;
    private String editorType = null;
    private String editRules = null;
    private String editOptions = null;

    private String initState = null;
    private String transor;

    /**
     * buttons is created lazily by getButtons and cleared at the end of doEndTag. states has no
     * such default and may reach the column as null.
     */
    private UIBaseMapList<UIButton> buttons = null;
    private UIBaseMapList<UIBtnState> states = null;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getShowField() {
        return showField;
    }

    public void setShowField(String showField) {
        this.showField = showField;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public String getValidations() {
        return validations;
    }

    public void setValidations(String validations) {
        this.validations = validations;
    }

    public String getGearRules() {
        return gearRules;
    }

    public void setGearRules(String gearRules) {
        this.gearRules = gearRules;
    }

    @Override
    public UIBaseMapList<UIEvent> getEvents() {
        return events;
    }

    @Override
    public void setEvents(UIBaseMapList<UIEvent> events) {
        this.events = events;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColumnType() {
        return columnType;
    }

    public void setColumnType(String columnType) {
        this.columnType = columnType;
    }

    public String getColumnContent() {
        return columnContent;
    }

    public void setColumnContent(String columnContent) {
        this.columnContent = columnContent;
    }

    public String getColumnHeadFunc() {
    	return columnHeadFunc;
    }

    public void setColumnHeadFunc(String columnHeadFunc) {
    	this.columnHeadFunc = columnHeadFunc;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getAlign() {
        return align;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public String getFooterType() {
        return footerType;
    }

    public void setFooterType(String footerType) {
        this.footerType = footerType;
    }

    public String getFooterDef() {
        return footerDef;
    }

    public void setFooterDef(String footerDef) {
        this.footerDef = footerDef;
    }

    public String getFooterFormatter() {
        return footerFormatter;
    }

    public void setFooterFormatter(String footerFormatter) {
        this.footerFormatter = footerFormatter;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public String getFormatter() {
        return formatter;
    }

    public void setFormatter(String formatter) {
        this.formatter = formatter;
    }

    public String getFormatterType() {
        return formatterType;
    }

    public void setFormatterType(String formatterType) {
        this.formatterType = formatterType;
    }

    public String getFormatterOptions() {
        return formatterOptions;
    }

    public void setFormatterOptions(String formatterOptions) {
        this.formatterOptions = formatterOptions;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    public String getGroupColumn() {
        return groupColumn;
    }

    public void setGroupColumn(String groupColumn) {
        this.groupColumn = groupColumn;
    }

    public boolean isSortable() {
        return sortable;
    }

    public void setSortable(boolean sortable) {
        this.sortable = sortable;
    }

    public boolean isFrozen() {
        return frozen;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public String getEditorType() {
        return editorType;
    }

    public void setEditorType(String editorType) {
        this.editorType = editorType;
    }

    public String getEditRules() {
        return editRules;
    }

    public void setEditRules(String editRules) {
        this.editRules = editRules;
    }

    public String getEditOptions() {
        return editOptions;
    }

    public void setEditOptions(String editOptions) {
        this.editOptions = editOptions;
    }

    public String getTransor() {
        return transor;
    }

    public void setTransor(String transor) {
        this.transor = transor;
    }

    /**
     * Creates the list on first access, so callers and doEndTag always receive a non-null list to
     * add to or hand over.
     */
    @Override
    public UIBaseMapList<UIButton> getButtons() {
        if (buttons == null) {
            buttons = new UIBaseMapList<UIButton>();
        }
        return buttons;
    }

    @Override
    public void setButtons(UIBaseMapList<UIButton> buttons) {
        this.buttons = buttons;
    }

    @Override
    public UIBaseMapList<UIBtnState> getStates() {
        return states;
    }

    @Override
    public void setStates(UIBaseMapList<UIBtnState> states) {
        this.states = states;
    }

    public String getInitState() {
		return initState;
	}

	public void setInitState(String initState) {
		this.initState = initState;
	}

	@Override
    public int doStartTag() throws JspException {

        return TagSupport.EVAL_BODY_INCLUDE;
    }

    @Override
    public int doEndTag() throws JspException {

        Tag p = getParent();
        // Climbs through intermediate tags until it finds a GridTag. A column outside any grid
        // fails with JspException.
        while (p != null && !(p instanceof GridTag)) {
            p = p.getParent();
        }
        if (p == null) {
            throw new JspException("Parent tag of 'GridColumn' must be tag of 'Grid'");
        }

        GridTag gridTag = (GridTag) p;

        UIBaseMapList<UIGridColumn> columns = gridTag.getColumns();

        // The first column to close creates the grid's list and later columns append to it.
        // Columns therefore keep the order in which their end tags run, which is document order.
        if (columns == null) {
            columns = new UIBaseMapList<UIGridColumn>();
            gridTag.setColumns(columns);
        }
        UIGridColumn column = new UIGridColumn();

        column.setId(this.getId());
        // The column is added before its fields are filled. The list holds this same object, so
        // the values set below still reach the grid.
        columns.add(column);

        column.setTransor(transor);
        column.setHidden(isHidden());
        column.setGroup(isGroup());
        column.setGroupColumn(getGroupColumn());
        column.setName(this.getName());
        column.setTips(this.getTips());
        column.setModel(this.getModel());
        column.setField(this.getField());
        column.setCss(this.getCss());
        column.setStyle(this.getStyle());
        column.setSortable(this.isSortable());
        column.setFrozen(this.isFrozen());
        column.setRequired(isRequired());
        column.setValidations(getValidations());
        column.setEvents(this.getEvents());
        // Goes through the lazy getter, so the column gets a list even when no buttons were
        // declared.
        column.setButtons(this.getButtons());
        column.setStates(this.getStates());
        column.setColumnContent(getColumnContent());

        column.setWidth(this.getWidth());
        column.setColumnHeadFunc(this.getColumnHeadFunc());
        column.setShowField(this.getShowField());
        String columnType = this.getColumnType();
        if (StringUtils.isNotEmpty(columnType)) {
            column.setColumnType(ColumnType.valueOf(columnType));
        }
        // The formatter type and options are only applied together with a formatter. For example,
        // a formatterType with an empty formatter leaves all three unset on the column.
        if (StringUtils.isNotEmpty(this.getFormatter())) {
            column.setFormatter(this.getFormatter());
            column.setFormatterOptions(this.getFormatterOptions());
            String formatterType = this.getFormatterType();
            if (StringUtils.isNotEmpty(formatterType)) {
                column.setFormatterType(FormatterType.valueOf(formatterType));
            }
        }
        String align = this.getAlign();
        if (StringUtils.isNotEmpty(align)) {
            // valueOf throws IllegalArgumentException for a name that is not a constant, which
            // ends the tag with that runtime exception rather than a JspException.
            column.setAlign(Alignment.valueOf(align));
        }
        String footerType = this.getFooterType();
        if (StringUtils.isNotEmpty(footerType)) {
            column.setFooterType(FooterType.valueOf(footerType));
        }
        column.setFooterDef(this.getFooterDef());
        column.setFooterFormatter(this.getFooterFormatter());
        column.setEditable(this.isEditable());
        String editorType = this.getEditorType();
        if (StringUtils.isNotEmpty(editorType)) {
            column.setEditorType(EditorType.valueOf(editorType));
        }
        column.setEditRules(this.getEditRules());
        column.setEditOptions(this.getEditOptions());
        column.setGearRules(this.getGearRules());

        // Drops this tag's reference to the list just passed to the column. If the container
        // reuses the handler, the next column starts from a fresh list instead of adding to this
        // one.
        this.setButtons(null);
        return EVAL_PAGE;
    }

}
