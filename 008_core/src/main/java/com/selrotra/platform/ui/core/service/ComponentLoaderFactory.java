/*
 * SPI factory returning the ComponentLoaderService for a UICompType, or throwing
 * UIRuntimeException when it cannot.
 */
package com.selrotra.platform.ui.core.service;

import com.selrotra.platform.common.extension.SPI;
import com.selrotra.platform.ui.core.UIRuntimeException;
import com.selrotra.platform.ui.domain.enums.UICompType;

/**
 * <p>文件描述: 生产组件工厂</p>
 */
@SPI
public interface ComponentLoaderFactory {
    public ComponentLoaderService getService(UICompType compType) throws UIRuntimeException;
}
