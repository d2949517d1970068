package com.selrotra.platform.ui.domain.enums;

/**
 * 表单项的渲染方式
 */
public enum RenderType implements EnumSeriesSupport {
    DEFAULT("默认");
    private String text;

    RenderType(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getValue() {
        // The value is the constant name "DEFAULT"; renaming changes stored values.
        return this.toString();
    }

}
