/*
 * Abstract base for every UI definition node. It holds an id, a comma-separated grant list, a
 * toolbar alignment, an application id and a dictionary type id, each written by XStream as an XML
 * attribute. Each subclass supplies getTagName; the shown subclasses return one of the TAGNAME
 * constants declared here. hasGrant decides visibility by comparing the grant list with the
 * operations a caller holds.
 */
package com.selrotra.platform.ui.domain;

import com.selrotra.platform.ui.domain.enums.Alignment;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.io.Serializable;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public abstract class UIBase implements Serializable,Cloneable{
	/**
	 * Element names that subclasses hand back from getTagName; for example UIPage returns "Page",
	 * which matches its XStreamAlias.
	 */
	public static final String TAGNAME_UIPAGE="Page";
	public static final String TAGNAME_UITREE="Tree";
	public static final String TAGNAME_UIGRID="Grid";
	public static final String TAGNAME_UIGRIDCOLUMN="Column";
	public static final String TAGNAME_UIGRIDGROUPHEADERS="GroupHeaders";
	public static final String TAGNAME_UIGRIDGROUPHEADER="GroupHeader";
	public static final String TAGNAME_UITABS="Tabs";
	public static final String TAGNAME_UITABPANEL="TabPanel";
	public static final String TAGNAME_UIBUTTONAREA="ButtonArea";
	public static final String TAGNAME_UIBUTTON="Button";
	public static final String TAGNAME_UITOOLBAR="ToolBar";
	public static final String TAGNAME_UIQUERY="Query";
	public static final String TAGNAME_UIQUERYITEM="QueryItem";
	public static final String TAGNAME_UITREEGRID="TreeGrid";
	public static final String TAGNAME_UINEWTREEGRID="XTreeGrid";
	public static final String TAGNAME_UIMENU="Menu";
	public static final String TAGNAME_UIMENUITEM="MenuItem";
	public static final String TAGNAME_UIFORM="Form";
	public static final String TAGNAME_UIFORMITEM="FormItem";
	public static final String TAGNAME_UIFORMGROUP="FormGroup";
	public static final String TAGNAME_UIXGRID="XGrid";
	public static final String TAGNAME_UIXGRIDCOLUMN="XGridColumn";
	public static final String TAGNAME_UIEVENT="Event";
	public static final String TAGNAME_UIBTNSTATE="ButtonState";
	public static final String TAGNAME_UISNIPPET="UISnippet";
	public static final String TAGNAME_UIPANEL="Panel";
	public static final String TAGNAME_UIUPLOAD="Upload";
	public static final String TAGNAME_UIIMPORT="Import";
	public static final String TAGNAME_UIROW="Row";
	public static final String TAGNAME_UIXQUERYBOX="XQueryBox";
	
	private static final long serialVersionUID = 467264453104873005L;
	
	/**
	 * XStreamAsAttribute makes XStream write the field as an attribute of the element rather than
	 * as a child element.
	 */
	@XStreamAsAttribute
	private String id;
	
	/**
	 * Holds operation codes separated by commas; hasGrant treats null or empty as "no
	 * restriction".
	 */
	@XStreamAsAttribute
	private String operationsGrant;
	
	/**
	 * Defaults to LEFT, so a node with no toolbarAlign attribute still has an alignment.
	 */
	@XStreamAsAttribute
	private Alignment toolbarAlign=Alignment.LEFT;
	
	/**
	 * 应用id
	 */
	@XStreamAsAttribute
	private String appId;
	
	/**
	 * 字典关联类型id
	 */
	@XStreamAsAttribute
	private String dictTypeId;
	
	public Alignment getToolbarAlign() {
		return toolbarAlign;
	}
	public void setToolbarAlign(Alignment toolbarAlign) {
		this.toolbarAlign = toolbarAlign;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getOperationsGrant() {
		return operationsGrant;
	}
	public void setOperationsGrant(String operationsGrant) {
		this.operationsGrant = operationsGrant;
	}
	public String getAppId() {
		return appId;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public String getDictTypeId() {
		return dictTypeId;
	}
	public void setDictTypeId(String dictTypeId) {
		this.dictTypeId = dictTypeId;
	}
	public abstract String getTagName();
    /**
     * Returns true at once when operationsGrant is null or empty. Otherwise it splits on commas
     * and returns true on the first token found in operations. For example, "add,edit" with {edit}
     * gives true, and with {view} gives false. Tokens are not trimmed, so "add, edit" yields "
     * edit", which does not equal "edit". A non-empty grant needs a non-null operations set.
     */
    public boolean hasGrant(Set<String> operations){
    	
    	if(StringUtils.isEmpty(operationsGrant)){
    		return true;
    	}
    	
    	String[] ops=operationsGrant.split(",");
    	for(String op:ops){
    		if(operations.contains(op)){
    			return true;
    		}
    	}
    	return false;
    }
}
