package com.selrotra.platform.ui.tags.utils;

import java.util.Map;

import org.apache.commons.jexl.Expression;
import org.apache.commons.jexl.JexlContext;
import org.apache.commons.jexl.JexlHelper;

/**
 * JEXL表达式工具
 * <br>
 * <b>功能：</b>JEXL表达式工具<br>
 *
 */
public class JexlExpression {

	private Expression expression = null;
	
	/**
	 * 构造方法
	 * @param expression 表达式对象
	 */
	public JexlExpression(Expression expression){
		// The expression is kept as given and evaluated later against a context built for each
		// call.
		this.expression = expression;
	}
	
	/**
	 * 获取表达式值
	 * @param map 参数Map
	 * @return Object
	 * @throws Exception
	 */
	public Object evaluate(Map<String, Object> map) throws Exception{
	    JexlContext ctx = createContext(map);
	    return  expression.evaluate(ctx);
	}
	
	/**
	 * 创建表达式上下文
	 * @param map 参数Map
	 * @return JexlContext
	 */
	public static JexlContext createContext(Map<String, Object> map){
	    JexlContext ctx = JexlHelper.createContext();
	    // The map becomes the context's variables as given, and is not copied here.
	    ctx.setVars(map);
	    
	    return ctx;
	}
}
