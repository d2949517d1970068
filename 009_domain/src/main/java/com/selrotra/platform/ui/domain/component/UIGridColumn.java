/*
 * Defines one column of a data grid: what it shows and how it is aligned, formatted, sorted,
 * frozen, grouped, footed, edited and validated, plus optional per-column buttons and their
 * states. It holds only state with accessors and no logic tying the flags together, so editorType,
 * editRules and editOptions are kept even when editable is false. Enum settings start at fixed
 * defaults (DEFAULT column and formatter type, LEFT alignment, TEXT footer, TEXTBOX editor), while
 * other values start null or false. XStream writes it as a Column element with scalar settings as
 * attributes.
 */
package com.selrotra.platform.ui.domain.component;

import com.selrotra.platform.ui.domain.UICompItem;
import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.selrotra.platform.ui.domain.enums.Alignment;
import com.selrotra.platform.ui.domain.enums.ColumnType;
import com.selrotra.platform.ui.domain.enums.EditorType;
import com.selrotra.platform.ui.domain.enums.FooterType;
import com.selrotra.platform.ui.domain.enums.FormatterType;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

/**
 * 
 * DataGrid列定义，数据表格
 */
@XStreamAlias("Column")
public class UIGridColumn extends UICompItem {

	private static final long serialVersionUID = 2387827987691576563L;
	/**
	 * 列类型，默认为普通列
	 */
	@XStreamAsAttribute
	private ColumnType columnType = ColumnType.DEFAULT;
	
	/**
	 * 列头函数
	 */
	@XStreamAsAttribute
	private String columnHeadFunc = null;
	
	/**
	 * 列头名称
	 */
	@XStreamAsAttribute
	private String columnContent = null;
	
	/**
	 * 列内容的对齐方式，默认左对齐
	 */
	@XStreamAsAttribute
	private Alignment align = Alignment.LEFT;
	/**
	 * 脚注类型，默认为TEXT
	 */
	@XStreamAsAttribute
	private FooterType footerType = FooterType.TEXT;
	
	/**
	 * 脚注类型为TEXT时，设置TEXT的内容
	 */
	@XStreamAsAttribute
	private String footerDef;
	/**
	 * 脚注格式化函数
	 */
	@XStreamAsAttribute
	private String footerFormatter;
	/**
	 * 列是否隐藏
	 */
	@XStreamAsAttribute
	private boolean hidden;
	/**
	 * 列显示格式化类型
	 */
	@XStreamAsAttribute
	private FormatterType formatterType = FormatterType.DEFAULT;
	/**
	 * 具体的格式化函数名称
	 */
	@XStreamAsAttribute
	private String formatter;
	/**
	 * 格式化函数使用到的参数名称
	 */
	@XStreamAsAttribute
	private String formatterOptions;
	/**
	 * 是否分组列，如果是的话，则需要配置groupColumn属性
	 */
	@XStreamAsAttribute
	private boolean isGroup;
	/**
	 * 所属分组列
	 */
	@XStreamAsAttribute
	private String groupColumn;
	/**
	 * 是否可以进行点击排序，默认false
	 */
	@XStreamAsAttribute
	private boolean sortable = false;
	/**
	 * 是否冻结
	 */
	@XStreamAsAttribute
	private boolean frozen = false;
	/**
	 * 是否可编辑
	 */
	@XStreamAsAttribute
	private boolean editable = false;
	
	/**
	 * 编辑器组件类型
	 */
	@XStreamAsAttribute
	private EditorType editorType = EditorType.TEXTBOX;
	/**
	 * 编辑器配置规则
	 */
	@XStreamAsAttribute
	private String editRules = null;
	
	/**
	 * 编辑器配置参数
	 */
	@XStreamAsAttribute
	private String editOptions = null;
	
	/**
	 * 是否要检查空行标志
	 */
	@XStreamAsAttribute
	private boolean required;
	/**
	 * 正则表达式验证器
	 */
	@XStreamAsAttribute
	private String validations;
	/**
	 * 模型中字段名称
	 */
	@XStreamAsAttribute
	private String transor;
	/**
	 * 模式规则
	 */
	@XStreamAsAttribute
	private String gearRules;
	/**
	 * 按钮权限
	 */
	@XStreamAsAttribute
	private String initState;
	/**
	 * 按钮定义
	 */
	private UIBaseMapList<UIButton> buttons = null;
	/**
	 * 按钮状态定义
	 */
	private UIBaseMapList<UIBtnState> states = null;
	
	/**
	 * Backs the overridden showField accessors below with this class's own field, written as an
	 * XML attribute; null until set.
	 */
	@XStreamAsAttribute
	private String showField;

	/**
	 * 获取列表格类型
	 */
	public ColumnType getColumnType() {
		return columnType;
	}
	/**
	 * 设置列表格类型
	 */
	public void setColumnType(ColumnType columnType) {
		this.columnType = columnType;
	}
	/**
	 * 获取列头函数
	 */
	public String getColumnHeadFunc() {
		return columnHeadFunc;
	}
	/**
	 * 设置列头函数
	 */

	public void setColumnHeadFunc(String columnHeadFunc) {
		this.columnHeadFunc = columnHeadFunc;
	}
	
	/**
	 * 获取列头内容
	 */
	public String getColumnContent() {
		return columnContent;
	}
	/**
	 * 设置列头内容
	 */

	public void setColumnContent(String columnContent) {
		this.columnContent = columnContent;
	}

	
	/**
	 * 获取脚注类型
	 * @return
	 */
	public FooterType getFooterType() {
		// Defaults to TEXT; footerDef holds the text for that type, and footerFormatter is a
		// separate function name.
		return footerType;
	}
	/**
	 * 设置脚注类型
	 * @param footerType
	 */
	public void setFooterType(FooterType footerType) {
		this.footerType = footerType;
	}
	
	/**
	 * 获取脚注内容
	 * @return
	 */
	public String getFooterDef() {
		// Null until set, even when footerType is TEXT.
		return footerDef;
	}
	/**
	 * 设置脚注内容
	 * @param footerDef
	 */
	public void setFooterDef(String footerDef) {
		this.footerDef = footerDef;
	}
	
	/**
	 * 获取脚注格式函数
	 * @return
	 */
	public String getFooterFormatter() {
		return footerFormatter;
	}
	/**
	 * 设置脚注格式函数
	 * @param footerFormatter
	 */
	public void setFooterFormatter(String footerFormatter) {
		this.footerFormatter = footerFormatter;
	}
	/**
	 * 判断是否分组
	 */

	
	public boolean isGroup() {
		// The field is named isGroup but the accessors are isGroup and setGroup, so JavaBeans
		// naming sees a property called group, while XStream uses the field name isGroup.
		return isGroup;
	}
	/**
	 * 设置是否分组
	 */

	public void setGroup(boolean isGroup) {
		this.isGroup = isGroup;
	}
	/**
	 * 获取所属分组
	 */

	public String getGroupColumn() {
		// The field comment expects this to be set when isGroup is true; the class does not
		// enforce that or check that the named column exists.
		return groupColumn;
	}
	/**
	 * 设置所属分组
	 */

	public void setGroupColumn(String groupColumn) {
		this.groupColumn = groupColumn;
	}
	/**
	 * 获取列内容的对齐方式
	 */

	public Alignment getAlign() {
		// Defaults to LEFT and, unlike UIFormGroup.getAlign, never falls back to another object.
		return align;
	}
	/**
	 * 设置列内容的对齐方式
	 */
	public void setAlign(Alignment align) {
		this.align = align;
	}
	/**
	 * 判断列是否隐藏
	 */

	public boolean isHidden() {
		// hidden has no initializer, so a column reads as not hidden until set.
		return hidden;
	}
	/**
	 * 设置列是否隐藏
	 */

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}
	/**
	 * 获取列显示格式化类型
	 */

	public FormatterType getFormatterType() {
		// Defaults to FormatterType.DEFAULT; formatter and formatterOptions stay null until set,
		// whatever the type.
		return formatterType;
	}
	/**
	 * 设置列显示格式化类型
	 */

	public void setFormatterType(FormatterType formatterType) {
		this.formatterType = formatterType;
	}
	/**
	 * 获取具体的格式化函数名称
	 */

	public String getFormatter() {
		return formatter;
	}
	/**
	 * 设置具体的格式化函数名称
	 */

	public void setFormatter(String formatter) {
		this.formatter = formatter;
	}
	
	/**
	 * 获取格式化函数使用到的参数名称
	 */

	public String getFormatterOptions() {
		return formatterOptions;
	}
	/**
	 * 设置格式化函数使用到的参数名称
	 */

	
	public void setFormatterOptions(String formatterOptions) {
		this.formatterOptions = formatterOptions;
	}
	/**
	 * 判断列是否可以进行点击排序
	 */

	public boolean isSortable() {
		// Sorting, freezing and editing all default to false and are independent flags.
		return sortable;
	}
	/**
	 * 设置列是否可以进行点击排序
	 */

	public void setSortable(boolean sortable) {
		this.sortable = sortable;
	}
	
	/**
	 * 判断列是否被冻结
	 */

	public boolean isFrozen() {
		return frozen;
	}
	/**
	 * 设置列是否被冻结
	 */

	public void setFrozen(boolean frozen) {
		this.frozen = frozen;
	}
	/**
	 * 判断该列是否可编辑
	 */

	public boolean isEditable() {
		return editable;
	}
	/**
	 * 设置该列是否可编辑
	 */

	public void setEditable(boolean editable) {
		this.editable = editable;
	}
	
	/**
	 * 获取编辑器组件类型
	 */

	public EditorType getEditorType() {
		// Defaults to TEXTBOX even for columns that are not editable.
		return editorType;
	}
	/**
	 * 设置编辑器组件类型
	 */

	public void setEditorType(EditorType editorType) {
		this.editorType = editorType;
	}
	/**
	 * 获取编辑器配置规则
	 */

	public String getEditRules() {
		return editRules;
	}
	/**
	 * 设置编辑器配置规则
	 */

	public void setEditRules(String editRules) {
		this.editRules = editRules;
	}
	/**
	 * 获取编辑器配置参数
	 */

	public String getEditOptions() {
		return editOptions;
	}
	/**
	 * 设置编辑器配置参数
	 */

	public void setEditOptions(String editOptions) {
		this.editOptions = editOptions;
	}
	/**
	 * 判断该列是否要检查空行标志
	 */
	
	public boolean isRequired() {
		// Primitive, so false when unset.
		return required;
	}
	/**
	 * 设置该列是否要检查空行标志
	 */

	public void setRequired(boolean required) {
		this.required = required;
	}
	/**
	 * 获取正则表达式配置规则
	 */
	
	public String getValidations() {
		// Kept as one unparsed string; nothing here compiles or checks the expression.
		return validations;
	}
	/**
	 * 设置正则表达式配置规则
	 */

	public void setValidations(String validations) {
		this.validations = validations;
	}
	/**
	 * 获取模式规则
	 */

	public String getGearRules() {
		return gearRules;
	}
	/**
	 * 设置模式规则
	 */

	public void setGearRules(String gearRules) {
		this.gearRules = gearRules;
	}

	/**
	 * 获取按钮定义
	 */
	public UIBaseMapList<UIButton> getButtons() {
		// Without XStreamAsAttribute, buttons and states serialize as nested elements rather than
		// attributes; both are null until set.
		return buttons;
	}
	/**
	 * 设置按钮定义
	 */
	public void setButtons(UIBaseMapList<UIButton> buttons) {
		this.buttons = buttons;
	}

	/**
	 * 获取按钮状态定义
	 */
	public UIBaseMapList<UIBtnState> getStates() {
		return states;
	}
	/**
	 * 设置按钮状态定义
	 */
	public void setStates(UIBaseMapList<UIBtnState> states) {
		this.states = states;
	}

	/**
	 * 获取按钮权限
	 */
	public String getInitState() {
		return initState;
	}
	/**
	 * 设置按钮权限
	 */
	public void setInitState(String initState) {
		this.initState = initState;
	}
	
	/**
	 * 获取模型中字段名称
	 * @return 模型中字段名
	 */
	public String getTransor() {
        // Name of the model field this column maps to; null until set.
        return transor;
    }
	/**
	 * 设置模型中字段名称
	 * @param transor 模型中字段名
	 */
	public void setTransor(String transor) {
        this.transor = transor;
    }
	
	@Override
	public String getShowField() {
    	return showField;
    }

    @Override
    public void setShowField(String showField) {
    	this.showField = showField;
    }
    
	@Override
	public String getTagName(){
		return TAGNAME_UIGRIDCOLUMN;
	}
}
