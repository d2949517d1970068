/*
 * Keeps one loader per extension interface in a static map, and each loader reads every
 * META-INF/extensions/<interface name> file visible to the class loader into an ordered
 * name-to-class map when it is constructed. getExtension builds the named class with its public
 * no-argument constructor on first request and returns that same instance afterwards.
 * getDefaultExtension picks the @SPI value, then the only registered name, and with no names asks
 * each SpringExtensionLoader extension to look up an object of the type. Unloadable lines are
 * logged and skipped, so a loader can end up with no classes.
 */
package com.selrotra.platform.common.extension;

import com.selrotra.platform.common.extension.support.SpringExtensionLoader;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads the implementations of an extension point from the class-path files
 * META-INF/extensions/&lt;interface name&gt;, one "name=class" a line, "#" starts a comment.
 */
public class ExtensionLoader<T> {

	private static final Logger logger = LoggerFactory.getLogger(ExtensionLoader.class);

	private static final String EXTENSION_DIRECTORY = "META-INF/extensions/";

	/**
	 * One loader per type for the life of the JVM; a loader never rescans, so files that appear
	 * later are not seen.
	 */
	private static final Map<Class<?>, ExtensionLoader<?>> LOADERS = new ConcurrentHashMap<Class<?>, ExtensionLoader<?>>();

	private final Class<T> type;

	/**
	 * Filled only by the constructor; a name repeated in a later line or file replaces the class
	 * but keeps its first position.
	 */
	private final Map<String, Class<?>> classes = new LinkedHashMap<String, Class<?>>();

	private final Map<String, T> instances = new ConcurrentHashMap<String, T>();

	private ExtensionLoader(Class<T> type) {
		this.type = type;
		loadExtensionClasses();
	}

	@SuppressWarnings("unchecked")
	public static <T> ExtensionLoader<T> getExtensionLoader(Class<T> type) {
		if (type == null) {
			throw new IllegalArgumentException("Extension type is null");
		}
		ExtensionLoader<T> loader = (ExtensionLoader<T>) LOADERS.get(type);
		if (loader == null) {
			// Two threads may each build a loader and scan the files; putIfAbsent keeps the first,
			// and both read that one back.
			LOADERS.putIfAbsent(type, new ExtensionLoader<T>(type));
			loader = (ExtensionLoader<T>) LOADERS.get(type);
		}
		return loader;
	}

	public Set<String> getSupportedExtensions() {
		return Collections.unmodifiableSet(classes.keySet());
	}

	public T getExtension(String name) {
		Class<?> clazz = classes.get(name);
		if (clazz == null) {
			// An unknown name throws instead of returning null.
			throw new IllegalStateException("No extension " + name + " of " + type.getName());
		}
		T instance = instances.get(name);
		if (instance == null) {
			try {
				// Concurrent first calls may build two instances; only the first stored is kept
				// and returned to both. A class that is not a T fails in cast and is wrapped like
				// a constructor failure.
				instances.putIfAbsent(name, type.cast(clazz.getConstructor().newInstance()));
			} catch (Exception e) {
				throw new IllegalStateException("Can't create extension " + name + " of " + type.getName(), e);
			}
			instance = instances.get(name);
		}
		return instance;
	}

	/**
	 * The @SPI value, else the only registered extension; with none registered, the first
	 * object that a SpringExtensionLoader extension finds for the type.
	 */
	public T getDefaultExtension() {
		SPI spi = type.getAnnotation(SPI.class);
		// An empty @SPI value counts as no choice and falls through.
		if (spi != null && spi.value().length() > 0) {
			return getExtension(spi.value());
		}
		// With two or more names and no @SPI value the method returns null.
		if (classes.size() == 1) {
			return getExtension(classes.keySet().iterator().next());
		}
		// Excluding SpringExtensionLoader keeps that type from looking itself up through its own
		// loader.
		if (classes.isEmpty() && type != SpringExtensionLoader.class) {
			ExtensionLoader<SpringExtensionLoader> springLoader = getExtensionLoader(SpringExtensionLoader.class);
			for (String name : springLoader.getSupportedExtensions()) {
				Object bean = springLoader.getExtension(name).lookup(type);
				if (bean != null) {
					return type.cast(bean);
				}
			}
		}
		return null;
	}

	private void loadExtensionClasses() {
		// The thread's context class loader is tried first; its resources and classes are the ones
		// searched.
		ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
		if (classLoader == null) {
			classLoader = ExtensionLoader.class.getClassLoader();
		}
		try {
			Enumeration<URL> urls = classLoader.getResources(EXTENSION_DIRECTORY + type.getName());
			while (urls.hasMoreElements()) {
				URL url = urls.nextElement();
				BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8));
				try {
					String line;
					while ((line = reader.readLine()) != null) {
						// A '#' anywhere cuts the rest of the line, e.g. "a=x.Y # note" becomes
						// "a=x.Y ".
						int comment = line.indexOf('#');
						if (comment >= 0) {
							line = line.substring(0, comment);
						}
						int eq = line.indexOf('=');
						// eq > 0 skips lines without '=' and lines whose name would be empty; "a =
						// x.Y" gives name "a" and class "x.Y".
						if (eq > 0) {
							String name = line.substring(0, eq).trim();
							String className = line.substring(eq + 1).trim();
							try {
								// Passing true runs the class's static initializers now; catching
								// Throwable also covers linkage errors, so one bad line does not
								// stop the rest.
								classes.put(name, Class.forName(className, true, classLoader));
							} catch (Throwable e) {
								logger.error("Can't load extension " + name + "=" + className + " from " + url, e);
							}
						}
					}
				} finally {
					reader.close();
				}
			}
		} catch (Exception e) {
			// A read failure keeps the classes already loaded before it.
			logger.error("Can't load extensions of " + type.getName(), e);
		}
	}
}
