/*
 * Base for UI component tags that merge a page model, read from the request, with the attributes
 * written in the JSP. setPageContext snapshots the initial value of every readable property of the
 * target. The target is the tag UI model if a subclass installed one first, and otherwise the tag
 * itself. doStartTagBefore then copies same-named properties from a model component onto that
 * target. The copy uses the snapshot to decide whether an empty-string value may be replaced. When
 * the component found by this tag's id exists, the model component is removed from the page's
 * component list and recorded in the request. doEndTagBefore links the target to the UI model of
 * the nearest enclosing UICompTag.
 */
package com.selrotra.platform.ui.tags;

import com.selrotra.platform.ui.domain.UIComp;
import com.selrotra.platform.ui.domain.UIEvent;
import com.selrotra.platform.ui.domain.UIPage;
import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.selrotra.platform.ui.domain.enums.HandleType;
import com.selrotra.platform.ui.domain.utils.HtmlUtils;
import com.selrotra.platform.ui.tags.event.EventContainer;
import com.selrotra.platform.ui.tags.helper.CompHelper;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.FatalBeanException;

/**
 * 所有UI控件标签的基类.
 * 
 */
public class UICompTag extends BaseTag implements EventContainer {

    /**
     * Holds each getter's value as first seen, keyed by getter name; it is filled once per tag
     * instance, and xmlUIPro2TagPro copies only properties whose getter name appears here.
     */
    private HashMap<String, Object> initValues = null;

    private static final long serialVersionUID = 6101911451409478808L;

    /**
     * 用于复制自定义tag和UI模本变量的属性时使用，该包含内容可以是方法名表达式，逗号分割
     */
    private static final String EXCLUDE_TAG_PRO_PROP = "setComp,setComps,setTagUIModel,setDefaultGroup";

    /**
     * 组件上下文.
     */
    private UIComp comp = null;

    /**
     * 标签对应的UI模型对象，页面模型中组件的属性会复制到该对象上；为空时复制到标签本身.
     */
    private UIComp tagUIModel = null;

    /**
     * @return the tagUIModel
     */
    public UIComp getTagUIModel() {
        return tagUIModel;
    }

    /**
     * @param tagUIModel
     *        the tagUIModel to set
     */
    public void setTagUIModel(UIComp tagUIModel) {
        this.tagUIModel = tagUIModel;
    }

    /**
     * 布局的高度.
     */
    private String layoutHeight = null;

    /**
     * 是否填充容器.
     */
    private boolean fit = false;

    /**
     * 在布局容器中的区域，Center,North,South..
     */
    private String region = null;
    
    /**
     * 在布局容器中的区域
     * @return
     */
    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * 标签绑定的事件列表
     */
    private UIBaseMapList<UIEvent> events = null;
    

    @Override
    public void setPageContext(PageContext pageContext) {
        super.setPageContext(pageContext);
        // The snapshot is built only on the first call for this instance; later calls keep the
        // existing map.
        if(null==initValues){
            // 记录各属性的初始值，用于判断属性是否在JSP中被设置过
            initValues = new HashMap<String, Object>();
            Class<?> targetClass = null;
            // Subclasses that want their model as the target must call setTagUIModel before
            // super.setPageContext, as PageTag and RowTag do.
            targetClass=this.getTagUIModel()!=null?this.getTagUIModel().getClass():this.getClass();
            Object targetObj=this.getTagUIModel()!=null?this.getTagUIModel():this;
            PropertyDescriptor[] targetPds = BeanUtils.getPropertyDescriptors(targetClass);
            try {
                for (PropertyDescriptor targetPd : targetPds) { //遍历目标方法
                    Method readMethod = targetPd.getReadMethod();
                    if(null!=readMethod){
                        // Every readable property's getter is invoked at this point, so any getter
                        // that throws aborts setup with a FatalBeanException.
                        Object value = readMethod.invoke(targetObj);
                        initValues.put(readMethod.getName(), value);
                        if (!Modifier.isPublic(readMethod.getDeclaringClass().getModifiers())) {
                            readMethod.setAccessible(true);
                        }
                    }
                }
            }
            catch (Throwable ex) {
                throw new FatalBeanException("Could not copy properties from source to target", ex);
            }
        }
        
    }
    
    /**
     * 标签开始前处理.
     */
    public void doStartTagBefore() {
        // The model used is the component found by this tag's id (see getComp); with no id or no
        // page model it is null and nothing happens.
        UIComp uiComp = getComp();
        doStartTagBefore(uiComp);
    }

    
    /** 将模型组件的属性复制到标签或标签的UI模型上
     * @param uiComp
     */
    private void xmlUIPro2TagPro(UIComp uiComp) {
        Class<?> targetClass = null;
        targetClass=this.getTagUIModel()!=null?this.getTagUIModel().getClass():this.getClass();
        Object targetObject=this.getTagUIModel()!=null?this.getTagUIModel():this;
        PropertyDescriptor[] pds = BeanUtils.getPropertyDescriptors(targetClass);
        for (PropertyDescriptor targetPd : pds) {
            if (targetPd.getWriteMethod() != null) {
                final Method writeMethod = targetPd.getWriteMethod();                
                PropertyDescriptor sourcePd =
                        BeanUtils.getPropertyDescriptor(uiComp.getClass(), targetPd.getName());
                // A setter is skipped when its name occurs anywhere inside the exclusion string,
                // so setComp, setComps, setTagUIModel and setDefaultGroup are never copied. A
                // source property without a getter is also skipped.
                if (sourcePd != null && sourcePd.getReadMethod() != null&& EXCLUDE_TAG_PRO_PROP.indexOf(writeMethod.getName())<0) {// 过滤掉

                    try {
                        final Method readMethod = sourcePd.getReadMethod();
                        final Method targetReadMethod=targetPd.getReadMethod();
                        if (!Modifier.isPublic(targetReadMethod.getDeclaringClass().getModifiers())) {
                            readMethod.setAccessible(true);
                        }
                        if (!Modifier.isPublic(readMethod.getDeclaringClass().getModifiers())) {
                            readMethod.setAccessible(true);
                        }
                        //XMLUI的变量值
                        Object value = readMethod.invoke(uiComp);
                        //标签变量的值
                        Object targetValue=targetReadMethod.invoke(targetObject);
                        if (!Modifier.isPublic(writeMethod.getDeclaringClass().getModifiers())) {
                            writeMethod.setAccessible(true);
                        }
                        // The snapshot is looked up by the source getter's name, so a property is
                        // copied only when both sides use the same getter name, for example
                        // getWidth.
                        if(initValues!=null&&initValues.containsKey(readMethod.getName())){
                            // Trace of the rules: with snapshot "x" and a current value of "" set
                            // in the JSP, the "" is kept; when the current value still equals an
                            // empty-string snapshot, the model value replaces it even if that is
                            // null. Any other current value is replaced only by a non-null model
                            // value: current "200" with model "300" gives "300", while model null
                            // leaves "200".
                            if(null!=targetValue&&"".equals(targetValue)){//如果TAG值是空串
                                if(targetValue.equals(initValues.get(readMethod.getName()))){ //TAG值仍是初始值时才用XMLUI的值覆盖
                                    writeMethod.invoke(targetObject, value);
                                }
                            }else{//other 值不是空串，则XMLUI值不为空时都设置 
                                if(value!=null)writeMethod.invoke(targetObject, value); 
                            } 
                        }
                        
                    }
                    catch (Throwable ex) {
                        // Any reflection failure, including a getter or setter that throws, is
                        // rethrown as a FatalBeanException, which stops the tag.
                        throw new FatalBeanException("Could not copy properties from source to target", ex);
                    }
                }
                
            }
        }
      
    }

    
    /**取得模型相关的组件配置参数
     * @param uiComp 模型组件
     */
    public void doStartTagBefore(UIComp uiComp) {
        // A null model, for example when no component in the page matches, skips both the copy and
        // the removal.
        if (uiComp == null) return;
        xmlUIPro2TagPro(uiComp);
        // Once getComp() is non-null the request page model is dereferenced without a check. The
        // removal targets the uiComp argument, which need not be the component getComp returns.
        if (getComp() != null) {
            UIPage page =
                    (UIPage) pageContext.getRequest().getAttribute(UIPage.MODEKEY_PAGE);
            // 元素组件如果已声明在csthml，要从模型中移除已应用的配置项目，并记下其id，CompHelper不再输出它
            if (page.getComponents().remove(uiComp)) {
                pageContext.getRequest().setAttribute(CompHelper.APPLIED + uiComp.getId(), uiComp);
            }
        }
    }
    
    /**
     * 标签开始后处理.
     */
    public void doStartTagAfter() {

    }

    /**
     * 标签结束前处理.
     */
    public void doEndTagBefore() {
        // The walk skips parents that are not UICompTag, such as JSTL tags; if this tag has a
        // model, its parent becomes the ancestor's tag UI model, which may itself be null.
        Tag tag = this.getParent();
        while (tag != null && tag instanceof UICompTag == false) {
            tag = tag.getParent();
        }
        if(null!=tag && null!=this.getTagUIModel())
        this.getTagUIModel().setParentComp(((UICompTag) tag).getTagUIModel());
    }

    /**
     * 标签结束后处理.
     */
    public void doEndTagAfter() {

    }

    /**
     * 取得组件.
     * 
     * @return
     */
    public UIComp getComp() {
        // A found component is cached in comp until resetProperty or release clears it; a failed
        // lookup leaves comp null, so the next call looks it up again.
        if (comp == null && StringUtils.isNotEmpty(this.getId())) {
            //按ID从页面模型中取出已定义好的组件
            UIPage page =
                    (UIPage) pageContext.getRequest().getAttribute(UIPage.MODEKEY_PAGE);
            if(page==null)return null; 
            comp = page.getComponent(this.getId());
        }
        return comp;
    }

    /**
     * Besides BaseTag's reset, this clears fit, layout height, component, region and events;
     * initValues and tagUIModel are left as they are.
     */
    @Override
    protected void resetProperty() {
        super.resetProperty();
        this.setFit(false);
        this.setLayoutHeight(null);
        this.setComp(null);
        this.setRegion(null);
        this.setEvents(null);
    }

    /**
     * 设置组件.
     * 
     * @param comp
     */
    public void setComp(UIComp comp) {
        // A non-null component also pushes its id onto the tag through setId, keeping the tag id
        // and getComp's id lookup consistent; null clears comp and leaves the id untouched.
        if (comp != null) this.setId(comp.getId());
        this.comp = comp;
    }

    @Override
    public void release() {
        // The cached component is dropped before the superclass release.
        this.comp = null;
        super.release();
    }

    /**
     * 获取布局的高度.
     * 
     * @return
     */
    public String getLayoutHeight() {
        return layoutHeight;
    }

    /**
     * 设置布局的高度.
     * 
     * @param layoutHeight
     *            布局的高度
     */
    public void setLayoutHeight(String layoutHeight) {
        this.layoutHeight = layoutHeight;
    }

    /**
     * 取得标签绑定的事件列表.
     * 
     * @see com.selrotra.platform.ui.tags.event.EventContainer#getEvents()
     */
    @Override
    public UIBaseMapList<UIEvent> getEvents() {
        return events;
    }

    /**
     * 设置标签绑定的事件列表.
     * 
     * @see com.selrotra.platform.ui.tags.event.EventContainer#setEvents(com.selrotra.platform.ui.domain.collections.UIBaseMapList)
     */
    @Override
    public void setEvents(UIBaseMapList<UIEvent> events) {
        this.events = events;
    }

    /**
     * 返回是否填充容器.
     * 
     * @return fit - 是否填充容器
     */
    public boolean isFit() {
        return fit;
    }

    /**
     * 设置是否填充容器.
     * 
     * @param fit
     *            是否填充容器
     */
    public void setFit(boolean fit) {
        this.fit = fit;
    }

    /**
     * 根据动作名，参数列表，返回一个JSON对象的字串.
     * 
     * @return 事件的JSON字串，没有事件时为null
     */
    public String getEventsJson() {
        UIBaseMapList<UIEvent> events = this.getEvents();
        if (events == null || events.size() == 0)
            return null;
        StringBuffer buffer = new StringBuffer("{");
        for (int i = 0; i < events.size(); i++) {
            if (i > 0)
                buffer.append(",");
            UIEvent e = events.get(i);
            String params = "";
            boolean append = false;
            // Parameters follow the same rule as in ModelFieldTag: only an unbroken run starting
            // at param1 is joined.
            if(StringUtils.isNotEmpty(e.getParam1())){
                params += e.getParam1();
                append = true;
            }
            if(append && StringUtils.isNotEmpty(e.getParam2())){
                params += "," + e.getParam2();
            }else append = false;
            if(append && StringUtils.isNotEmpty(e.getParam3())){
                params += "," + e.getParam3();
            }else append = false;
            if(append && StringUtils.isNotEmpty(e.getParam4())){
                params += "," + e.getParam4();
            }
            //function参数尽量明确 xxx(f,s), 不明确则用function()， 不要出现function(,XXX)或者function(XXX,) 
            if (e.getHandleType() == HandleType.PRESET){
                buffer.append(e.getId()).append(":").append("{").append(e.getHandle()).append("}");
            }
            else
                buffer.append(e.getId()).append(":").append("function(").append(params).append("){").append(e.getHandle()).append("}");
        }
        buffer.append("}");
        // Unlike ModelFieldTag, the result is HTML-escaped through HtmlUtils.htmlEscape, so it
        // suits embedding in markup attributes.
        return HtmlUtils.htmlEscape(buffer.toString());
    }
}
