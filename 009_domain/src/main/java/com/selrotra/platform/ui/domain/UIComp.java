/*
 * Abstract base for container components, with layout and style attributes, a model name, child
 * items, events and a link to the parent component. Jackson writes the concrete class name into an
 * "@class" property, so JSON is read back into the right registered subclass. Child items and
 * events are kept in UIBaseMapList collections; both stay null until their setters are called.
 * parentComp is only a plain field: nothing in this class links children to their parent, so
 * callers must set it themselves.
 */
package com.selrotra.platform.ui.domain;

import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.selrotra.platform.ui.domain.component.UIButtonArea;
import com.selrotra.platform.ui.domain.component.UIForm;
import com.selrotra.platform.ui.domain.component.UIGrid;
import com.selrotra.platform.ui.domain.component.UIPanel;
import com.selrotra.platform.ui.domain.component.UIQuery;
import com.selrotra.platform.ui.domain.component.UIRow;
import com.selrotra.platform.ui.domain.component.UISnippet;
import com.selrotra.platform.ui.domain.component.UITabPanel;
import com.selrotra.platform.ui.domain.component.UITabs;
import com.selrotra.platform.ui.domain.component.UIToolBar;
import com.selrotra.platform.ui.domain.component.UITree;
import com.selrotra.platform.ui.domain.component.UITreeGrid;
import com.selrotra.platform.ui.domain.component.UIXGrid;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonSubTypes.Type;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.io.Serializable;

@JsonTypeInfo(use=JsonTypeInfo.Id.CLASS, include=JsonTypeInfo.As.PROPERTY, property="@class")
@JsonSubTypes(value = { @Type(value = UIPage.class),
         @Type(value = UIButtonArea.class),
         @Type(value = UIForm.class),
         @Type(value = UIGrid.class),
         @Type(value = UIQuery.class),
         @Type(value = UISnippet.class),
         @Type(value = UITabs.class),
         @Type(value = UITree.class),
         @Type(value = UITreeGrid.class),
         @Type(value = UIXGrid.class),
         @Type(value = UIPanel.class),
         @Type(value = UITabs.class),
         @Type(value = UITabPanel.class),
         @Type(value = UIRow.class),
         @Type(value = UIToolBar.class),}
)
public abstract class UIComp extends UIBase implements Serializable,Cloneable  {
	private static final long serialVersionUID = -1919620901497620742L;
	@XStreamAsAttribute
	private String name;
	
	// Back-reference to the enclosing component, set only through setParentComp; it carries no
	// XStream attribute annotation.
	private UIComp parentComp;
	
	@XStreamAsAttribute
	private boolean scroll=false;//是否独立的滚动条
	
	public boolean isScroll() {
		return scroll;
	}
	public void setScroll(boolean scroll) {
		this.scroll = scroll;
	}
	@XStreamAsAttribute
	private String model;
	
	@XStreamAsAttribute
	private String css;
	
	@XStreamAsAttribute
	private String style;
	
	
	// Size and layout values are kept as raw strings and are not parsed or checked here.
	@XStreamAsAttribute
	private String width;
	
	/**
	 * 字典关联类型code
	 */
	@XStreamAsAttribute
	private String dictTypeCode;
	
	@XStreamAsAttribute
	private String height;
	
	public String getDictTypeCode() {
		return dictTypeCode;
	}
	public void setDictTypeCode(String dictTypeCode) {
		this.dictTypeCode = dictTypeCode;
	}
	@XStreamAsAttribute
	private String flex;
	public String getFlex() {
		return flex;
	}
	public void setFlex(String flex) {
		this.flex = flex;
	}

	// Defaults to false; scroll likewise defaults to false.
	@XStreamAsAttribute
	private boolean fit = false;
	
	@XStreamAsAttribute
	private String region;
	
	@XStreamAsAttribute
	private String layoutHeight;//布局高度设置
	
	// Child components, null until setItems is called. getItems returns this same reference, so
	// changes to the returned list show up in the component.
	@XStreamAsAttribute
	private UIBaseMapList<UIComp> items;

	// Null by default. UICompItem declares its own events field and overrides both accessors, so
	// for item subclasses this field is not used by those methods.
	private UIBaseMapList<UIEvent> events=null;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getModel() {
		return model;
	}
	public void setModel(String model) {
		this.model = model;
	}
	public String getCss() {
		return css;
	}
	public void setCss(String css) {
		this.css = css;
	}
	public String getStyle() {
		return style;
	}
	public void setStyle(String style) {
		this.style = style;
	}
	public String getWidth() {
		return width;
	}
	public void setWidth(String width) {
		this.width = width;
	}
	public String getHeight() {
		return height;
	}
	public void setHeight(String height) {
		this.height = height;
	}
	public String getLayoutHeight() {
		return layoutHeight;
	}
	public void setLayoutHeight(String layoutHeight) {
		this.layoutHeight = layoutHeight;
	}
	public UIBaseMapList<UIEvent> getEvents() {
		return events;
	}
	public void setEvents(UIBaseMapList<UIEvent> events) {
		this.events = events;
	}
	public boolean isFit() {
		return fit;
	}
	public void setFit(boolean fit) {
		this.fit = fit;
	}
	public String getRegion() {
		return region;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	public UIBaseMapList<UIComp> getItems() {
		return items;
	}
	public void setItems(UIBaseMapList<UIComp> items) {
		this.items = items;
	}
	public UIComp getParentComp() {
		return parentComp;
	}
	public void setParentComp(UIComp parentComp) {
		this.parentComp = parentComp;
	}

}
