/*
 * Holds the model-binding attributes a field tag receives from the JSP and renders some of them
 * back as markup or script. The attributes are the model, the field, the display field, the
 * required flag, the validation and rule strings, custom options and the bound event list.
 * getField falls back to the tag id when no field name was set. getRequiredExp turns the required
 * flag into an HTML attribute fragment. getEventsJson builds an escaped JavaScript object literal
 * with one handler function per event. All state lives in plain fields, and the class is abstract,
 * so a concrete subclass does the actual rendering.
 */
package com.selrotra.platform.ui.tags;

import com.selrotra.platform.ui.domain.UIEvent;
import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.selrotra.platform.ui.tags.event.EventContainer;
import com.selrotra.platform.ui.tags.utils.JavaScriptUtils;

import org.apache.commons.lang.StringUtils;

/**
 * 模型字段标签基类 定义模型绑定字段的标签属性的结构
 */
public abstract class ModelFieldTag extends BaseTag implements EventContainer{

    private static final long serialVersionUID = 8978593729721294574L;
    /**
     * 类型
     */
    private String type = null;
    /**
     * 关联模型
     */
    private String model=null;
    /**
     * 模型对应的字段名如果为空用ID作为字段名
     */
    private String field=null;
    
    /**
     * 显示字段
     */
    private String showField=null;
    
    /**
     * 是否必填
     */
    private boolean required = false;

    /**
     * 验证规则
     */
    private String validations;
    
    /**
     * 校验规则，多个逗号分割 
     * 【d,dd,d/dd】 d-简述描述，dd- 详细的示例说明(显示在errorTip和text中), d/dd 前面是简单描述，后面是详细错误描述，用/分割成2段 
     * info -用户输入期间出错，仅供提示用户输入正确的值,不是错误,不显示错误icon,或者 yellow,记号_info
     * error-错误, 提示出错，已经不符合逻辑,显示错误icon,红色，记号_error
     * tip - 完全正确的，仅提示中间结果，不是错误,不显示icon,绿色，提示直接显示在behind中，记号_tip
     * 
     */
    private String gearRules;

    /**
     * 标签绑定的事件列表
     */
    private UIBaseMapList<UIEvent> events = null;
    
    /**
     * options 自定义参数
     */
    private String _options;
    
    /**
     * 获取类型
     * @return
     */
    public String getType() {
        return type;
    }
    /**
     * 设置类型
     * @param type 类型
     */
    public void setType(String type) {
        this.type = type;
    }
    /**
     * 获取绑定的模型
     * @return
     */
    public String getModel() {
        return model;
    }
    /**
     * 设置绑定的模型
     * @param model
     */
    public void setModel(String model) {
        this.model = model;
    }
    /**
     * 获取绑定模型中的字段名
     * @return
     */
    public String getField() {
        // Only null counts as unset and falls back to the tag id; an empty string is returned as
        // it is.
        if(field==null) return getId();
        return field;
    }
    /**
     * 设置绑定模型的字段名
     * @param field
     */
    public void setField(String field) {
        this.field = field;
    }
    
    /**
     * 获取绑定隐藏字段值模型中的字段
     * @return
     */
    public String getShowField() {
        return showField;
    }
    /**
     * 设置绑定隐藏字段值
     * @param showField
     */
    public void setShowField(String showField) {
        this.showField = showField;
    }
    
    /**
     * 获取是否必填
     * @return
     */
    public boolean isRequired() {
        return required;
    }
    /**
     * 设置是否必填
     * @param required
     */
    public void setRequired(boolean required) {
        this.required = required;
    }
    
    /**
     * 获取必填的HTML属行表达式
     * @return
     */
    public String getRequiredExp() {
        if(isRequired()){
            // The surrounding spaces let the fragment sit between other attributes without merging
            // into them; when the flag is off the result is the empty string, not null.
            return " required=\"true\" ";
        }else{
            return "";
        }
    }
    
    /**
     * 获取验证规则
     * @return
     */
    public String getValidations()
    {
    	return this.validations;
    }
    
    /**
     * 设置验证规则
     * @param validations
     */
    public void setValidations(String validations)
    {
    	this.validations = validations;
    }
    
    /**
     * 校验规则，多个逗号分割 
     * 【d,dd,d/dd】 d-简述描述，dd- 详细的示例说明(显示在errorTip和text中), d/dd 前面是简单描述，后面是详细错误描述，用/分割成2段 
     * info -用户输入期间出错，仅供提示用户输入正确的值,不是错误,不显示错误icon,或者 yellow,记号_info
     * error-错误, 提示出错，已经不符合逻辑,显示错误icon,红色，记号_error
     * tip - 完全正确的，仅提示中间结果，不是错误,不显示icon,绿色，提示直接显示在behind中，记号_tip
     * @return
     */
    public String getGearRules() {
        return gearRules;
    }
    /**
     * 校验规则，多个逗号分割 
     * 【d,dd,d/dd】 d-简述描述，dd- 详细的示例说明(显示在errorTip和text中), d/dd 前面是简单描述，后面是详细错误描述，用/分割成2段 
     * info -用户输入期间出错，仅供提示用户输入正确的值,不是错误,不显示错误icon,或者 yellow,记号_info
     * error-错误, 提示出错，已经不符合逻辑,显示错误icon,红色，记号_error
     * tip - 完全正确的，仅提示中间结果，不是错误,不显示icon,绿色，提示直接显示在behind中，记号_tip
     * @param gearRules  校验规则，多个逗号分割
     */
    public void setGearRules(String gearRules) {
        this.gearRules = gearRules;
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
     * The custom options string is stored and returned unchanged; nothing here parses it.
     */
    public String get_options() {
        return _options;
    }
    public void set_options(String _options) {
        this._options = _options;
    }
    /**
     * 根据动作名，参数列表，返回一个JSON对象的字串.
     * 
     * @return 事件的JSON字串，没有事件时为null
     */
    public String getEventsJson() {
    	UIBaseMapList<UIEvent> events = this.getEvents();
		// With no events the result is null rather than "{}", so anyone embedding it must handle
		// null.
		if(events==null||events.size()==0) 	return null;
    	StringBuffer buffer = new StringBuffer("{");
        for (int i = 0; i < events.size(); i++) {
            // A comma goes before every entry except the first, so a single event yields
            // "{id:function(){...}}" with no stray separator.
            if(i>0) buffer.append(",");
            UIEvent e = events.get(i);
			String params = "";
			boolean append = false;
			// Parameters are joined only as an unbroken run starting at param1, and the first
			// empty one ends the run. Trace: param1 "a", param2 "", param3 "c" sets append to
			// false at param2, so params is "a" and param3 and param4 are dropped. If param1 is
			// empty, params stays "" and the function takes no arguments.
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
			buffer.append(e.getId()).append(":").append("function(").append(params).append("){").append(e.getHandle()).append("}");
        }
        buffer.append("}");
    	// The whole literal, braces included, is escaped in one pass by
    	// JavaScriptUtils.javaScriptEscape. UICompTag.getEventsJson differs: it HTML-escapes and
    	// also writes preset handlers.
    	return JavaScriptUtils.javaScriptEscape(buffer.toString());
    }

	
}
