package com.selrotra.platform.common.i18n;

import com.selrotra.platform.common.resolver.PathMatchingResourcePatternResolver;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.io.IOUtils;

public class ResourceMessagesResolver {
	private static final Locale DEFAULT_LOCALE = new Locale("zh_CN");
	
	/**
	 * Lowercased keys, e.g. "zh_cn" for Locale zh_CN, so getLocale matches regardless of case.
	 */
	private static Map<String, Locale> LANGUAGES = new HashMap<String, Locale>();
	private Map<String, Properties> i18n = new HashMap<String, Properties>();
	private static final String DEFAULT_I18N_CONFIG = "classpath*:META-INF/i18n/*.properties";
	private static ResourceMessagesResolver instance;
	
	static {
		for (Locale locale : Locale.getAvailableLocales()){
			LANGUAGES.put(locale.toString().toLowerCase(), locale);
		}
	}
	
	public synchronized static ResourceMessagesResolver getInstance() {
		if (instance == null) {
			instance = new ResourceMessagesResolver();
		}

		return instance;
	}

	private ResourceMessagesResolver() {
		load();
	}

	private void load() {
		PathMatchingResourcePatternResolver resolver = new PathMatchingResourcePatternResolver();
		URL[] urls = null;
		try {
			urls = resolver.getResources(DEFAULT_I18N_CONFIG);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		if (null != urls) {
			for (URL url : urls) {
				InputStream is = null;
				try {
					Locale locale = getResourceLocale(url.getPath());
					Properties dest = i18n.get(locale.toString().toLowerCase());
					if(dest == null){
						dest = new Properties();
					}
					is = url.openStream();
					Properties prop = new Properties();
					prop.load(is);
					dest.putAll(prop);
					i18n.put(locale.toString().toLowerCase(), dest);
				} catch (Throwable e) {
					// 加载异常message为空。
				} finally {
					IOUtils.closeQuietly(is);
				}
			}
		}

	}

	/**
	 * Strips the extension, then tries ever longer underscore suffixes, up to three segments. For
	 * ".../messages_zh_CN.properties" it tries "CN" first, then "zh_CN". The first suffix that
	 * names an available locale wins; if none does, it returns DEFAULT_LOCALE.
	 */
	private static Locale getResourceLocale(String resource) {
		if (resource == null) {
			return DEFAULT_LOCALE;
		}
		int index = resource.lastIndexOf('.');
		String localFileName = resource;
		if (index != -1) {
			localFileName = resource.substring(0, index);
		}
		// 获取 resources_zh.properties 语言
		index = localFileName.lastIndexOf('_');
		if (index != -1) {
			String suffix = localFileName.substring(index + 1);
			Locale locale = getLocale(suffix);
			if(locale!=null){
				return locale;
			}
			String prefix = localFileName.substring(0,index);
			index = prefix.lastIndexOf('_');
			if (index != -1) {
				// 获取 resources_zh_CN.properties 语言
				suffix = localFileName.substring(index + 1);
				locale = getLocale(suffix);
				if(locale!=null){
					return locale;
				}
				prefix = prefix.substring(0,index);
				index = prefix.lastIndexOf('_');
				if(index!=-1){
					suffix = localFileName.substring(index + 1);
					// 获取 resources_zh_CN_WIN.properties 语言
					locale = getLocale(suffix);
					if(locale!=null){
						return locale;
					}
				}	
			}
		}
		return DEFAULT_LOCALE;
	}
	
	public Properties getProperties(Locale locale){
		// The locale must not be null; ResourceMessages substitutes the default locale before
		// calling this.
		return i18n.get(locale.toString().toLowerCase());
	}
	
	public static Locale getLocale(String locale){
		return LANGUAGES.get(locale ==null ? "" : locale.toLowerCase());
	}
	
	public Map<String, Properties> getI18n(){
		// Returns the live map, so changes made by a caller affect every later lookup.
		return i18n;
	}

}
