/*
 * A common contract that lets enums expose both a display text and a string value.
 */
package com.selrotra.platform.ui.domain.enums;

public interface EnumSeriesSupport {
    public String getText();

    public String getValue();
}
