/*
 * Turns one event tag into a UIEvent and adds it to the nearest enclosing tag that implements
 * EventContainer. doStartTag buffers the body so that doEndTag can use its text as the handle when
 * the handle attribute is blank. The handle type text is mapped to the HandleType enum. The
 * container's event list is created the first time an event is added.
 */
package com.selrotra.platform.ui.tags.event;

import com.selrotra.platform.ui.domain.UIEvent;
import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.selrotra.platform.ui.domain.enums.HandleType;
import com.selrotra.platform.ui.tags.BaseTag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.lang.StringUtils;

public class EventTag extends BaseTag{

	private static final long serialVersionUID = -1299210629570401707L;
	
	private String handleType;
	private String handle;
	private String tips;
	private String param1;
	private String param2;
	private String param3;
	private String param4;
	
	public String getHandleType() {
		return handleType;
	}
	public void setHandleType(String handleType) {
		this.handleType = handleType;
	}
	public String getHandle() {
		return handle;
	}
	public void setHandle(String handle) {
		this.handle = handle;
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
	public int doStartTag() throws JspException {
		// Buffering the body makes getBodyContent available in doEndTag for the handle fallback.
		return BodyTag.EVAL_BODY_BUFFERED;
	}

	@Override
	public int doEndTag() throws JspException {
		Tag parent = this.getParent();
		// Walks up through any number of ancestor tags until one implements EventContainer, so the
		// event tag may sit inside other tags.
		while (parent!=null && !(parent instanceof EventContainer)) {
			parent = parent.getParent();
		} 
		// Running out of ancestors means no container was found, and the tag fails with a
		// JspException.
		if(parent==null)
			throw new JspException("Parent tag of 'event' must be implements  'EventContainer'");
		String handle = getHandle();
		// A blank handle attribute falls back to the body text; an empty body leaves no body content.
		if(StringUtils.isBlank(handle) && this.getBodyContent()!=null)
			handle = this.getBodyContent().getString();
		// A handle still blank after the body fallback adds no event, and the page simply
		// continues.
		if(StringUtils.isBlank(handle))
			return Tag.EVAL_PAGE;
		EventContainer uict = (EventContainer)parent;
		UIEvent uie= new UIEvent();
		uie.setId(this.getId());
		uie.setHandle(handle);
		String handleType = getHandleType();
		if(StringUtils.isNotEmpty(handleType)){
			// The text is upper-cased before the lookup. Text with no matching constant makes
			// valueOf throw IllegalArgumentException, while an empty or null handle type leaves
			// the event's type unset.
			HandleType type = HandleType.valueOf(handleType.toUpperCase());
			uie.setHandleType(type);
		}
		uie.setParam1(this.param1);
		uie.setParam2(this.param2);
		uie.setParam3(this.param3);
		uie.setParam4(this.param4);
		uie.setTips(this.tips);
		UIBaseMapList<UIEvent> events = uict.getEvents();
		// The first event creates the list and stores it on the container; later events append to
		// that same list.
		if(events==null) {
			events = new UIBaseMapList<UIEvent>();
			uict.setEvents(events);
		}
		uie.setId(this.getId());
		events.add(uie);
		return Tag.EVAL_PAGE;
	}
	public void initConfig() {
		
	}
}
