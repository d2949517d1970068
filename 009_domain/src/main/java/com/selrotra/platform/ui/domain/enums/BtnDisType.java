package com.selrotra.platform.ui.domain.enums;

/**
 * 按钮区的显示方式
 */
public enum BtnDisType implements EnumSeriesSupport {
    BUTTON("按钮"),
    MENU("菜单"),
    DIALOG("对话框");
    private String text;

    BtnDisType(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getValue() {
        // Stored values are the constant names, e.g. "DIALOG"; renaming one breaks saved models.
        return this.toString();
    }

}
