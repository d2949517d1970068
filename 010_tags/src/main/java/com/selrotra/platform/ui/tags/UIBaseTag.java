/*
 * Abstract base for these JSP tags: the id and operations-grant attributes are forwarded to the
 * model object a subclass returns from getUIBase, and println writes one line to the page output,
 * wrapping any IOException in a JspException.
 */
package com.selrotra.platform.ui.tags;

import com.selrotra.platform.ui.domain.UIBase;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * 所有TAG的基类.
 */
public abstract class UIBaseTag extends BodyTagSupport{

    private static final long serialVersionUID = 1L;

    /**
     * 返回标签上下文.
     */
    public abstract UIBase getUIBase();
    
    /**
     * 设置ID
     */
    @Override
    public void setId(String id) {
        // getUIBase must already return a non-null object when the container sets attributes, or
        // this throws NullPointerException.
        getUIBase().setId(id);
    }
    
    /**
     * 设置操作状态ID
     */
    public void setOperationsGrant(String operationsGrant) {
        getUIBase().setOperationsGrant(operationsGrant);
    }
    
    /**
     * 输出s信息及换行到输出流<br/>
     * 
     * @param s
     *            输出的内容
     * @throws JspException
     */
    public void println(String s) throws JspException {
        JspWriter jspwriter = pageContext.getOut();
        try {
            jspwriter.println(s);

        } catch (IOException e) {
            throw new JspException(e);
        }
    }

}
