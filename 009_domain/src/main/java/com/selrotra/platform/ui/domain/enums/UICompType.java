/*
 * Enumerates the UI component kinds, from forms and grids to trees and tabs. getText gives the
 * label and getValue gives the constant name, for example TREEGRID.
 */
package com.selrotra.platform.ui.domain.enums;

public enum UICompType implements EnumSeriesSupport {
    FORM("表单"),
    QUERY("查询"),
    GRID("列表"),
    TREEGRID("树列表"),
    BUTTONAREA("按钮区"),
    TREE("树"),
    TABS("选项卡"),
    SNIPPET("模板代码");
    private String text;

    UICompType(String text) {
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
