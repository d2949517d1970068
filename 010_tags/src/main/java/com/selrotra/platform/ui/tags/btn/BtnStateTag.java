/*
 * Records one button state for an enclosing button container. The tag renders no body. At its end
 * it walks up the tag tree to the nearest ButtonContainer ancestor and appends a UIBtnState built
 * from its id, enable and visible values, creating the container's state list first if there is
 * none. With no such ancestor it does nothing and the page continues.
 */
package com.selrotra.platform.ui.tags.btn;

import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.selrotra.platform.ui.domain.component.UIBtnState;
import com.selrotra.platform.ui.tags.BaseTag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

/**
 * 
 * @Description 按钮状态标签类
 *
 */
public class BtnStateTag extends BaseTag {

	private static final long serialVersionUID = 7964130793143497932L;
	
	private String name;
	private String enable;
	private String visible;
	
	public String getEnable() {
		return enable;
	}
	public void setEnable(String enable) {
		this.enable = enable;
	}
	public String getVisible() {
		return visible;
	}
	public void setVisible(String visible) {
		this.visible = visible;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	@Override
	public int doStartTag() throws JspException {
		return Tag.SKIP_BODY;
	}

	@Override
	public int doEndTag() throws JspException {
		Tag parent = getParent();
		// Tags that are not containers are skipped, so a state tag may sit inside other tags
		// within a button area.
		while( parent!= null && !(parent instanceof ButtonContainer) ){
			parent = parent.getParent();
		}
		if(parent != null){
			ButtonContainer btnContainer = (ButtonContainer)parent;
			UIBaseMapList<UIBtnState> states = btnContainer.getStates();
			if(states == null){
				states = new UIBaseMapList<UIBtnState>();
				btnContainer.setStates(states);
			}
			UIBtnState btnState = new UIBtnState();
			btnState.setId(getId());
			btnState.setEnable(getEnable());
			btnState.setVisible(getVisible());
			states.add(btnState);
		}
		return EVAL_PAGE;
	}

}
