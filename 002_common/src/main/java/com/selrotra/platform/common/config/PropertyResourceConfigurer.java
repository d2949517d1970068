/*
 * Merges every .properties file it can find into one Properties table and records the URL of each
 * file under its bare name. The private constructor, reached through getInstance, loads everything
 * once. URLs come from two classpath* patterns through the resolver and then from FileScanner over
 * each entry of a URLClassLoader context loader. Each file is parsed and put into globals in that
 * order, so a key in a later file overrides earlier ones. override lays caller values on top in
 * the same way.
 */
package com.selrotra.platform.common.config;

import com.selrotra.platform.common.resolver.FileScanner;
import com.selrotra.platform.common.resolver.PathMatchingResourcePatternResolver;
import com.selrotra.platform.common.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PropertyResourceConfigurer {
	/**
	 * Regular-expression forms of the globs in PROPERTIES_CONFIGS, passed to FileScanner.
	 */
	public static final String PROPERTIES_PATTERN = "META\\-INF/conf/.*\\.properties";
	
	public static final String DEFAULT_PROPERTIES_PATTERN = ".*\\.properties";

	private static Logger logger = LoggerFactory
			.getLogger(PropertyResourceConfigurer.class);

	/**
	 * An instance field, but it is filled once, because the private constructor runs only from
	 * getInstance.
	 */
	private Properties globals = new Properties();
	
	private static final String[] PROPERTIES_CONFIGS ={
		"classpath*:*.properties",
		"classpath*:META-INF/conf/*.properties"
	};
	
	private static PropertyResourceConfigurer instance;

	// 基于文件名的属性配置
	private static Map<String, URL> resourcePaths = new HashMap<String, URL>();

	private PropertyResourceConfigurer() {
		load();
	}

	/**
	 * Synchronized lazy singleton; concurrent first calls load once.
	 */
	public static synchronized PropertyResourceConfigurer getInstance() {
		if (instance == null) {
			instance = new PropertyResourceConfigurer();
		}
		return instance;
	}

	private void load() {
		PathMatchingResourcePatternResolver resolver = new PathMatchingResourcePatternResolver();
		List<URL> urls = new ArrayList<URL>();
		for (String configPath : PROPERTIES_CONFIGS) {
			try {
				URL[] resources = resolver.getResources(configPath);
				if (resources != null && resources.length > 0) {
					for (URL url : resources) {
						urls.add(url);
					}
				}
			} catch (IOException e) {
				// A resolver failure skips only this pattern; the other pattern and the classloader
				// scan below still run.
				e.printStackTrace();
			}
		}
		
		ClassLoader classloader = Thread.currentThread().getContextClassLoader();
		// Under any context loader that is not a URLClassLoader, this scan is skipped and only the
		// resolver results are read.
		if (classloader instanceof URLClassLoader) {
			URL[] classpaths = ((URLClassLoader)classloader).getURLs();
			List<URL>  results = new ArrayList<URL>();
			for(URL url:classpaths){
				//自动扫描Jar文件
				File file = FileUtils.toFile(url);
				try {
					List<URL>  scanResult = FileScanner.scan(".properties", file, DEFAULT_PROPERTIES_PATTERN, PROPERTIES_PATTERN);
					if(scanResult.size()>0){
						results.addAll(scanResult);
					}
				} catch (IOException e) {
					//ignore
				}
			}
			if(results.size()>0){
				urls.addAll(results);
			}
		}
		
		if (null != urls) {
			for (URL url : urls) {
				InputStream is = null;
				// Parsing goes into a fresh table, and putAll and the name entry follow the load,
				// so a file that fails to open or parse adds neither keys nor URL; the error is
				// logged and the loop continues.
				try {
					is = url.openStream();
					Properties prop = new Properties();
					prop.load(is);
					globals.putAll(prop);
					resourcePaths.put(
							StringUtils.substringAfterLast(url.getPath(), "/"),
							url);
				} catch (Throwable e) {
					logger.warn("Error parse jar:" + url, e);
				} finally {
					IOUtils.closeQuietly(is);
				}
			}
		}

	}

	/**
	 * 根据属性键找到属性值
	 * 
	 * @param key
	 *            {@link String}
	 * @return {@link String}
	 */
	public String getProperty(String key) {
		// Returns null when no loaded file defined the key.
		return globals.getProperty(key);
	}

	/**
	 * 根据属性键寻找属性值
	 * 
	 * @param key
	 *            {@link String}
	 * @param defaultValue
	 *            {@link String}
	 * @return {@link String}
	 */
	public String getProperty(String key, String defaultValue) {
		return globals.getProperty(key, defaultValue);
	}

	/**
	 * 返回文件的资源路径
	 * 
	 * @param fileName
	 *            {@link String}
	 * @return {@link URL}
	 */
	public URL getPropertyFile(String fileName) {
		return resourcePaths.get(fileName);
	}

	/**
	 * 重载属性 将改变直接影响globals
	 * 
	 * @param properties
	 *            the properties to set
	 */
	public void override(Properties properties) {
		// Incoming keys replace loaded values for every later lookup on the shared instance.
		globals.putAll(properties);
	}
}
