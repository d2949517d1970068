/*
 * Fired after a size change makes checkNecessaryUpdate rebuild the loader.
 */
package com.selrotra.platform.common.module;

/**
 * 模块重新加载事件
 */
public class ModuleReloadEvent extends ModuleEvent {
	public ModuleReloadEvent(Object source) {
		super(source);
	}
}
