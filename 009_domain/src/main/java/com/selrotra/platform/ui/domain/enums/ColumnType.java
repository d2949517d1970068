package com.selrotra.platform.ui.domain.enums;

/**
 * 表格列类型
 */
public enum ColumnType implements EnumSeriesSupport {
    DEFAULT("默认"),
    OP("操作列");
    private String text;

    ColumnType(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getValue() {
        // Stored values are the constant names, e.g. "OP"; renaming changes persisted data.
        return this.toString();
    }

}
