package com.selrotra.platform.ui.tags.utils;

import java.util.Map;

/**
 * EL表达式工具
 * <br>
 * <b>功能：</b>EL表达式计算工具<br>
 *
 */
public final class ExpUtils {

	/**
	 * The evaluator is created lazily without synchronization, so concurrent first calls may each
	 * build their own instance.
	 */
	private static JexlEvaluator evaluator = null;
	private ExpUtils(){
		
	}
	
	/**
	 * 获取EL表达式计算工具
	 * @return JexlEvaluator
	 */
	public static JexlEvaluator getEvaluator(){
		if(evaluator == null){
			evaluator = new JexlEvaluator();
		}
		return evaluator;
	}
	
	/**
	 * EL表达式值计算
	 * @param expression 表达式
	 * @param map 参数Map
	 * @return Object
	 */
	public static Object evaluate(String expression, Map<String, Object> map){
		JexlEvaluator e = getEvaluator();
		// getEvaluator never returns null, so this fallback is never reached.
		if(e == null)
			return expression;
		return e.evaluate(expression,map);
	}	
	
	/**
	 * EL表达式值计算
	 * @param expression 表达式
	 * @param contextObj 属性Map
	 * @return String
	 */
	public static String evaluate(String expression, Object contextObj){
		JexlEvaluator e = getEvaluator();
		if(e == null)
			return expression;
		return e.evaluate(expression,contextObj);		
	}	
}
