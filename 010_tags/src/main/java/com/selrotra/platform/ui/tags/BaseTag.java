/*
 * Base JSP body tag that keeps the presentation attributes shared by the UI tags and turns style,
 * width and height into one inline style attribute. It also reads the granted operation set from
 * the request. Its print helpers write to the page's current writer and turn IOException into
 * JspException after logging it.
 */
package com.selrotra.platform.ui.tags;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseTag extends BodyTagSupport {

	private static final long serialVersionUID = -8182871966558982449L;

	protected Logger logger = LoggerFactory.getLogger(this.getClass());
	
	private String dictTypeId;
	private String appId;
	public String getDictTypeId() {
		return dictTypeId;
	}

	public void setDictTypeId(String dictTypeId) {
		this.dictTypeId = dictTypeId;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	private String style = null;

	private String css = null;

	private String width = null;

	private String height = null;

	private String freeContent = null;

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String getCss() {
		return css;
	}

	public void setCss(String css) {
		this.css = css;
	}

	public String getWidth() {
		return width;
	}

	/**
	 * The value is trimmed, and "px" is added unless it already ends in "%" or "px". For example
	 * "120 " becomes "120px", "50%" stays "50%" and null stays null. An empty string becomes "px".
	 */
	public void setWidth(String width) {
		if(width != null){
			width = width.trim();
		}
		if(width != null && (!width.trim().endsWith("%") && !width.trim().endsWith("px"))){
			width += "px";
		}
		this.width = width;
	}

	public String getHeight() {
		return height;
	}

	/**
	 * Same normalisation as setWidth: "40" becomes "40px" and "30%" is kept.
	 */
	public void setHeight(String height) {
		if(height != null){
			height = height.trim();
		}
		if(height != null && (!height.trim().endsWith("%") && !height.trim().endsWith("px"))){
			height += "px";
		}
		this.height = height;
	}

	/**
	 * Clears the five presentation attributes but not dictTypeId or appId. Null passes through the
	 * width and height setters unchanged.
	 */
	protected void resetProperty(){
		setCss(null);
		setFreeContent(null);
		setHeight(null);
		setStyle(null);
		setWidth(null);
	}

	/**
	 * Builds the attribute text. For example style "color:red", width "100px" and no height give
	 * style="color:red;width:100px;". A missing ";" is added after the style. If nothing is set,
	 * the result is an empty string and not an empty attribute.
	 */
	public String getStyleString(){
		String style = this.getStyle();
		if(style == null){
			style = "";
		}else if(!style.trim().endsWith(";")){
			style = style.trim() + ";";
		}

		String width = this.getWidth();
		if(StringUtils.isNotEmpty(width)){
			style += "width:" + width + ";";
		}
		String height = this.getHeight();
		if(StringUtils.isNotEmpty(height)){
			style += "height:" + height +";";
		}
		if(style.length() > 0){
			return "style=\"" + style + "\"";
		}else{
			return style;
		}
	}

	public String getFreeContent() {
		return freeContent;
	}

	public void setFreeContent(String freeContent) {
		this.freeContent = freeContent;
	}

	/**
	 * The request attribute is cast without checking. When it is absent, a new empty set is
	 * returned and not stored back, so changes to it are lost.
	 */
	public Set<String> getGrantOperations(){
		Object obj = pageContext.getRequest().getAttribute(UIConst.OPERATIONS_VIEWKEY);
		Set<String> operations = null;
		if(obj != null){
			operations = (Set<String>)obj;
		}else{
			operations = new HashSet<String>();
		}
		return operations;
	}

	/**
	 * Returns null when no body content has been buffered, instead of asking the parent class for
	 * an enclosing writer.
	 */
	@Override
	public JspWriter getPreviousOut() {
		if(bodyContent == null){
			return null;
		}
		return super.getPreviousOut();
	}

	/**
	 * pageContext.getOut() gives the writer that is current at call time, which inside a buffered
	 * body is the body buffer.
	 */
	public void print(String content) throws JspException{
		JspWriter out = pageContext.getOut();
		try {
			out.print(content);
		} catch (IOException e) {
			logger.error("Tag" + this.getClass().getName() + " output error!", e);
			throw new JspException(e);
		}
	}

	public void println(String content) throws JspException{
		JspWriter out = pageContext.getOut();
		try {
			out.println(content);
		} catch (IOException e) {
			logger.error("Tag" + this.getClass().getName() + " output error!", e);
			throw new JspException(e);
		}
	}
}
