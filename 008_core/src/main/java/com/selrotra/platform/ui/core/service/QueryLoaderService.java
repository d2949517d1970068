/*
 * Loads a UIQuery by code, optionally narrowed by a filters string; unlike its sibling services it
 * has no SPI annotation.
 */
package com.selrotra.platform.ui.core.service;

import com.selrotra.platform.ui.core.UIRuntimeException;
import com.selrotra.platform.ui.domain.component.UIQuery;

public interface QueryLoaderService {

    UIQuery loadQueryByCode(String code) throws UIRuntimeException;

    UIQuery loadQueryByCode(String queryCode, String filters) throws UIRuntimeException;
}
