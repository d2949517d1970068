/*
 * Maps each layout kind to the lowercase key that getValue returns, for example BorderLayout to
 * border. Unlike the other enums, it does not implement EnumSeriesSupport.
 */
package com.selrotra.platform.ui.domain.layout;

/**
 * @ClassName LayoutType
 * @Description 布局类型
 */
public enum LayoutType {
    BorderLayout("border"),
    TableLayout("table"),
    AbsoluteLayout("absolute"),
    VBox("vbox"),
    HBox("hbox");

    private final String layout;

    LayoutType(String layout) {
        this.layout = layout;
    }

    public String getValue() {
        return layout;
    }
}
