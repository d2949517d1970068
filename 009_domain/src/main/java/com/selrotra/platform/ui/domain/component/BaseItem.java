/*
 * Holds the configuration shared by item-level UI components, each value in a plain field read and
 * written through a getter and setter pair with no logic between them. Most fields carry
 * @XStreamAsAttribute, so XStream writes them as XML attributes of the item's element.
 * selectedNode and tabIndex lack that annotation, so XStream writes them as nested elements
 * instead. The initial values at declaration are what the getters return until a setter runs, for
 * example editorType TEXTFIELD, the combo field names "id", "name" and "pId", and -1 for the date
 * views and the tab index. The class is abstract, so only subclasses are instantiated.
 */
package com.selrotra.platform.ui.domain.component;

import com.selrotra.platform.ui.domain.UICompItem;
import com.selrotra.platform.ui.domain.enums.EditorType;
import com.selrotra.platform.ui.domain.enums.RenderType;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

public abstract class BaseItem extends UICompItem {

    /**
     * 序列号
     */
    private static final long serialVersionUID = -3640612120207929761L;

    /**
     * 渲染类型
     */
    @XStreamAsAttribute
    private RenderType renderType = RenderType.DEFAULT;

    /**
     * 渲染bean
     */
    @XStreamAsAttribute
    private String render = null;

    /**
     * 输入类型
     */
    @XStreamAsAttribute
    private EditorType editorType = EditorType.TEXTFIELD;

    /**
     * 表达式类型
     */
    @XStreamAsAttribute
    private String expType = null;
    
    /**
     *字典条件表达式
     */
    @XStreamAsAttribute
    private String dictItemFilter=null;
    
    /**
     * 是否返回数据字典数据到客户端
     */
    @XStreamAsAttribute
    private boolean outDictData=false;
    /**
     * 只读
     */
    @XStreamAsAttribute
    private boolean readOnly = false;
    /**
     * 可用
     */
    @XStreamAsAttribute
    private boolean enable = true;
    /**
     * 可见
     */
    @XStreamAsAttribute
    private boolean visible = true;
    /**
     * 必填
     */
    @XStreamAsAttribute
    private boolean required;


    /**
     * 验证规则
     */
    @XStreamAsAttribute
    private String validations;

   /**
    * 档位规则
    */
    @XStreamAsAttribute
    private String gearRules;
    /**
     * 显示lable标签
     */
    @XStreamAsAttribute
    private boolean displayLabel = true;

    /**
     * 动态特征表达式1
     */
    @XStreamAsAttribute
    private String exp1;
    /**
     * 动态特征表达式2
     */
    @XStreamAsAttribute
    private String exp2;
    /**
     * 动态特征表达式3
     */
    @XStreamAsAttribute
    private String exp3;

    
    /**
     * 枚举类
     */
    @XStreamAsAttribute
    private String enumClazz;

    /**
     * 默认值表达式
     */
    @XStreamAsAttribute
    private String value;

    /**
     * 显示值表达式
     */
    @XStreamAsAttribute
    private String showValue;
 
    /**
     * 转换值表达式
     */
    @XStreamAsAttribute
    private String transor;
    /**
     * 数据
     */
    @XStreamAsAttribute
    private String data;

    /**
     * 下拉显示值字段
     */
    @XStreamAsAttribute
    private String comboFieldValue = "id";
    /**
     * 下拉显示文本字段
     */
    @XStreamAsAttribute
    private String comboFieldText = "name";
    /**
     * 下拉父节点字段
     */
    @XStreamAsAttribute
    private String comboFieldPId = "pId";
    /**
     * 仅限叶子节点
     */
    @XStreamAsAttribute
    private boolean onlyleaf = false;
    /**
     * 操作地址
     */
    @XStreamAsAttribute
    private String action;
    /**
     * 建议bean
     */
    @XStreamAsAttribute
    private String suggest;
    /**
     * 建议bean显示值字段
     */
    @XStreamAsAttribute
    private String suggestField;
    /**
     * 建议bean是否异步查询
     */
    @XStreamAsAttribute
    private boolean remote = false;
    /**
     * 下拉或建议词是否多选
     */
    @XStreamAsAttribute
    private boolean multiple = false;
    /**
     * 下拉时间选择器-时间间隔
     */
    @XStreamAsAttribute
    private int dateMinuteStep = 5;
    /**
     * 下拉时间选择器-最小视图
     */
    @XStreamAsAttribute
    private int dateMinView = -1;
    /**
     * 下拉时间选择器-初始视图
     */
    @XStreamAsAttribute
    private int dateStartView = -1;
    /**
     * 日期控件格式
     */
    @XStreamAsAttribute
    private String dateFormat;
    /**
     * 日期开始值
     */
    @XStreamAsAttribute
    private String dateBegin;
    /**
     * 日期结束值
     */
    @XStreamAsAttribute
    private String dateEnd;
    /**
     * 自定义属性拼接字符串
     */
    @XStreamAsAttribute
    private String dateCustom;

    /**
     * 编辑配置json串
     */
    @XStreamAsAttribute
    private String editorOptions;

    /**
     * 编辑配置json串
     * @deprecated use {@link BaseItem#editorOptions}
     */
    @XStreamAsAttribute
    @Deprecated
    private String editOptions;

    /**
     * 选中节点属性名称
     */
    @XStreamAsAttribute
    private String selectedNodeName;

    /**
     * 选中节点属性和tree中的映射
     */
    @XStreamAsAttribute
    private String selectedNodeMapping;

    /**
     * 选中节点存储
     */
    private Object selectedNode;

    /**
     * 字符串最大长度
     */
    @XStreamAsAttribute
    private Integer maxLength;

    /**
     * The Integer is boxed, so null means no length was configured; a caller that unboxes it to
     * int must check for null first or get a NullPointerException.
     */
    public Integer getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(Integer maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * selectedNodeName and selectedNodeMapping are independent strings; setting one does not
     * change the other or the stored selectedNode.
     */
    public String getSelectedNodeName() {
        return selectedNodeName;
    }

    public void setSelectedNodeName(String selectedNodeName) {
        this.selectedNodeName = selectedNodeName;
    }

    public String getSelectedNodeMapping() {
        return selectedNodeMapping;
    }

    public void setSelectedNodeMapping(String selectedNodeMapping) {
        this.selectedNodeMapping = selectedNodeMapping;
    }

    /**
     * Holds any object and, unlike the name and mapping strings, has no attribute annotation, so
     * XStream writes it as a child element rather than an attribute.
     */
    public Object getSelectedNode() {
        return selectedNode;
    }

    public void setSelectedNode(Object selectedNode) {
        this.selectedNode = selectedNode;
    }

    /**
     * Starts at -1 and stays there until setTabIndex runs; without an attribute annotation XStream
     * writes it as a child element.
     */
    private int tabIndex = -1;

    /**
     * Returns RenderType.DEFAULT until set; passing null to the setter stores null, and no
     * fallback to the default is applied afterwards.
     */
    public RenderType getRenderType() {
        return renderType;
    }

    public void setRenderType(RenderType renderType) {
        this.renderType = renderType;
    }

    public String getRender() {
        return render;
    }

    public void setRender(String render) {
        this.render = render;
    }

    /**
     * Returns EditorType.TEXTFIELD until set; as with renderType, a null passed to the setter is
     * kept as null.
     */
    public EditorType getEditorType() {
        return editorType;
    }

    public void setEditorType(EditorType editorType) {
        this.editorType = editorType;
    }

    public String getExpType() {
        return expType;
    }

    public void setExpType(String expType) {
        this.expType = expType;
    }

    /**
     * readOnly starts false and is stored independently of enable and visible; no setter here
     * adjusts the others.
     */
    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /**
     * enable, visible and displayLabel start true, while readOnly, remote, multiple, onlyleaf and
     * outDictData start false.
     */
    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Has no initializer, so it is false by Java's field default until setRequired(true) is
     * called.
     */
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

    public boolean isDisplayLabel() {
        return displayLabel;
    }

    public void setDisplayLabel(boolean displayLabel) {
        this.displayLabel = displayLabel;
    }

    /**
     * exp1, exp2 and exp3 are three separate string slots with no ordering, fallback or
     * combination between them in this class.
     */
    public String getExp1() {
        return exp1;
    }

    public void setExp1(String exp1) {
        this.exp1 = exp1;
    }

    public String getExp2() {
        return exp2;
    }

    public void setExp2(String exp2) {
        this.exp2 = exp2;
    }

    public String getExp3() {
        return exp3;
    }

    public void setExp3(String exp3) {
        this.exp3 = exp3;
    }


    public void setValue(String value) {
        this.value = value;
    }

    /**
     * value, showValue and transor are separate string fields; getValue does not fall back to
     * showValue or the reverse.
     */
    public String getValue() {
        return value;
    }

    public String getShowValue() {
        return showValue;
    }

    public void setShowValue(String showValue) {
        this.showValue = showValue;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Returns "id" until set; together with comboFieldText "name" and comboFieldPId "pId" these
     * three defaults are field-name strings, not data values.
     */
    public String getComboFieldValue() {
        return comboFieldValue;
    }

    public void setComboFieldValue(String comboFieldValue) {
        this.comboFieldValue = comboFieldValue;
    }

    public String getComboFieldText() {
        return comboFieldText;
    }

    public void setComboFieldText(String comboFieldText) {
        this.comboFieldText = comboFieldText;
    }

    public String getComboFieldPId() {
        return comboFieldPId;
    }

    public void setComboFieldPId(String comboFieldPId) {
        this.comboFieldPId = comboFieldPId;
    }

    /**
     * Starts false; the setter stores any boolean without checking the combo or suggest settings.
     */
    public boolean isOnlyleaf() {
        return onlyleaf;
    }

    public void setOnlyleaf(boolean onlyleaf) {
        this.onlyleaf = onlyleaf;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getSuggest() {
        return suggest;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    public String getSuggestField() {
        return suggestField;
    }

    public void setSuggestField(String suggestField) {
        this.suggestField = suggestField;
    }

    /**
     * remote and multiple both start false and are read independently of whether suggest is set.
     */
    public boolean isRemote() {
        return remote;
    }

    public void setRemote(boolean remote) {
        this.remote = remote;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }

    /**
     * Returns 5 until set; the setter does no range check, so zero or negative steps are stored as
     * given.
     */
    public int getDateMinuteStep() {
        return dateMinuteStep;
    }

    public void setDateMinuteStep(int dateMinuteStep) {
        this.dateMinuteStep = dateMinuteStep;
    }

    /**
     * Returns -1 until set, as does getDateStartView; both setters accept any int.
     */
    public int getDateMinView() {
        return dateMinView;
    }

    public void setDateMinView(int dateMinView) {
        this.dateMinView = dateMinView;
    }

    public int getDateStartView() {
        return dateStartView;
    }

    public void setDateStartView(int dateStartView) {
        this.dateStartView = dateStartView;
    }

    /**
     * Null until set, as are dateBegin, dateEnd and dateCustom; no default format is supplied
     * here.
     */
    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getDateBegin() {
        return dateBegin;
    }

    public void setDateBegin(String dateBegin) {
        this.dateBegin = dateBegin;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public void setDateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
    }

    public String getDateCustom() {
        return dateCustom;
    }

    public void setDateCustom(String dateCustom) {
        this.dateCustom = dateCustom;
    }

    public String getGearRules() {
        return gearRules;
    }

    public void setGearRules(String gearRules) {
        this.gearRules = gearRules;
    }

    public String getTransor() {
        return transor;
    }

    public void setTransor(String transor) {
        this.transor = transor;
    }

    /**
     * Returns -1 until setTabIndex is called.
     */
    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }
	public String getEnumClazz() {
		return enumClazz;
	}
	public void setEnumClazz(String enumClazz) {
		this.enumClazz = enumClazz;
	}

    /**
     * @deprecated use {@link BaseItem#getEditorOptions()}
     */
    @Deprecated
    public String getEditOptions() {
        // Reads only the deprecated field; it is not kept in step with editorOptions, so a value
        // given to setEditorOptions is not seen here.
        return editOptions;
    }

    /**
     * @deprecated use {@link BaseItem#setEditorOptions(String)}
     */
    @Deprecated
    public void setEditOptions(String editOptions) {
        // Writes only editOptions; getEditorOptions keeps returning its own separate field.
        this.editOptions = editOptions;
    }

    /**
     * Starts false; the flag is only stored here and does not depend on dictItemFilter.
     */
    public boolean isOutDictData() {
        return outDictData;
    }

    public void setOutDictData(boolean outDictData) {
        this.outDictData = outDictData;
    }

    public String getDictItemFilter() {
        return dictItemFilter;
    }

    public void setDictItemFilter(String dictItemFilter) {
        this.dictItemFilter = dictItemFilter;
    }

    /**
     * Independent of editOptions: neither setter copies its value into the other field, so both
     * can hold different strings.
     */
    public String getEditorOptions() {
        return editorOptions;
    }

    public void setEditorOptions(String editorOptions) {
        this.editorOptions = editorOptions;
    }
}
