/*
 * Stands for one module directory and builds a class-loader chain over its classes, usr, lib and
 * conf subdirectories. start() records the directory size, builds the loader and fires a loaded
 * event. A later checkNecessaryUpdate() rebuilds the loader and fires a reload event when that
 * size changes. Event handlers are taken from ExtensionLoader when the module is constructed and
 * are called in list order. Modules sort by priority.
 */
package com.selrotra.platform.common.module;

import com.selrotra.platform.common.classloader.DirectoryClassLoader;
import com.selrotra.platform.common.extension.ExtensionLoader;
import com.selrotra.platform.common.repository.AnnotationRepository;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * 动态类加载单元：发现、加载模块。
 */
public class Module implements Comparable {
	/**
	 * Defaults to the directory name, both here and in start() when still null.
	 */
	private String name;
	private String description;
	private int priority;
	/**
	 * Total byte size of moduleDir from the last start or reload. Changes are noticed only by
	 * size, so an edit that keeps the total the same causes no reload.
	 */
	private long lastSize;
	private boolean started;
	protected File moduleDir;
	protected URLClassLoader classLoader;
	private List<ModuleEventHandler> moduleListeners;

	public Module(File moduleDir) {
		this.moduleListeners = new ArrayList<ModuleEventHandler>();
		this.moduleDir = moduleDir;
		this.started = false;
		if (moduleDir != null) {
			this.name = moduleDir.getName();
		}
		// One handler is created for each supported extension key, at construction only; handlers
		// added to the extension set later are not picked up by this module.
		final Set<String> supportedListeners = ExtensionLoader.getExtensionLoader(ModuleEventHandler.class)
				.getSupportedExtensions();
		for (final String key : supportedListeners) {
			moduleListeners.add(ExtensionLoader.getExtensionLoader(ModuleEventHandler.class).getExtension(key));
		}
	}

	public boolean isStarted() {
		return started;
	}

	/**
	 * 获取动态模块类加载器
	 */
	public URLClassLoader getClassLoader() {
		return classLoader;
	}

	/**
	 * 设置动态模块类加载器
	 */
	public void setClassLoader(URLClassLoader classLoader) {
		this.classLoader = classLoader;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public File getModuleDir() {
		return moduleDir;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	/**
	 * 获取模块对应目录列表，classes为系统类目录，usr为用户插件目录。
	 */
	public File[] getClasspathDirs() {
		// Missing subdirectories are created first; the returned order is classes, usr, lib, conf,
		// and any failure is rethrown as ModuleLoadException.
		final List<File> classpaths = new ArrayList<File>();
		final File systemPath = new File(moduleDir, "classes");
		final File userPath = new File(moduleDir, "usr");
		final File libPath = new File(moduleDir, "lib");
		final File configPath = new File(moduleDir, "conf");
		// 如果模块内配置文件夹，或者系统类或者用户插件类目录不存在，则创建
		try {
			if (!userPath.exists()) {
				FileUtils.forceMkdir(userPath);
			}
			if (!systemPath.exists()) {
				FileUtils.forceMkdir(systemPath);
			}
			if (!libPath.exists()) {
				FileUtils.forceMkdir(libPath);
			}
			if (!configPath.exists()) {
				FileUtils.forceMkdir(configPath);
			}
			// 目录列表加入系统类执行目录和用户插件目录
			classpaths.add(systemPath);
			classpaths.add(userPath);
			// lib文件夹路径
			classpaths.add(libPath);
			// conf文件夹路径
			classpaths.add(configPath);
		} catch (final Exception e) {
			e.printStackTrace();
			throw new ModuleLoadException("Create module classpath directory error!", e);
		}
		return classpaths.toArray(new File[classpaths.size()]);
	}

	/**
	 * 创建新的模块类加载器
	 */
	protected URLClassLoader newModuleClassLoader() {
		final File systemPath = new File(moduleDir, "classes");
		final File userPath = new File(moduleDir, "usr");
		final File libPath = new File(moduleDir, "lib");

		// 如果模块内配置文件夹，或者系统类或者用户插件类目录不存在，则创建
		final File confPath = new File(moduleDir, "conf");
		try {
			if (!userPath.exists()) {
				FileUtils.forceMkdir(userPath);
			}
			if (!systemPath.exists()) {
				FileUtils.forceMkdir(systemPath);
			}
			if (!libPath.exists()) {
				FileUtils.forceMkdir(libPath);
			}
			if (!confPath.exists()) {
				FileUtils.forceMkdir(confPath);
			}

			// The chain runs context loader, then lib and conf, then classes, then a
			// ModuleClassLoader over usr that is the loader returned.
			final URLClassLoader libDirClassLoader = new DirectoryClassLoader(
					(URLClassLoader) Thread.currentThread().getContextClassLoader(), libPath.toURI().toURL(),
					confPath.toURI().toURL());
			final URLClassLoader sysDirClassLoader = new DirectoryClassLoader(libDirClassLoader,
					systemPath.toURI().toURL());
			return new ModuleClassLoader(this, sysDirClassLoader, new URL[] { userPath.toURI().toURL() });
		} catch (final Exception e) {
			e.printStackTrace();
			// On any failure the context loader itself is returned, so getClassLoader may not be a
			// ModuleClassLoader, and checkNecessaryUpdate then leaves it unclosed.
			return (URLClassLoader) Thread.currentThread().getContextClassLoader();
		}
	}

	/**
	 * 模块目录大小变化时重新创建类加载器并发布重新加载事件
	 */
	public synchronized void checkNecessaryUpdate() {
		if (moduleDir == null) {
			return;
		}
		// sizeOfDirectory sums file sizes through all subdirectories.
		final long size = FileUtils.sizeOfDirectory(moduleDir);
		if (size != lastSize) {
			lastSize = size;
			// The old loader is replaced before listeners are told, so handlers of the reload
			// event see the new loader; then the old chain built by newModuleClassLoader (usr,
			// classes, lib and conf) is closed, leaving the context loader open.
			final URLClassLoader oldClassLoader = this.classLoader;
			this.classLoader = newModuleClassLoader();
			fireModuleEvent(new ModuleReloadEvent(this));
			if (oldClassLoader instanceof ModuleClassLoader) {
				IOUtils.closeQuietly(oldClassLoader);
				// The parent is the classes loader and the grandparent is the lib and conf loader.
				IOUtils.closeQuietly((URLClassLoader) oldClassLoader.getParent());
				IOUtils.closeQuietly((URLClassLoader) oldClassLoader.getParent().getParent());
			}
		}
	}

	/**
	 * 扫描模块下具有指定注解标记的类
	 *
	 * @param annotationClass
	 *            注解类型
	 *
	 * @return 注解标记类
	 */

	public Class[] findAnnotatedClasses(Class annotationClass) {
		// Every call builds a new repository and rescans all four directories. Before start() the
		// loader passed in is null.
		AnnotationRepository annotationRepository = new AnnotationRepository(this.getClassLoader());
		annotationRepository.scanAnnotation(this.getClasspathDirs());
		return annotationRepository.getAnnotatedClasses(annotationClass);
	}

	/**
	 * 启动模块，获取模块加载器
	 */
	public void start() throws Exception {
		if (moduleDir != null) {
			lastSize = FileUtils.sizeOfDirectory(moduleDir);
			if (name == null) {
				name = moduleDir.getName();
			}
		}
		// The loader is set before started and before the loaded event, so handlers see it.
		classLoader = newModuleClassLoader();
		started = true;
		fireModuleEvent(new ModuleLoadedEvent(this));
	}

	/**
	 * 通知所有模块事件处理器
	 */
	public synchronized void fireModuleEvent(ModuleEvent moduleEvent) {
		// An exception from one handler propagates and stops the handlers after it.
		if (moduleListeners != null) {
			for (final ModuleEventHandler listener : moduleListeners) {
				listener.handle(moduleEvent);
			}
		}
	}

	/**
	 * 模块优先级
	 */
	public int compareTo(Module o) {
		final int thisVal = this.getPriority();
		final int anotherVal = o.getPriority();
		// Ascending order, e.g. priorities 1 and 5 give -1, so the lower priority sorts first.
		return thisVal < anotherVal ? -1 : thisVal == anotherVal ? 0 : 1;
	}

	public String toString() {
		return "Module: " + this.getName();
	}

	@Override
	public int compareTo(Object obj) {
		// A non-Module argument throws ClassCastException.
		return compareTo((Module) obj);
	}
}
