package com.selrotra.platform.ui.core.service;

import com.selrotra.platform.common.extension.SPI;
import com.selrotra.platform.ui.core.UIRuntimeException;
import com.selrotra.platform.ui.domain.UIComp;

/**
 * <p>文件描述: 组件加载服务</p>
 */
@SPI
public interface ComponentLoaderService {

    /**
     * <ul>
     * <li>方法说明： 加载组件</li>
     * </ul>
     *
     * @param code 资源编码，如果组件从数据库中加载，则为ID, 流文件加载则为资源名称
     */
    public UIComp loadComp(String code) throws UIRuntimeException;

    /**
     * <ul>
     * <li>方法说明： 删除组件</li>
     * </ul>
     *
     * @param code 资源编码
     */

    public void doDelete(String code) throws UIRuntimeException;
}
