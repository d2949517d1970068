/*
 * Turns chosen bean properties into an HTML-escaped JSON string for tag attributes. transBean2Map
 * reads each named property with PropertyUtils, and transAttrsToJson serializes that map with one
 * shared static mapper.
 */
package com.selrotra.platform.ui.tags.utils;

import com.selrotra.platform.ui.domain.utils.HtmlUtils;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <br>
 *         <b>功能：</b>标签属性工具类
 */
public class TagAttributeUtil {

	
	private static ObjectMapper mapper = new ObjectMapper();

    private static Logger logger = LoggerFactory.getLogger(TagAttributeUtil.class);
	
	static{
		// Null values are left out of the JSON, although transBean2Map already skips null
		// properties itself.
		mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
	}
	
	/**
	 * 将对象的属性值通过Bean工具类获取值组装为JSON
	 * @param obj 转换属性的对象
	 * @param transProperties 被转换的属性名称
	 * @return JSON字符串
	 */
	public static String transAttrsToJson(Object obj, String... transProperties) {
		try {
			String _options = mapper.writeValueAsString(transBean2Map(obj,transProperties));
			_options = HtmlUtils.htmlEscape(_options).trim();
			return _options;
		} catch (JsonProcessingException e) {
		
		    logger.error(obj.getClass().toString()+"属性工具转换出错");
			e.printStackTrace();
			// Callers get an empty string, not {}, when serialization fails; property read errors
			// are not caught here.
			return "";
		}
	}
	
	/**
	 * 通过Bean工具类取值转换为Map
	 * @param obj 转换属性的对象
	 * @param transProperties 被转换的属性名称
	 * @return Map 返回Map属性对象
	 */
	public static Map<String, Object> transBean2Map(Object obj, String... transProperties) {
		if(obj == null)
			return null;
	    Map<String, Object> map = new HashMap<String, Object>();
	    Object srcVal;
	    // Passing no names yields an empty map and so {}. Because this is a HashMap, the key order
	    // in the JSON is not fixed.
	    if(transProperties != null && transProperties.length > 0){
    		for(String prop : transProperties){
    			try{
    				srcVal = PropertyUtils.getProperty(obj, prop);
    				if(srcVal != null)
    					map.put(prop, srcVal);
    			}catch(Exception ex){
    				// Any read failure, such as an unknown property name, aborts the whole
    				// conversion with a RuntimeException.
    				throw new RuntimeException("拷贝属性值出错:" + ex.getMessage(), ex);
    			}
    		}
    	}
	    return map;
	}
}
