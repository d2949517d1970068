/*
 * Writes a snippet's content evaluated by JexlEvaluator against a map of every request attribute
 * plus the request and session objects, then lets the tag body run. The result is printed at tag
 * start, so it appears before any body output.
 */
package com.selrotra.platform.ui.tags.snippet;

import com.selrotra.platform.ui.domain.component.UISnippet;
import com.selrotra.platform.ui.tags.UICompTag;
import com.selrotra.platform.ui.tags.utils.JexlEvaluator;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.jsp.JspException;

/**
 * 该类名称为 SnippetTag 的Description.
 * 此TAG主要实现 的功能如下：
 * 1、以请求属性、REQUEST、SESSION 解析片段内容并输出
 *
 */
public class SnippetTag extends UICompTag {

    private static final long serialVersionUID = -6831612360009271530L;

    /**
     * jexlMap.
     */
    private Map<String,Object> jexlMap;
    

    /**
     * @return the jexlMap
     */
    public Map<String, Object> getJexlMap() {
        return jexlMap;
    }

    /**
     * @param jexlMap the jexlMap to set
     */
    public void setJexlMap(Map<String, Object> jexlMap) {
        this.jexlMap = jexlMap;
    }



    /* (non-Javadoc)
     * @see com.selrotra.platform.ui.tags.BaseTag#doStartTag()
     */
    @Override
    public int doStartTag() throws JspException {
        // The cast throws ClassCastException when the component is not a UISnippet.
        UISnippet snippet = (UISnippet)getComp();
        Map<String,Object> map = new HashMap<String,Object>();
        // Each request attribute is copied under its name, so snippet expressions can use it
        // directly.
        Enumeration  enumer = pageContext.getRequest().getAttributeNames();
        while(enumer.hasMoreElements()) {
            String nextEl = enumer.nextElement().toString();
            map.put(nextEl,pageContext.getRequest().getAttribute(nextEl));
        }
        // These two keys are added after the attributes, so they replace any request attribute
        // named REQUEST or SESSION.
        map.put("REQUEST", pageContext.getRequest());
        map.put("SESSION", pageContext.getSession());
        JexlEvaluator je = new JexlEvaluator();
        println(je.evaluate(snippet.getContent(),map).toString());
        return EVAL_BODY_INCLUDE;
    }


    /* (non-Javadoc)
     * @see com.selrotra.platform.ui.tags.BaseTag#doEndTag()
     */
    @Override
    public int doEndTag() throws JspException {
        // The end tag only continues the page; all output happens in doStartTag.
        return EVAL_PAGE;
    }

}
