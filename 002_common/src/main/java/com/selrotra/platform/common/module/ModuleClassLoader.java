/*
 * Top loader of a module's chain, over the usr directory. It keeps the owning Module so holders of
 * the loader can reach it.
 */
package com.selrotra.platform.common.module;

import com.selrotra.platform.common.classloader.DirectoryClassLoader;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * 提供单个模块类加载。
 */
public class ModuleClassLoader extends DirectoryClassLoader {
	private Module module;

	public ModuleClassLoader(Module module, URLClassLoader parent, URL[] urls) {
		super(parent, urls);
		this.module = module;
	}

	public Module getModule() {
		return module;
	}

}
