package com.selrotra.platform.ui.domain.enums;

/**
 * 按钮类型
 */
public enum ButtonType implements EnumSeriesSupport {
    SIMPLE("普通按钮");
    private String text;

    ButtonType(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getValue() {
        // The value equals the constant name "SIMPLE", not the display text.
        return this.toString();
    }

}
