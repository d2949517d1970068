/*
 * Abstract base for the item-level subtypes registered for Jackson below, all bound to a model
 * field. It redeclares model, style and events and overrides their accessors. In item subclasses
 * those methods therefore read and write the fields here, and UIComp's fields of the same name
 * stay unset through them. getField falls back to the id, and getEventsJson turns the event list
 * into an escaped script object literal keyed by event id.
 */
package com.selrotra.platform.ui.domain;

import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.selrotra.platform.ui.domain.component.UIButton;
import com.selrotra.platform.ui.domain.component.UIFormGroup;
import com.selrotra.platform.ui.domain.component.UIFormItem;
import com.selrotra.platform.ui.domain.component.UIGridColumn;
import com.selrotra.platform.ui.domain.component.UIQueryItem;
import com.selrotra.platform.ui.domain.component.UIRow;
import com.selrotra.platform.ui.domain.component.UITabPanel;
import com.selrotra.platform.ui.domain.component.UIXGridColumn;
import com.selrotra.platform.ui.domain.enums.HandleType;
import com.selrotra.platform.ui.domain.utils.HtmlUtils;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonSubTypes.Type;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import org.apache.commons.lang.StringUtils;

@JsonTypeInfo(use=JsonTypeInfo.Id.CLASS, include=JsonTypeInfo.As.PROPERTY, property="@class")
@JsonSubTypes(value = { @Type(value = UIButton.class),@Type(value = UIFormGroup.class),
		@Type(value = UIFormItem.class),@Type(value = UIGridColumn.class),
		@Type(value = UIQueryItem.class),@Type(value = UITabPanel.class),
		@Type(value = UIXGridColumn.class),@Type(value = UIRow.class)
		}
)
public abstract class UICompItem extends UIComp {
	private static final long serialVersionUID = -1919620901497620742L;
	
	@XStreamAsAttribute
	private String tips;

	// Shadows UIComp.model; getModel and setModel below use this field instead.
	@XStreamAsAttribute
	private String model;
	
	@XStreamAsAttribute
	private String field;
	
	@XStreamAsAttribute
	private String showField;
	
	@XStreamAsAttribute
	private String style;
	
	// Null by default; need likewise defaults to false.
	@XStreamAsAttribute
	private String freeContent = null;
	
	@XStreamAsAttribute
	private boolean need = false;
	
	// Shadows UIComp.events, and getEventsJson reads this one through the overridden getEvents.
	private UIBaseMapList<UIEvent> events=null;

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	@Override
	public String getModel() {
		return model;
	}

	@Override
	public void setModel(String model) {
		this.model = model;
	}

	// Uses the id only when field is null; an empty string is returned as is. For example, id
	// "userName" with no field gives "userName".
	public String getField() {
		if (field==null){
			return getId();
		}
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public String getShowField() {
		return showField;
	}

	public void setShowField(String showField) {
		this.showField = showField;
	}

	@Override
	public String getStyle() {
		return style;
	}

	@Override
	public void setStyle(String style) {
		this.style = style;
	}

	public boolean isNeed() {
		return need;
	}

	public void setNeed(boolean need) {
		this.need = need;
	}

	public String getFreeContent() {
		return freeContent;
	}

	public void setFreeContent(String freeContent) {
		this.freeContent = freeContent;
	}

	@Override
	public UIBaseMapList<UIEvent> getEvents() {
		return events;
	}

	@Override
	public void setEvents(UIBaseMapList<UIEvent> events) {
		this.events = events;
	}
	
	// Returns null when there are no events. Otherwise it writes one "id:handler" entry per event,
	// separated by commas, between braces. Ids and handles go in unquoted, and the whole string
	// passes through HtmlUtils.htmlEscape before it is returned.
	public String getEventsJson(){
		UIBaseMapList<UIEvent> events=this.getEvents();
		if (events==null||events.size()==0){
			return null;
		}
		StringBuffer buffer = new StringBuffer("{");
		for(int i=0;i<events.size();i++){
			if (i>0){
				buffer.append(",");
			}
			UIEvent e=events.get(i);
			String params="";
			// A parameter is added only if every earlier one was added. For example, param1 "a",
			// empty param2 and param3 "c" give just "a"; an empty param1 gives no parameters.
			boolean append=false;
			if(StringUtils.isNotEmpty(e.getParam1())){
				params+=e.getParam1();
				append=true;
			}
			if(append&&StringUtils.isNotEmpty(e.getParam2())){
				params+=","+e.getParam2();
			}else{
				append=false;
			}
			if(append&&StringUtils.isNotEmpty(e.getParam3())){
				params+=","+e.getParam3();
			}else{
				append=false;
			}
			if(append&&StringUtils.isNotEmpty(e.getParam4())){
				params+=","+e.getParam4();
			}
			// A PRESET handle is wrapped as "{handle}". Any other type becomes
			// "function(params){handle}"; for example, id click, param1 e and handle go() give
			// click:function(e){go()}.
			if (e.getHandleType()==HandleType.PRESET){
				buffer.append(e.getId()).append(":").append("{").append(e.getHandle()).append("}");
			}else{
				buffer.append(e.getId()).append(":").append("function(").append(params).append("){").append(e.getHandle()).append("}");
			}
		}
		buffer.append("}");
		return HtmlUtils.htmlEscape(buffer.toString());
	}
}
