/*
 * Loads a page by passing the store path and context straight to UITemplateHelper.loadResource;
 * the function and menu IDs are accepted but ignored.
 */
package com.selrotra.platform.ui.core.service.impl;

import com.selrotra.platform.ui.core.helper.UITemplateHelper;
import com.selrotra.platform.ui.core.service.PageLoaderService;
import com.selrotra.platform.ui.core.template.UIContext;
import com.selrotra.platform.ui.domain.UIPage;

public class DefaultPageLoadServiceImpl implements PageLoaderService {
    @Override
    public UIPage loadPageByCode(String storePath, String functionId, String menuId, UIContext uiContext) {
        return UITemplateHelper.loadResource(storePath, uiContext);
    }
}
