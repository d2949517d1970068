package com.selrotra.platform.ui.core.service;

import com.selrotra.platform.common.extension.SPI;
import com.selrotra.platform.ui.core.template.UIContext;
import com.selrotra.platform.ui.domain.UIPage;

@SPI
public interface PageLoaderService {
    /**
     * 根据code加载模板
     * 
     * @param storePath 入口点
     * @param functionId 功能ID
     * @param menuId 菜单ID
     * @param uiContext 上下文
     */
    UIPage loadPageByCode(String storePath, String functionId, String menuId, UIContext uiContext);
}
