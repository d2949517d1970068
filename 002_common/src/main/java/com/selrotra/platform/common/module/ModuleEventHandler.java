package com.selrotra.platform.common.module;

import com.selrotra.platform.common.extension.SPI;

/**
 * 模块事件回调接口
 */
@SPI
public interface ModuleEventHandler {
	/**
	 * 处理加载卸载更新事件
	 * 
	 * @param moduleEvent
	 */
	public void handle(ModuleEvent moduleEvent);
}
