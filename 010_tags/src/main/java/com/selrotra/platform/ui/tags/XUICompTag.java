/*
 * Base for tags that configure a UIComp held by the subclass. Attribute setters, events and
 * getUIBase all go through getUIComp, so it must keep returning one instance for values to
 * accumulate. getUICompFromPage looks that component's id up in the request's page model. It
 * returns null when the id is empty or no page model is present.
 */
package com.selrotra.platform.ui.tags;

import com.selrotra.platform.ui.domain.UIBase;
import com.selrotra.platform.ui.domain.UIComp;
import com.selrotra.platform.ui.domain.UIEvent;
import com.selrotra.platform.ui.domain.UIPage;
import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.selrotra.platform.ui.tags.event.EventContainer;

import org.apache.commons.lang.StringUtils;

public abstract class XUICompTag extends UIBaseTag implements EventContainer {

    private static final long serialVersionUID = 1L;

    /**
     * 设置组件的ID.
     * 
     * @param id
     *            组件id
     */
    @Override
    public void setId(String id) {
        // super.setId already sends the id to getUIBase, which is getUIComp here, so the component
        // receives the same id twice.
        super.setId(id);
        getUIComp().setId(id);
    }

    /**
     * 设置组件的名称.
     * 
     * @param name
     *            领域实体字段名称
     */
    public void setName(String name) {
        getUIComp().setName(name);
    }

    public void setModel(String model) {
        getUIComp().setModel(model);
    }

    /**
     * 设置组件的css 样式.
     * 
     * @param css
     *            组件的css 样式
     */
    public void setCss(String css) {
        getUIComp().setCss(css);
    }

    /**
     * 设置组件的自定义样式.
     * 
     * @param style
     *            组件的自定义样式
     */
    public void setStyle(String style) {
        getUIComp().setStyle(style);
    }

    /**
     * 设置组件的宽度.
     * 
     * @param width
     *            组件的宽度
     */
    public void setWidth(String width) {
        getUIComp().setWidth(width);
    }

    /**
     * 设置组件的高度.
     * 
     * @param height
     *            组件的高度
     */
    public void setHeight(String height) {
        getUIComp().setHeight(height);
    }

    /**
     * 设置布局的高度.
     * 
     * @param layoutHeight
     *            布局的高度
     */
    public void setLayoutHeight(String layoutHeight) {
        // Here layout height and fit are written to the component model, whereas UICompTag keeps
        // them in its own fields.
        getUIComp().setLayoutHeight(layoutHeight);
    }

    /**
     * 是否填充容器.
     * 
     * @param fit
     *            是否填充容器
     */
    public void setFit(boolean fit) {
        getUIComp().setFit(fit);
    }

    /**
     * 根据ID到页面模型中找对应的组件.
     */
    public UIComp getUICompFromPage() {
        UIComp xmlComp = null;
        // The lookup uses the id already set on the component, so setId must run first; an empty
        // or null id returns null without touching the request.
        String compId = getUIComp().getId();
        if (StringUtils.isNotEmpty(compId)) {
            UIPage page =
                    (UIPage) pageContext.getRequest().getAttribute(UIPage.MODEKEY_PAGE);
            if (page != null) {
                // When found, this is the page model's own component object, not a copy made here,
                // so changes to it affect the page model.
                xmlComp = page.getComponent(compId);
            }
        }
        return xmlComp;
    }

    /**
     * 返回标签上下文.
     */
    public abstract UIComp getUIComp();

    /**
     * 取得标签绑定的事件列表.
     * 
     * @see com.selrotra.platform.ui.tags.event.EventContainer#getEvents()
     */
    @Override
    public UIBaseMapList<UIEvent> getEvents() {
        // The event list is read from and written to the component itself, so reading it before
        // the component exists fails just as the setters would.
        return getUIComp().getEvents();
    }

    /**
     * 设置标签绑定的事件列表.
     * 
     * @see com.selrotra.platform.ui.tags.event.EventContainer#setEvents(com.selrotra.platform.ui.domain.collections.UIBaseMapList)
     */
    @Override
    public void setEvents(UIBaseMapList<UIEvent> events) {
        getUIComp().setEvents(events);
    }

    @Override
    public UIBase getUIBase() {
        return getUIComp();
    }
}
