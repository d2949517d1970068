/*
 * Provides the same render cycle as the combo base for simple controls. The body is skipped, and
 * at the end tag the subclass template is evaluated by JexlEvaluator against this tag and printed.
 */
package com.selrotra.platform.ui.tags.control;

import com.selrotra.platform.ui.tags.utils.JexlEvaluator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

/**
 * 具有表达式标签的基类
 */
public abstract class SimpleControlTag extends ModelControlTag {
    private static final long serialVersionUID = -540037779046152643L;

    @Override
    public int doStartTag() {
        return Tag.SKIP_BODY;
    }

    @Override
    public int doEndTag() throws JspException {
        // The base outputHtml returns true, so page evaluation continues unless an override
        // returns false.
        if (outputHtml()) {
            return Tag.EVAL_PAGE;
        } else {
            return Tag.SKIP_PAGE;
        }
    }

    /**
     * 输出标签对应html
     * 
     * @throws JspException
     */
    protected boolean outputHtml() throws JspException {
        println(this.toString());
        return true;
    }

    @Override
    public String toString() {
        JexlEvaluator je = new JexlEvaluator();
        return je.evaluate(getTagTemplate(), this);
    }

    protected abstract String getTagTemplate();

}
