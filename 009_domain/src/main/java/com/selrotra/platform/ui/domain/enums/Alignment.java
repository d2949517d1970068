package com.selrotra.platform.ui.domain.enums;

/**
 * 对齐方式
 */
public enum Alignment implements EnumSeriesSupport {
    LEFT("居左"),
    RIGHT("居右");
    private String text;

    Alignment(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getValue() {
        // The value is the constant name, so renaming LEFT or RIGHT changes stored values.
        return this.toString();
    }

}
