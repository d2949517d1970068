/*
 * Fired by Module.start() once the new class loader is set.
 */
package com.selrotra.platform.common.module;

/**
 * 模块已经加载事件
 */
public class ModuleLoadedEvent extends ModuleEvent {
	public ModuleLoadedEvent(Object source) {
		super(source);
	}
}
