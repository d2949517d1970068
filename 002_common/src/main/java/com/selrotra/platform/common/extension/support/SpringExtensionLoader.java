/*
 * Extension point, marked SPI, that returns an object for a requested type.
 */
package com.selrotra.platform.common.extension.support;

import com.selrotra.platform.common.extension.SPI;

@SPI
public interface SpringExtensionLoader {
	
	Object lookup(Class<?> type);

}
