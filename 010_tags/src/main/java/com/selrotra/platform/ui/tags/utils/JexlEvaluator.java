package com.selrotra.platform.ui.tags.utils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.jexl.Expression;
import org.apache.commons.jexl.ExpressionFactory;
import org.springframework.cglib.beans.BeanMap;

/**
 * JEXL表达式计算工具
 * <br>
 * <b>功能：</b>JEXL表达式计算工具<br>
 *
 */
public class JexlEvaluator {
	
	/**
	 * EL表达式转换器
	 * @param text 表达式
	 * @return ExpCompiler
	 */
	public ExpCompiler getExpCompiler(String text){
		return ExpCompiler.compile(text);
	}
	
	/**
	 * 根据表达式获取EL表达式获取器
	 * @param expText 表达式
	 * @return JexlExpression
	 * @throws Exception
	 */
	public JexlExpression createExpression(String expText) throws Exception{
		Expression exp = ExpressionFactory.createExpression(expText);
	    
	    return new JexlExpression(exp);
	}
	
	/**
	 * 获取表达式值
	 * @param text 表达式
	 * @param map 参数Map
	 * @return Object
	 */
	public Object evaluate(String text, Map<String, Object> map){
		// The text is compiled again on every evaluation; nothing is cached.
		ExpCompiler ct = getExpCompiler(text);
		if(ct != null){
			return ct.translate(map);
		}
		// When no compiler is produced, the text is returned unchanged.
		return text;
	}
	
	/**
	 * 根据EL表达式获取值，以对象的属性及jUtil工具作为参数
	 * @param template 表达式
	 * @param contextObj 参数对象
	 * @return String
	 */
	public String evaluate(String template, Object contextObj){
		if(template == null){
			return null ;
		}
		// The bean's properties become variables, and "jUtil" is added so templates can call
		// JexlExUtil helpers. A property named jUtil is overwritten.
		Map map = BeanMap.create(contextObj);
		Map paramMap = new HashMap();
		paramMap.putAll(map);
		// A new JexlExUtil is created for each evaluation because it holds no state.
		paramMap.put("jUtil", new JexlExUtil()) ;
		// toString throws if the translation yields null.
		return evaluate(template, paramMap).toString();
	}
}
