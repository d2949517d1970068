/*
 * Base event whose source is the Module; getModule casts the source back.
 */
package com.selrotra.platform.common.module;

import java.util.EventObject;

/**
 * 模块事件发布
 */
public class ModuleEvent extends EventObject {
	public ModuleEvent(Object source) {
		super(source);
	}

	public Module getModule() {
		return (Module) super.getSource();
	}
}
