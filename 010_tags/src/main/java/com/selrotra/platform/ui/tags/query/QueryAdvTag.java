/*
 * Writes the advanced-query part of a query form as a hidden-or-visible div. doStartTag calls
 * initConfig, which copies css, style, advance items and target from a UIQuery component when one
 * is set. doEndTag then writes one labelled field per item plus a confirm/cancel footer. After
 * output, the component and items are cleared so the next use starts empty.
 */
package com.selrotra.platform.ui.tags.query;

import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.selrotra.platform.ui.domain.component.UIQuery;
import com.selrotra.platform.ui.domain.component.UIQueryItem;
import com.selrotra.platform.ui.tags.UICompTag;
import com.selrotra.platform.ui.tags.helper.FormItemHelper;
import com.selrotra.platform.ui.tags.utils.JexlEvaluator;

import javax.servlet.jsp.JspException;

public class QueryAdvTag  extends UICompTag{
	private static final long serialVersionUID = -1137790550524561206L;
	/**
     * 查询目标，如：grid
     */
    private String queryTarget = null;
    
    /**
     * 是否为高级查询
     */
    private boolean advance = false;//是否为高级查询
    
    /**
     * 初始化查询组件
     */
    private boolean config = true;

    /**
     * 是否为手动查询
     */
    private boolean manual = false;
    

	/**
	 * The advanced query items rendered in doEndTag, normally taken from UIQuery.getAdvances().
	 */
	private UIBaseMapList<UIQueryItem> items;//子节点


    public String getQueryTarget() {
        return queryTarget;
    }

    public void setQueryTarget(String queryTarget) {
        this.queryTarget = queryTarget;
    }


    /**
     * @return the items
     */
    public UIBaseMapList<UIQueryItem> getItems() {
        return items;
    }

    /**
     * @param items the items to set
     */
    public void setItems(UIBaseMapList<UIQueryItem> items) {
        this.items = items;
    }

	public boolean isAdvance() {
		return advance;
	}

	public void setAdvance(boolean advance) {
		this.advance = advance;
	}

    public boolean isConfig() {
        return config;
    }

    public void setConfig(boolean config) {
        this.config = config;
    }
    
    
    public boolean isManual() {
		return manual;
	}

	public void setManual(boolean manual) {
		this.manual = manual;
	}

	@Override
	public int doStartTag() throws JspException {
        initConfig();
        // The body is included directly, so nested tags can run after initConfig has filled the
        // fields.
        return javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE;
    }


    @Override
    public int doEndTag() throws JspException {
        UIBaseMapList<UIQueryItem> items = getItems();

        boolean isHidden = false;
        // A null or empty list keeps the div but adds display:none, so the element still exists
        // with its id.
        if(items==null||items.size() ==0){
            isHidden = true;
        }

        // The div id is the tag id plus "adv", e.g. "q1" becomes "q1adv"; null css or style are
        // written as empty text.
        println("<div id=\""+ this.getId()+ "adv\" manual=\""+isManual()+"\"  class=\"form "+ (getCss()==null?"":getCss()) +"\" query-target=\""+ getQueryTarget()+"\" style=\""+ (isHidden?"display:none;" : "") + (getStyle()==null?"":getStyle()) +"\">");


        if (items != null) {

            println("<div>");

            // The template's ${...} expressions are evaluated against each item, so the label
            // shows the item's name with its own css and style.
            String labelTemplate ="<span  ${jUtil.replaceExp(css,'class')}  ${jUtil.replaceExp(style,'style')} ><label>${name}</label>";

            //尝试解析表达式
            JexlEvaluator je = new JexlEvaluator();

            for(int i=0;i<items.size();i++){
                UIQueryItem item = items.get(i);
                // Each item's width is set on the item itself before its field is output, so the
                // item stays changed after rendering.
                item.setWidth("100%");
                println(je.evaluate(labelTemplate, item));
                // The form control is written between the label and the closing span, inside the
                // item's span.
                FormItemHelper.outputItem(pageContext,item);
                println("</span>");
                println("<br>");
            }
            println("</div>");
            println("<div class=\"dialog-footer\">");
            println("<div class=\"buttonarea\">");
            println("<a href=\"#\" class=\"queryadv2 btn\" >确定</a>");
            println("<div class=\"cancel btn\"><a href=\"#\" >取消</a></div>");
            println("</div>");
            println("</div>");
        }
        println("</div>");

        // Clearing the component and items stops a reused tag from rendering the previous query's
        // data.
        setComp(null);
        setItems(null);

        return javax.servlet.jsp.tagext.Tag.EVAL_PAGE;
    }

    public void initConfig(){
        UIQuery query= (UIQuery)getComp();
        // Without a UIQuery component the attribute values set on the tag are kept as they are.
        if(query == null)
            return;
        setCss(query.getCss());
        setStyle(query.getStyle());
        setItems(query.getAdvances());
        setQueryTarget(query.getQueryTarget());
        setConfig(false);
    }

    @Override
    public void release() {
    	items = null;
        super.release();
    }
}
