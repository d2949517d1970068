package com.selrotra.platform.ui.tags.tab;

import com.selrotra.platform.ui.domain.UIComp;
import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.selrotra.platform.ui.domain.component.UITabPanel;
import com.selrotra.platform.ui.domain.enums.TabType;
import com.selrotra.platform.ui.tags.panel.PanelTag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.lang.StringUtils;

/**
 * 该类名称为 TabTag 的Description.
 * 此TAG主要实现 的功能如下：
 * 1、生成tab标签
 *
 */
public class TabTag extends PanelTag {

    private static final long serialVersionUID = 7964130793143497932L;

    /**
     * name.
     */
    private String name;

    /**
     * tips.
     */
    private String tips;

    /**
     * type.
     */
    private TabType type = TabType.TAG;

    /**
     * url.
     */
    private String url;

    /**
     * active.
     */
    private boolean active = false;

    /**
     * lazy.
     */
    private boolean lazy = false;
    
    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the tips
     */
    public String getTips() {
        return tips;
    }

    /**
     * @param tips the tips to set
     */
    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * @return the type
     */
    @Override
    public TabType getType() {
        return type;
    }

  

    /**
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param url the url to set
     */
    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @return the active
     */
    public boolean isActive() {
        return active;
    }

    /**
     * @param active the active to set
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * @return the lazy
     */
    public boolean isLazy() {
        return lazy;
    }

    /**
     * @param lazy the lazy to set
     */
    public void setLazy(boolean lazy) {
        this.lazy = lazy;
    }

    /* (non-Javadoc)
     * @see com.selrotra.platform.ui.tags.BaseTag#doStartTag()
     */
    @Override
    public int doStartTag() throws JspException {
        Tag tag = getParent();
        // The nearest enclosing tabs tag is used, even if other tags sit between them.
        while (tag != null && (!(tag instanceof TabsTag))) {
            tag = tag.getParent();
        }
        if (tag == null) {
            throw new JspException("Parent tag of 'tab' must be tag of 'tabs'");
        }
        TabsTag tabsTag = (TabsTag) tag;
        UIBaseMapList<UIComp> tabs = tabsTag.getItems();
        if (tabs == null) {
            // The tabs tag starts without an item list, so the first tab creates one and stores it
            // back on the parent.
            tabs = new UIBaseMapList<UIComp>();
            tabsTag.setItems(tabs);
        }
        UITabPanel tab = new UITabPanel();
        tab.setId(getId());
        tabs.add(tab);
        tab.setName(getName());
        tab.setType(getType());
        tab.setActive(isActive());
        tab.setLazy(isLazy());
        String url = getUrl();
        tab.setUrl(url);
        // A tab with a URL gets its content from that URL, so its body is skipped; otherwise the
        // body is buffered and handed to the parent as its content.
        if (StringUtils.isNotEmpty(url)) {
            tab.setType(TabType.URL);
            // The tag's own type is set too, because doAfterBody checks getType() to decide
            // whether the body holds content.
            setType(TabType.URL.toString());
            return SKIP_BODY;
        }
        tab.setType(TabType.TAG);
        setType(TabType.TAG.toString());
        return EVAL_BODY_BUFFERED;
    }


    /* (non-Javadoc)
     * @see BaseTag#doAfterBody()
     */
    @Override
    public int doAfterBody() throws JspException {
        if (getType() != TabType.TAG) {
            return SKIP_BODY;
        }
        if (bodyContent == null) {
            return SKIP_BODY;
        }
        // The nearest enclosing tabs tag, as in doStartTag, even if other tags sit between them.
        TabsTag tag = (TabsTag) findAncestorWithClass(this, TabsTag.class);
        tag.putTabContent(getId(), bodyContent.getString());
        return SKIP_BODY;
    }

    /* (non-Javadoc)
     * @see com.selrotra.platform.ui.tags.BaseTag#doEndTag()
     */
    @Override
    public int doEndTag() throws JspException {
        // Attributes are cleared after each use because a pooled tag instance may be reused for
        // the next tab.
        resetProperty();
        return EVAL_PAGE;
    }

    /**
     * 重置所属属性值。
     */
    @Override
    protected void resetProperty() {
        super.resetProperty();
        setActive(false);
        setLazy(false);
        setName(null);
        setTips(null);
        setUrl(null);
    }

}
