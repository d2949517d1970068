/*
 * Models an Event element: XStream reads each field marked as an attribute from the element
 * attribute of the same name. The handler type is JS unless the element gives another one, and
 * four free parameter slots plus a tips text travel with the handler.
 */
package com.selrotra.platform.ui.domain;

import com.selrotra.platform.ui.domain.enums.HandleType;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

/**
 * An event handler of a component: the id is the event name, handle the script.
 */
@XStreamAlias("Event")
public class UIEvent extends UIBase {

	private static final long serialVersionUID = 3152794830187724462L;

	@XStreamAsAttribute
	private String handle;

	/**
	 * Stays JS unless the element gives another handleType value.
	 */
	@XStreamAsAttribute
	private HandleType handleType = HandleType.JS;

	/**
	 * param1 to param4 are free text slots, and this class fixes no meaning for them.
	 */
	@XStreamAsAttribute
	private String param1;

	@XStreamAsAttribute
	private String param2;

	@XStreamAsAttribute
	private String param3;

	@XStreamAsAttribute
	private String param4;

	@XStreamAsAttribute
	private String tips;

	public String getHandle() {
		return handle;
	}

	public void setHandle(String handle) {
		this.handle = handle;
	}

	public HandleType getHandleType() {
		return handleType;
	}

	public void setHandleType(HandleType handleType) {
		this.handleType = handleType;
	}

	public String getParam1() {
		return param1;
	}

	public void setParam1(String param1) {
		this.param1 = param1;
	}

	public String getParam2() {
		return param2;
	}

	public void setParam2(String param2) {
		this.param2 = param2;
	}

	public String getParam3() {
		return param3;
	}

	public void setParam3(String param3) {
		this.param3 = param3;
	}

	public String getParam4() {
		return param4;
	}

	public void setParam4(String param4) {
		this.param4 = param4;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	@Override
	public String getTagName() {
		return UIBase.TAGNAME_UIEVENT;
	}
}
