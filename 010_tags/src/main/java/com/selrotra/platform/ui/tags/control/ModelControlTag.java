/*
 * Holds the state shared by model-bound form controls and fills it from a BaseItem. setItem stores
 * the item and then calls setTagPropertys. Subclasses override setTagPropertys by calling super
 * first and copying their own fields afterwards. getStyleString and getReadOnlyString turn that
 * state into attribute fragments that subclass templates concatenate.
 */
package com.selrotra.platform.ui.tags.control;

import com.selrotra.platform.ui.domain.component.BaseItem;
import com.selrotra.platform.ui.domain.component.UIQueryItem;
import com.selrotra.platform.ui.tags.ModelFieldTag;

/**
 * 基础组件类标签的基类
 */
public abstract class ModelControlTag extends ModelFieldTag {

    private static final long serialVersionUID = -1816942293790235430L;
    /** 标签对象 */
    private BaseItem item = null;
    /** 标签名 */
    protected String tagName = null;
    /** 标签name属性 */
    private String name = null;
    /** 标签标题属性 */
    private String label = null;
    /** 标签只读属性 */
    private boolean readOnly = false;
    /** 标签有效属性 */
    private boolean enable = true;
    /** 标签可见属性 */
    private boolean visible = true;
    /** 标签value属性 */
    private String value = null;
    /** 标签提醒属性 */
    private String tips = null;
    /** 绑定的form名称 */
    private String forForm;
    /** 是否输出label标签 */
    private boolean isOutputLabel = true;
    /** 操作符 */
    private String operator;
    /** 是否手工录入 */
    private boolean manual;
    /**
     * Copied from the item; it stays 0 when neither an attribute nor an item sets it.
     */
    private int tabIndex;
    /** 输入框的最大长度 */
    private Integer maxLength;

    public String getName() {

        return name;
    }

    public void setName(String name) {

        this.name = name;
    }

    public boolean isReadOnly() {

        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {

        this.readOnly = readOnly;
    }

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

    public String getValue() {

        return value;
    }

    public void setValue(String value) {

        this.value = value;
    }

    public String getTips() {

        return tips;
    }

    public void setTips(String tips) {

        this.tips = tips;
    }

    public String getLabel() {

        return label;
    }

    public void setLabel(String label) {

        this.label = label;
    }

    public boolean isOutputLabel() {

        return isOutputLabel;
    }

    public void setOutputLabel(boolean isOutputLabel) {

        this.isOutputLabel = isOutputLabel;
    }

    public String getOperator() {

        return operator;
    }

    public void setOperator(String operator) {

        this.operator = operator;
    }

    public boolean getManual() {

        return manual;
    }

    public void setManual(boolean manual) {

        this.manual = manual;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public BaseItem getItem() {
        return item;
    }

    /**
     * 设置对应Item对象 同步改变相应对象属性
     * 
     * @param item
     */
    public void setItem(BaseItem item) {

        // The item is stored before its values are copied, so overrides of setTagPropertys can
        // read getItem during the copy.
        this.item = item;
        setTagPropertys(item);
    }

    public String getTagName() {

        return tagName;
    }

    public void setTagName(String tagName) {

        this.tagName = tagName;
    }

    public Integer getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(Integer maxLength) {
        this.maxLength = maxLength;
    }

    public String getForForm() {
        return forForm;
    }

    public void setForForm(String forForm) {
        this.forForm = forForm;
    }

    public void setTagPropertys(BaseItem item) {

        // A null item is ignored and leaves every field as it was.
        if (item == null) {
            return;
        }
        // Id, name, model, field and show field are set unconditionally, so null values on the
        // item overwrite earlier ones.
        setId(item.getId());
        setName(item.getName());
        setModel(item.getModel());
        setField(item.getField());
        setShowField(item.getShowField());
        // The label is taken from the item's name, the same value given to name.
        setLabel(item.getName());
        setCss(item.getCss());
        setStyle(item.getStyle());
        // Read-only can only be switched on here: an item that is not read-only never clears a
        // read-only flag set earlier.
        if (item.isReadOnly()) {
            setReadOnly(item.isReadOnly());
        }
        // Operator and manual entry exist only on query items; for other items these fields keep
        // their previous values.
        if (item instanceof UIQueryItem) {
            setOperator(((UIQueryItem) item).getOperator());
            setManual(((UIQueryItem) item).getManual());
        }
        // App id and dict type id feed the dictionary lookup in ComboControlTag.getData.
        setAppId(item.getAppId());
        setDictTypeId(item.getDictTypeId());
        setVisible(item.isVisible());
        setRequired(item.isRequired());
        setWidth(item.getWidth());
        setHeight(item.getHeight());
        setValue(item.getValue());
        setTips(item.getTips());
        setFreeContent(item.getFreeContent());
        setEvents(item.getEvents());
        setValidations(item.getValidations());
        setGearRules(item.getGearRules());
        setTabIndex(item.getTabIndex());
        // editOptions 优先，否则取 editorOptions
        if (null != item.getEditOptions()) {
            // A null editOptions falls through to editorOptions, which may itself be null.
            set_options(item.getEditOptions());
        } else {
            set_options(item.getEditorOptions());
        }
        setMaxLength(item.getMaxLength());
    }

    @Override
    public String getStyleString() {

        // A trailing semicolon is added when missing. For example, "color:red " becomes
        // style="color:red;", while a null style yields an empty string so no attribute is
        // emitted.
        String style = getStyle();
        if (style == null) {
            style = "";
        } else if (!style.trim().endsWith(";")) {
            style = style.trim() + ";";
        }
        if (style.length() > 0) {
            return "style=\"" + style + "\"";
        }
        return style;
    }

    public String getReadOnlyString() {

        if (readOnly) {
            // The padding spaces keep the attribute separated when it is concatenated between
            // other fragments.
            return " readonly=\"readonly\" ";
        }
        return "";
    }
}
