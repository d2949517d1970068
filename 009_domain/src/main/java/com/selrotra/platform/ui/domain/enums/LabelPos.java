package com.selrotra.platform.ui.domain.enums;

/**
 * 表单标签位置
 */
public enum LabelPos implements EnumSeriesSupport {
    LEFT("居左");
    private String text;

    LabelPos(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getValue() {
        // The value is the constant name "LEFT", not the label text.
        return this.toString();
    }

}
