package com.selrotra.platform.ui.tags.utils;

import com.selrotra.platform.ui.domain.utils.HtmlUtils;

import java.util.regex.Matcher;

/**
 * UI框架自定义EL表达式工具
 * <br>
 * <b>功能：</b>EL表达式JSTL工具<br>
 *
 */
public class JexlExUtil {
	
	/**
	 * 替换表达式
	 * @param propName 属性名称
	 * @param propValue 属性值
	 * @return String
	 */
	public String replaceExp(Object propValue, String propName){
		if(propValue == null){
			return "";
		}
		if(propValue instanceof Boolean){
			// Only readOnly and required are written as flags that are left out when false. Any
			// other Boolean is written as name="true" or name="false".
			if(propName.equals("readOnly")){
				if((Boolean)propValue == true){
					return "readOnly = \"true\"";
				}
				else{
					return "";
				}
			}
            else if(propName.equals("required")){
                if((Boolean)propValue == true){
                    return "required = \"true\"";
                }
                else{
                    return "";
                }
            }
			else{
				return propName + "=\"" + propValue + "\"";
			}
		}
		else if(propValue instanceof String){
			// Only String values are escaped here. Other objects are written through toString
			// without escaping.
			return propName + "=\"" + HtmlUtils.htmlEscape((String)propValue) + "\"";
		}
		else{
			return propName + "=\"" + propValue.toString() + "\"";
		}
	}
	
	/**
	 * 替换表达式
	 * @param propName 属性名称
	 * @param propValue 属性值
	 * @param propOther 追加后缀
	 * @return String
	 */
	public String replaceExp(Object propValue, String propName, String propOther){
		// No quoting or escaping is applied. For example, value 10 with name width and suffix "px"
		// gives width=10px.
		return propName + "=" + propValue + propOther;
	}
	
	/**
	 * HTML转码
	 * @param val 转码value值
	 * @return String
	 */
	public String htmlEscape(Object val){
		if(val == null){
			return "";
		}
		return HtmlUtils.htmlEscape(val.toString());
	}
	
	/**
	 * 替换Json表达式
	 * @param propValue 属性值
	 * @param propName 属性名称
	 * @param propOther 非布尔值时追加的后缀
	 * @return String
	 */
	public String replaceJsonExp(Object propValue, String propName, String propOther){
		if(propValue == null){
			return "";
		}
		if(propValue instanceof Boolean){
			if(propName.equals("readOnly")){
				if((Boolean)propValue == true){
					return "readOnly : true";
				}
				else{
					return "";
				}
			}
			else if(propName.equals("required")){
				if((Boolean)propValue == true){
					return "required : true";
				}
				else{
					return "";
				}
			}
			else{
				// Unlike the non-Boolean branch, propOther is not appended to other Boolean
				// values.
				return propName + ":'" + propValue + "'";
			}
		}
		else{
			// The value is wrapped in single quotes and escaped for JavaScript.
			return propName + ":'" + JavaScriptUtils.javaScriptEscape(propValue.toString()) + "'" + propOther;
		}		
	}	
	
	/**
	 * 替换HTML属性表达式
	 * @param propValue 属性值
	 * @param propName 属性名称
	 * @return String
	 */
	public String replaceHtmlExp(Object propValue, String propName){
		if(propValue == null){
			return "";
		}
		if(propValue instanceof Boolean){
			if(propName.equals("readOnly")){
				if((Boolean)propValue == true){
					return "readOnly = \"readOnly\"";
				}
				else{
					return "";
				}
			}
			else{
				// Boolean values other than readOnly are written unquoted, for example
				// disabled=true; false leaves the attribute out, as its presence alone counts.
				return (Boolean)propValue ? propName + "=" + propValue : "";
			}
		}
		else{
			return propName + "=\"" + HtmlUtils.htmlEscape(propValue.toString()) + "\"";
		}
	}	
	
	/**
	 * 属性值为true或非布尔值时返回属性名称
	 * @param propValue 属性值
	 * @param propName 属性名称
	 * @return String
	 */
	public String replaceMidExp(Object propValue, String propName){
		if(propValue == null){
			return "";
		}
		if(propValue instanceof Boolean){
			if((Boolean)propValue == true){
				return propName;	
			}
			else{
				return "";
			}
		}
		else{
			return propName;
		}		
	}	
	
	/**
	 * 将属性名称中的midProp替换为属性值
	 * @param propValue 属性值
	 * @param propName 属性名称
	 * @param midProp 被替换的表达式
	 * @return String
	 */
	public String replaceMidExp(Object propValue, String propName, String midProp){
		if(propValue == null){
			return "";
		}
		else{
			// midProp is used as a regular expression; the value is replaced literally.
			return propName.replaceAll(midProp, Matcher.quoteReplacement(propValue.toString()));
		}		
	}		
}
