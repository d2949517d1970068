/*
 * Renders a row of buttons, or hands them to an enclosing grid. doStartTag first copies settings
 * from a bound UIButtonArea model, then lets the body run so that nested button and state tags can
 * add to the buttons and states lists through the ButtonContainer methods. If there is a GridTag
 * ancestor, doEndTag packs those lists and attributes into a UIButtonArea for it; otherwise it
 * prints the HTML from outputButtonArea. Either way, properties are reset afterwards so a reused
 * instance starts from defaults.
 */
package com.selrotra.platform.ui.tags.btn;

import com.selrotra.platform.runtime.spi.web.jackson.databind.CustomObjectMapper;
import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.selrotra.platform.ui.domain.component.UIBtnState;
import com.selrotra.platform.ui.domain.component.UIButton;
import com.selrotra.platform.ui.domain.component.UIButtonArea;
import com.selrotra.platform.ui.domain.enums.BtnDisType;
import com.selrotra.platform.ui.tags.UICompTag;
import com.selrotra.platform.ui.tags.grid.GridTag;
import com.selrotra.platform.ui.tags.menu.MenuTag;
import com.selrotra.platform.ui.tags.utils.JexlEvaluator;
import com.fasterxml.jackson.core.JsonProcessingException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.lang3.StringUtils;

/**
 * 
 * @Description 按钮区域标签类
 *
 */
public class ButtonAreaTag extends UICompTag implements ButtonContainer{

	private static final long serialVersionUID = -6375733336020725648L;
	
	/**
	 * Created on the first call to getButtons, so that getter never returns null; states stays
	 * null until a child state tag or initConfig sets it.
	 */
	private UIBaseMapList<UIButton> buttons = null;
	private UIBaseMapList<UIBtnState> states = null;
	/**
	 * Must be a BtnDisType constant name such as BUTTON, MENU or DIALOG, because doEndTag passes
	 * it to valueOf.
	 */
	private String displayType = "BUTTON";
	private String initState = null;
	
	@Override
	public UIBaseMapList<UIButton> getButtons() {
		if(buttons == null)
			buttons = new UIBaseMapList<UIButton>();
		return buttons;
	}

	@Override
	public void setButtons(UIBaseMapList<UIButton> buttons) {
		this.buttons = buttons;
	}

	@Override
	public UIBaseMapList<UIBtnState> getStates() {
		return states;
	}

	@Override
	public void setStates(UIBaseMapList<UIBtnState> states) {
		this.states = states;
	}

	public String getDisplayType() {
		return displayType;
	}

	public void setDisplayType(String displayType) {
		this.displayType = displayType;
	}

	public String getInitState() {
		return initState;
	}

	public void setInitState(String initState) {
		this.initState = initState;
	}

	@Override
	public int doStartTag() throws JspException {
		initConfig();
		return EVAL_BODY_INCLUDE;
	}

	/**
	 * 按钮区按钮构造
	 */
	public String outputButtonArea(){
		UIBaseMapList<UIButton> buttons = getButtons();
		if (buttons == null || buttons.size() == 0) {
			return "";
		}
		StringBuilder builder = new StringBuilder();
	
		JexlEvaluator je = new JexlEvaluator();
		String btnAreaCss = "";
		String btnTypeCss ="";
		MenuTag menuTag = null;
		// The area class follows the display type: MENU gives "menubar", BUTTON gives
		// "btn-toolbar", and any other value gives "menubar btn-dlg-toolbar". For example, id "a1"
		// with css "x" in MENU mode opens the div with class=" btnarea menubar x".
		if(BtnDisType.MENU.toString().equals(getDisplayType())){
			btnAreaCss = "menubar";
		}else if(BtnDisType.BUTTON.toString().equals(getDisplayType())){
			btnAreaCss = "btn-toolbar";
		}else{
			btnAreaCss = "menubar btn-dlg-toolbar";
		}
		// The custom css follows the area classes after a space.
		builder.append("<div id=\"" +getId()+ "\" class=\" btnarea " +btnAreaCss+ (getCss()==null? "" : " " + getCss()) + "\" " + getStyleString() +">");
		
		String template ="";
		try { 
			for (UIButton button : buttons) {
				// Buttons that the current grant operations do not allow are left out of the
				// output entirely.
				if(!button.hasGrant(getGrantOperations())){
					continue;
				}
				// Only BUTTON mode renders solid buttons; every other mode makes each button
				// plain, and DIALOG also makes it large with the icon on top.
				if(BtnDisType.BUTTON.toString().equals(getDisplayType())){
					button.setPlain(false);
				}else{
					button.setPlain(true);
				}
				if(BtnDisType.DIALOG.toString().equals(getDisplayType())){
					button.setSize("large");
					button.setIconAlign("top");
				}
				if (null != button.getMenus()) {
					btnTypeCss="menubutton";
					menuTag = new MenuTag();
					menuTag.setMenus(button.getMenus());
					menuTag.setId(button.getMenuId());
					menuTag.setCss("dlg-menubutton");
				}else {
					btnTypeCss = "button";
				}
				template = "<a id=\"${id}\" class=\"app-"+ btnTypeCss;
				if(button.getDisabled()!=null&&button.getDisabled()){
					template = template + " disabled";
				}
				if(StringUtils.isNotEmpty(button.getCss())){
					template = template + " " + button.getCss();
				}
				// The init params are written as JSON with every double quote turned into a single
				// quote, so the value fits inside the double-quoted data-options attribute; for
				// example {"a":1} becomes {'a':1}.
				template = template + "\" style=\""+button.getStyle()+"\" data-options=\""+CustomObjectMapper.getInstance().writeValueAsString(button.getInitParam()).replaceAll("\"", "'")  +"\"   ${jUtil.replaceExp(handleType,'handleType')} ${jUtil.replaceHtmlExp(tips,'tips')}  ${jUtil.replaceHtmlExp(handle,'handle')}>${name}</a>";
				builder.append(je.evaluate(template, button));
				if (null != menuTag) {
					//构建下拉菜单内容
					menuTag.initConfig();
					String menuStr = menuTag.createMenuHtml();
					builder.append(menuStr);
				}
				// Cleared after each button so that a menu is only built for the button that
				// carries it.
				menuTag =null;
			}
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		}
		builder.append("</div>");
		return builder.toString();
	}

	@Override
	public int doEndTag() throws JspException {
		Tag parent = getParent();
		while(parent!= null && !(parent instanceof GridTag) ){
			parent = parent.getParent();
		}
		if(parent != null){
			GridTag grid = (GridTag)parent;
			UIButtonArea buttonArea = new UIButtonArea();
			buttonArea.setButtons(getButtons());
			buttonArea.setInitState(getInitState());
			buttonArea.setStates(getStates());
			buttonArea.setWidth(getWidth());
			buttonArea.setCss(getCss());
			buttonArea.setStyle(getStyle());
			buttonArea.setId(getId());
			// valueOf needs the exact constant name, so a display type written in another case
			// throws IllegalArgumentException here.
			buttonArea.setDisplayType(BtnDisType.valueOf(getDisplayType()));
			grid.setButtonArea(buttonArea);
		}else {
			print(outputButtonArea());
		}
		resetProperty();
		return EVAL_PAGE;
	}
	
	@Override
	protected void resetProperty() {
		super.resetProperty();
		setButtons(null);
		setStates(null);
		setDisplayType("BUTTON");
		setInitState(null);
	}
	
	/**
	 * When a UIButtonArea model is bound, its values replace the tag's attributes, including the
	 * id; with no model the attributes stand.
	 */
	public void initConfig(){
		UIButtonArea buttonArea = (UIButtonArea)getComp();
		if(buttonArea == null)
			return;
		setButtons(buttonArea.getButtons());
		setInitState(buttonArea.getInitState());
		setStates(buttonArea.getStates());
		setWidth(buttonArea.getWidth());
		setCss(buttonArea.getCss());
		setStyle(buttonArea.getStyle());
		setDisplayType(buttonArea.getDisplayType().toString());
		setId(buttonArea.getId());
	}
	
	@Override
	public void release() {
		// Only the button list is dropped here; doEndTag restores the other fields through
		// resetProperty.
		this.buttons = null;
		super.release();
	}

}
