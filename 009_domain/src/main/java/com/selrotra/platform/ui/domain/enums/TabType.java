/*
 * Lists the kinds of content a tab can hold, each with a display label. getValue returns the
 * constant name, for example URL.
 */
package com.selrotra.platform.ui.domain.enums;

public enum TabType implements EnumSeriesSupport {
    COMP("组件"),
    INCLUDE("嵌入页面"),
    URL("请求页面"),
    TAG("嵌入标签");
    private String text;

    TabType(String text) {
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
