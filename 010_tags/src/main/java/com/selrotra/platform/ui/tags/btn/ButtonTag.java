/*
 * Defines one button. The body is buffered, and when no name attribute is set its text becomes the
 * button name. Inside a ButtonContainer the tag adds a UIButton to the container's button list,
 * filled from its attributes with string type values turned into enum constants. Outside any
 * container it prints a standalone button element by evaluating a JEXL template against the tag
 * itself.
 */
package com.selrotra.platform.ui.tags.btn;

import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.selrotra.platform.ui.domain.component.UIButton;
import com.selrotra.platform.ui.domain.component.UIMenuItem;
import com.selrotra.platform.ui.domain.enums.ButtonType;
import com.selrotra.platform.ui.domain.enums.HandleType;
import com.selrotra.platform.ui.domain.enums.IconMode;
import com.selrotra.platform.ui.tags.BaseTag;
import com.selrotra.platform.ui.tags.utils.JexlEvaluator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * @Description 按钮标签类
 *
 */
public class ButtonTag extends BaseTag {

	private static final long serialVersionUID = 7964130793143497932L;
	private String name;
	private String tips;
	private String btnType;
	private String icon;
	private String iconMode;
	private String handleType;
	@Deprecated
	private String handle;
	private String handler;
	private String folderKey;
	private Boolean disabled;
	private UIBaseMapList<UIMenuItem> menus;
	private String menuId;

	public UIBaseMapList<UIMenuItem> getMenus() {
		return menus;
	}

	public void setMenus(UIBaseMapList<UIMenuItem> menus) {
		this.menus = menus;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBtnType() {
		return btnType;
	}

	public void setBtnType(String btnType) {
		this.btnType = btnType;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getIconMode() {
		return iconMode;
	}

	public void setIconMode(String iconMode) {
		this.iconMode = iconMode;
	}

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

	public String getFolderKey() {
		return folderKey;
	}

	public void setFolderKey(String folderKey) {
		this.folderKey = folderKey;
	}

	public String getMenuId() {
		return menuId;
	}

	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}

	public Boolean getDisabled() {
		return disabled;
	}

	public void setDisabled(Boolean disabled) {
		this.disabled = disabled;
	}

	public String getHandler() {
		return handler;
	}

	public void setHandler(String handler) {
		this.handler = handler;
	}

	@Override
	public int doStartTag() throws JspException {
		// Buffering the body is what lets doEndTag read its text as the fallback name.
		return EVAL_BODY_BUFFERED;
	}

	@Override
	public int doEndTag() throws JspException {
		if(StringUtils.isEmpty(getName())){
			BodyContent body = getBodyContent();
			if (body != null){
				setName(body.getString());
			}
		}
		Tag parent = getParent();
		// Tags between the button and its container are skipped; the first ButtonContainer
		// ancestor wins.
		while(parent!= null && !(parent instanceof ButtonContainer) ){
			parent = parent.getParent();
		}
		if(parent != null){
			ButtonContainer btnContainer = (ButtonContainer)parent;
			UIBaseMapList<UIButton> buttons = btnContainer.getButtons();
			if(buttons == null){
				buttons = new UIBaseMapList<UIButton>();
				btnContainer.setButtons(buttons);
			}
			UIButton button = new UIButton();
			button.setId(getId());
			// The button is added as soon as it is created, so the list follows the order in which
			// the button tags close.
			buttons.add(button);
			String buttonType = getBtnType();
			// Type values are upper-cased before valueOf, so "simple" gives SIMPLE. A blank value
			// defaults to SIMPLE, and a name matching no constant throws IllegalArgumentException.
			ButtonType btnType=ButtonType.SIMPLE;
			if (StringUtils.isNotEmpty(buttonType)) {
				btnType= ButtonType.valueOf(buttonType.toUpperCase());
			}
			// Disabled is copied only when the attribute was given; otherwise the UIButton keeps
			// its own default.
			if (disabled!=null) {
				button.setDisabled(getDisabled());	
			}
			button.setBtnType(btnType);
			button.setMenus(getMenus());
			String ht = getHandleType();
			HandleType handleType = null;
			// A blank handleType gives JS; a non-blank value names the constant, ignoring case.
			if(StringUtils.isEmpty(ht)){
				handleType=HandleType.JS;
			}else handleType=HandleType.valueOf(ht.toUpperCase());
			button.setHandleType(handleType);
			String iconp = getIconMode();
			// Icon mode is handled the same way, defaulting to LEFT when blank.
			IconMode iconMode =IconMode.LEFT;
			if(StringUtils.isNotEmpty(iconp)){
				iconMode=IconMode.valueOf(iconp.toUpperCase());
			}
			button.setIconMode(iconMode);
			// Each text field is copied only when the button has no value for it yet.
			if(StringUtils.isEmpty(button.getName())){
				button.setName(getName());
			}
			if(StringUtils.isEmpty(button.getHandle())){
				button.setHandle(getHandle());
			}
			if(StringUtils.isEmpty(button.getFolderKey())){
				button.setFolderKey(getFolderKey());
			}
			if(StringUtils.isEmpty(button.getIcon())){
				button.setIcon(getIcon());
			}
			if(StringUtils.isEmpty(button.getCss())){
				button.setCss(getCss());
			}
			if(StringUtils.isEmpty(button.getStyle())){
				button.setStyle(getStyle());
			}else {
				setStyle(button.getStyle());
			}
			if(StringUtils.isEmpty(button.getTips())){
				button.setTips(getTips());
			}
		} else {
			String template = "<button id=\"${id}\"  class=\"btn ${css}" ;
			// A true disabled flag adds the "disabled" class; null or false adds nothing.
			if(getDisabled()!=null&&getDisabled()){
				template = template + " disabled";
			}
				template = template + "\" "+ getStyleString() +" ${jUtil.replaceExp(tips,'title')}  ${jUtil.replaceExp(handleType,'handleType')}  ${jUtil.replaceHtmlExp(handle,'handle')} >  <i ${jUtil.replaceExp(icon,'icon')} ></i>${name}</button>";	
				JexlEvaluator je = new JexlEvaluator();
				println(je.evaluate(template, this));
			}
		// Name and menus are cleared so a reused tag instance does not carry a body-derived name
		// or an old menu list into its next use.
		setName(null);
		setMenus(null);
		return EVAL_PAGE;
	}
	
	public void outButtonHtml() {
	}
}
