/*
 * Base for tags that configure a component item rather than a whole component. Every attribute
 * setter writes straight to the UICompItem returned by the subclass's getCompItem. That same
 * object is returned as getUIBase, so UIBaseTag's id and grant setters reach it too. Events are
 * stored on and read from the item, with no copy kept on the tag.
 */
package com.selrotra.platform.ui.tags;

import com.selrotra.platform.ui.domain.UIBase;
import com.selrotra.platform.ui.domain.UICompItem;
import com.selrotra.platform.ui.domain.UIEvent;
import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.selrotra.platform.ui.tags.event.EventContainer;

/**
 * 组件项标签基类，包括:修饰标签和表单项标签
 * 
 */
public abstract class UICompItemTag extends UIBaseTag implements EventContainer {
    private static final long serialVersionUID = 1L;

    /**
     * 设置组件项的ID.
     * 
     * @param id
     *            组件id
     */
    @Override
    public void setId(String id) {
        // super.setId already forwards the id to getUIBase, which is getCompItem here, so the item
        // receives the same id twice. BodyTagSupport's own id field is never set, because
        // UIBaseTag overrides setId without calling its super.
        super.setId(id);
        getCompItem().setId(id);
    }

    /**
     * 设置组件项的名称.
     * 
     * @param name
     *            组件项的名称
     */
    public void setName(String name) {
        getCompItem().setName(name);
    }

    /**
     * 设置组件项的提示信息.
     * 
     * @param tips
     *            组件项的提示信息
     */
    public void setTips(String tips) {
        getCompItem().setTips(tips);
    }

    /**
     * This binds the item to a model name; together with setField and setShowField it names which
     * model fields the item edits and displays.
     */
    public void setModel(String model) {
        getCompItem().setModel(model);
    }

    /**
     * 设置组件所绑定的模型项的字段名.
     * 
     * @param field
     *            组件所绑定的模型项的字段名
     */
    public void setField(String field) {
        getCompItem().setField(field);
    }

    /**
     * 设置组件所显示的模型项的字段名.
     * 
     * @param showField
     *            组件所显示的模型项的字段名
     */
    public void setShowField(String showField) {
        getCompItem().setShowField(showField);
    }

    /**
     * 设置组件项的css 样式.
     * 
     * @param css
     *            组件项的css 样式
     */
    public void setCss(String css) {
        getCompItem().setCss(css);
    }

    /**
     * 设置组件项的自定义样式.
     * 
     * @param style
     *            组件项的自定义样式
     */
    public void setStyle(String style) {
        getCompItem().setStyle(style);
    }

    /**
     * 设置组件项的宽度.
     * 
     * @param width
     *            组件项的宽度
     */
    public void setWidth(String width) {
        getCompItem().setWidth(width);
    }

    /**
     * 设置组件项的高度.
     * 
     * @param height
     *            组件项的高度
     */
    public void setHeight(String height) {
        getCompItem().setHeight(height);
    }

    /**
     * 设置组件项的自定义html内容.
     * 
     * @param freeContent
     *            组件项的自定义html 内容
     */
    public void setFreeContent(String freeContent) {
        getCompItem().setFreeContent(freeContent);
    }

    /**
     * 是否必填.
     * 
     * @param need
     *            true必填
     */
    public void setNeed(boolean need) {
        getCompItem().setNeed(need);
    }

    /**
     * 设置标签绑定的事件列表.
     * 
     * @see com.selrotra.platform.ui.tags.event.EventContainer#setEvents(com.selrotra.platform.ui.domain.collections.UIBaseMapList)
     */
    @Override
    public void setEvents(UIBaseMapList<UIEvent> events) {
        // The list object is handed to the item as it is, and getEvents reads it back from there,
        // so the tag and the item share one event list.
        getCompItem().setEvents(events);
    }

    /**
     * 取得标签绑定的事件列表.
     * 
     * @see com.selrotra.platform.ui.tags.event.EventContainer#getEvents()
     */
    @Override
    public UIBaseMapList<UIEvent> getEvents() {
        return getCompItem().getEvents();
    }

    @Override
    public UIBase getUIBase() {
        // getCompItem is called on every setter and getter, so it must return the same instance
        // each time for attributes to accumulate on one object.
        return getCompItem();
    }

    /**
     * 返回标签上下文.
     */
    public abstract UICompItem getCompItem();
}
