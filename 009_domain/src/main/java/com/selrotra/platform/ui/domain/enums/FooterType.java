package com.selrotra.platform.ui.domain.enums;

/**
 * 表格列的页脚类型
 */
public enum FooterType implements EnumSeriesSupport {
    TEXT("文本");
    private String text;

    FooterType(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getValue() {
        // The value is the constant name "TEXT"; the label stays separate.
        return this.toString();
    }

}
