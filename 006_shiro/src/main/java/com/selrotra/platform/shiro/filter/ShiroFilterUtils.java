/*
 * Static helpers shared by the filters. They detect Ajax through the X-Requested-With header. They
 * can replace the response with a JSON error or an HTML alert script. They also match a path
 * against wildcard exclude patterns.
 */
package com.selrotra.platform.shiro.filter;

import com.alibaba.fastjson.JSONObject;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ShiroFilterUtils {

	private static Logger logger = LoggerFactory.getLogger(ShiroFilterUtils.class);

	public static boolean isAjax(ServletRequest request){
		return "XMLHttpRequest".equalsIgnoreCase(((HttpServletRequest)request).getHeader("X-Requested-With"));
	}


	/**
	 * reset() discards buffered output, so this works only before commit; if the response is
	 * already committed, reset throws and the error is just logged. Closing the writer commits the
	 * response.
	 */
	public static void outScript(ServletResponse response, String message, String redirectUrl){
		PrintWriter out = null;
		try {
			response.reset();
			response.setCharacterEncoding("UTF-8");
			response.setContentType("text/html; charset=UTF-8");
			out =response.getWriter();
			out.println(alertScript(message, redirectUrl));
		} catch (Exception e) {
			logger.error("Out response error", e);
		} finally {
			if (null != out) {
				out.flush();
				out.close();
			}
		}
	}


	public static void outJsonError(ServletResponse response, String message){
		PrintWriter out = null;
		try {
			response.reset();
			response.setCharacterEncoding("UTF-8");
			response.setContentType("application/text; charset=UTF-8");
			out =response.getWriter();
			Map<String,String> msg = new HashMap<>();
			// The error is signalled in the body with statusCode 250, not through the HTTP status.
			msg.put("statusCode", "250");
			msg.put("message", message);

			out.println(JSONObject.toJSONString(msg));
		} catch (Exception e) {
			logger.error("Out response error", e);
		} finally {
			if (null != out) {
				out.flush();
				out.close();
			}
		}
	}

	private static String alertScript(String message, String href){
		StringBuffer sb = new StringBuffer();
		// Message and URL are escaped for JavaScript before going into the quoted strings.
		sb.append("<script language=\"javascript\">").append("alert('").append(StringEscapeUtils.escapeJavaScript(message)).append("')");
		if(StringUtils.isNotEmpty(href)) {
			sb.append(";window.top.location=\"").append(StringEscapeUtils.escapeJavaScript(href)).append("\"");
		}
		sb.append("</script>");
		return sb.toString();
	}

	public static boolean containUrl(String[] urls,String url){
		for(String eachUrl: urls) {
			eachUrl = eachUrl.trim();
			if(eachUrl.startsWith("*") && url.endsWith(eachUrl.substring(1))) {
				return Boolean.TRUE;
			}
			if(eachUrl.endsWith("*") && url.startsWith(eachUrl.substring(0,eachUrl.length()-1))) {
				return Boolean.TRUE;
			}
			if(eachUrl.startsWith("*") && eachUrl.endsWith("*")
					&& url.indexOf(eachUrl.substring(1,eachUrl.length()-1)) !=-1) {
				return Boolean.TRUE;
			}
			if(eachUrl.equals(url)) {
				return Boolean.TRUE;
			}
		}
		return Boolean.FALSE;
	}
}
