/*
 * Builds, once, an index from bare file name to every URL of a matching .json resource found on
 * the classpath. Loading runs in the private constructor, reached only through getInstance. It
 * first collects URLs from two classpath* patterns through the resolver, then adds what
 * FileScanner finds in each entry of a URLClassLoader context loader, and finally groups all of
 * them by the text after the last slash. getJSONFile only reads the resulting static map.
 */
package com.selrotra.platform.common.config;

import com.selrotra.platform.common.resolver.FileScanner;
import com.selrotra.platform.common.resolver.PathMatchingResourcePatternResolver;
import com.selrotra.platform.common.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JSONResourceConfigurer {

	/**
	 * Regular-expression forms of the globs in DEFAULT_CONFIGS, with the hyphen and dot escaped;
	 * these are what FileScanner receives.
	 */
	public static final String JSON_PATTERN = "META\\-INF/conf/.*\\.json";
	
	public static final String DEFAULT_JSON_PATTERN = ".*\\.json";

	private static Logger logger = LoggerFactory
			.getLogger(JSONResourceConfigurer.class);
	
	private static final String[] DEFAULT_CONFIGS ={
		"classpath*:*.json",
		"classpath*:META-INF/conf/*.json"
	};
	
	private static JSONResourceConfigurer instance;

	// 基于文件名的属性配置
	private static Map<String, List<URL>> resourcePaths = new HashMap<String, List<URL>>();

	private JSONResourceConfigurer() {
		load();
	}

	/**
	 * Lazy singleton, synchronized so concurrent first calls build and load one instance.
	 */
	public static synchronized JSONResourceConfigurer getInstance() {
		if (instance == null) {
			instance = new JSONResourceConfigurer();
		}
		return instance;
	}

	private void load() {
		PathMatchingResourcePatternResolver resolver = new PathMatchingResourcePatternResolver();
		List<URL> urls = new ArrayList<URL>();
		for (String configPath : DEFAULT_CONFIGS) {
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
		if (classloader instanceof URLClassLoader) {
			// Only a URLClassLoader exposes its entries; under any other context loader this scan
			// is skipped.
			URL[] classpaths = ((URLClassLoader)classloader).getURLs();
			List<URL>  results = new ArrayList<URL>();
			for(URL url:classpaths){
				//自动扫描Jar文件
				File file = FileUtils.toFile(url);
				try {
					List<URL>  scanResult = FileScanner.scan(".json", file, DEFAULT_JSON_PATTERN, JSON_PATTERN);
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
				try {
					// For ".../META-INF/conf/db.json" the key is "db.json"; a path with no slash
					// yields an empty key.
					String name = StringUtils.substringAfterLast(
							url.getPath(), "/");
					List<URL> storedUrls = resourcePaths.get(name);
					if(storedUrls==null){
						storedUrls =  new ArrayList<URL>();
					}
					storedUrls.add(url);
					resourcePaths.put(name, storedUrls);
				} catch (Throwable e) {
					logger.warn("Error parse jar:" + url, e);
				}
			}
		}

	}

	public List<URL> getJSONFile(String fileName) {
		// Returns null, not an empty list, for a name never found; the stored list itself is
		// returned.
		return resourcePaths.get(fileName);
	}

}
