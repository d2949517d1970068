package com.selrotra.platform.ui.domain.enums;

/**
 * 表格列的格式化方式
 */
public enum FormatterType implements EnumSeriesSupport {
    DEFAULT("默认");
    private String text;

    FormatterType(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getValue() {
        // The value is the constant name "DEFAULT", independent of the display text.
        return this.toString();
    }

}
