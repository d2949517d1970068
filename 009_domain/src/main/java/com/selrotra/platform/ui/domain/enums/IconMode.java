/*
 * Lists how a button shows its icon relative to its text. getText returns the label and getValue
 * returns the constant name, such as LEFT.
 */
package com.selrotra.platform.ui.domain.enums;

/**
 * @ClassName IconMode
 * @Description 按钮与图标的显示模式
 */
public enum IconMode implements EnumSeriesSupport {
    ONLYTEXT("仅文字"),
    ONLYICON("仅图标"),
    LEFT("图标居左"),
    RIGHT("图标居右"),
    TOP("图标居上");
    private String text;

    IconMode(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getValue() {
        return this.toString();
    }

}
