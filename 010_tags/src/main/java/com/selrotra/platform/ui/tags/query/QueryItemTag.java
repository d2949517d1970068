/*
 * Describes one query condition and hands it to the nearest enclosing QueryTag. Each tag use gets
 * a new UIQueryItem from setPageContext, and attribute setters write into it. At doEndTag the item
 * is added to the quick list, the advance list, or both. These lists are created on the QueryTag
 * if absent, and the body is included without processing.
 */
package com.selrotra.platform.ui.tags.query;

import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.selrotra.platform.ui.domain.component.BaseItem;
import com.selrotra.platform.ui.domain.component.UIQueryItem;
import com.selrotra.platform.ui.tags.BaseItemTag;
import com.selrotra.platform.ui.tags.event.EventContainer;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

public class QueryItemTag extends BaseItemTag implements EventContainer{

	private static final long serialVersionUID = 1346659954012379718L;
	
	/**
	 * Created per tag use in setPageContext, so setters such as setOperator must run after that
	 * call.
	 */
	private UIQueryItem queryItem;
    /**
     * 定义该条件为高级查询项
     */
    private boolean isAdvance = false;
    
    /**
     * 定义该条件为快速查询项
     */
    private boolean isQuick = true;
    
    /**
     * @return the isAdvance
     */
    public boolean isAdvance() {
		return isAdvance;
	}

	/**
	 * @param isAdvance the isAdvance to set
	 */
	public void setIsAdvance(boolean isAdvance) {
		this.isAdvance = isAdvance;
	}

	/**
     * @return the isQuick
     */
    public boolean isQuick() {
		return isQuick;
	}

	/**
	 * @param isQuick the isQuick to set
	 */
	public void setIsQuick(boolean isQuick) {
		this.isQuick = isQuick;
	}

	public void setOperator(String operator) {
        getQueryItem().setOperator(operator);
    }

    public void setManual(boolean manual) {
        getQueryItem().setManual(manual);
    }

    @Override
    public void setPageContext(PageContext pageContext) {
        queryItem = new UIQueryItem();
        super.setPageContext(pageContext);

    }

    @Override
    public int doStartTag() throws JspException {
    	// The body is included as is; the item is registered only at the end tag, after all
    	// attributes are set.
    	return javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE;
    }


    @Override
    public int doEndTag() throws JspException {

        //得到父节点,一定是query标签,如果不是则抛出异常
        Tag tag =getParent();
        // The search climbs past any intermediate tags, so the condition may sit inside other
        // markup within the query.
        while (tag != null && (!(tag instanceof QueryTag))) {
            tag = tag.getParent();
        }
        if (tag == null) {
            throw new JspException("Parent tag of 'QueryItem' must be tag of 'Query'");
        }
        QueryTag queryTag = (QueryTag) tag;

        // 将此查询条件项加入到查询面板中，有的查询条件项属于快速查询，还有的属于高级查询
        if(isQuick()){
        	UIBaseMapList<UIQueryItem> items = queryTag.getQuicks();
            if(items==null){
                items = new UIBaseMapList<UIQueryItem>();
                queryTag.setQuicks(items);
            }
            items.add(getQueryItem());
        }
        if(isAdvance()){
        	UIBaseMapList<UIQueryItem> items = queryTag.getAdvances();
            if(items==null){
                items = new UIBaseMapList<UIQueryItem>();
                queryTag.setAdvances(items);
            }
            items.add(getQueryItem());
        }
        return javax.servlet.jsp.tagext.Tag.EVAL_PAGE;
    }

    public UIQueryItem getQueryItem() {
        return queryItem;
    }

    /**
     * @param queryItem the queryItem to set
     */
    public void setQueryItem(UIQueryItem queryItem) {
        this.queryItem = queryItem;
    }

	@Override
	public BaseItem getBaseItem() {
		// Exposes the query item as the generic item used by BaseItemTag.
		return getQueryItem();
	}
}
