/*
 * ModuleEvent subtype marking an unload, adding nothing beyond the source.
 */
package com.selrotra.platform.common.module;

/**
 * 模块卸载事件
 */
public class ModuleUnloadedEvent extends ModuleEvent {
	public ModuleUnloadedEvent(Object source) {
		super(source);
	}
}
