package com.selrotra.platform.ui.domain.enums;

/**
 * 表单的操作状态
 */
public enum OpState implements EnumSeriesSupport {
    EDIT("编辑"),
    VIEW("查看");
    private String text;

    OpState(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getValue() {
        // Values are the constant names "EDIT" and "VIEW", as rendered in opstate attributes.
        return this.toString();
    }

}
