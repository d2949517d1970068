/*
 * Wraps translatable data along with flags choosing whether and how it gets translated.
 */
package com.selrotra.platform.ui.core.translate;

public interface ITransable {

	public Object getTranslator();

	public void setTranslator(Object object);

	public boolean isMapPackage();

	public boolean isNeedTranslate();
}
