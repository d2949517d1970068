/*
 * Declares one generic operation applied to a single item, returning nothing.
 */
package com.selrotra.platform.ui.core.translate;

public interface ITranslateHandle {
    public <T> void trans(T item);
}
