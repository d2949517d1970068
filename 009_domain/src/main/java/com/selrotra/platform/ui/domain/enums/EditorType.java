/*
 * Enumerates the input editor kinds a form field can use, each with a Chinese display label.
 * getText returns that label, and getValue returns the constant's name, so PASSWORD has the value
 * PASSWORD.
 */
package com.selrotra.platform.ui.domain.enums;

public enum EditorType implements EnumSeriesSupport {
    MONEY("金额框"),
    NUMBER("数值框"),
    TEXTBOX("文本框"),
    TEXTFIELD("HTML文本框"),
    TYPEAHEAD("辅助输入框"),
    TEXTAREA("文本域"),
    RADIOBOX("单选框"),
    CHECKBOX("复选框"),
    COMBOBOX("下拉框"),
    COMBOZTREE("下拉树"),
    COMBOGRID("下拉表格"),
    SUGGEST("联想选择框"),
    DATETIME("日期时间框"),
    REFERENCE("引用框"),
    PASSWORD("密码框"),
    PLACEHOLDER("占位");
    /**
     * 枚举说明
     */
    private String text;

    /**
     * @param text 枚举说明
     * @Description: 构造方法
     */
    EditorType(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getValue() {
        // Enum toString is not overridden here, so this is the declared constant name.
        return this.toString();
    }

}
