package com.selrotra.platform.ui.domain.enums;

/**
 * 事件与按钮的处理类型
 */
public enum HandleType implements EnumSeriesSupport {
    JS("脚本"),
    PRESET("预置");
    private String text;

    HandleType(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getValue() {
        // Stored values are the constant names "JS" or "PRESET"; renaming breaks saved models.
        return this.toString();
    }

}
