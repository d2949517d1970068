/*
 * Renders a toolbar whose items, buttons and query boxes, sit in a left or a right group.
 * setPageContext installs a fresh UIToolBar as the tag's UI model, and the items and display-type
 * accessors read and write that model. At the end tag, outputToolBar wraps each item in its own
 * toolbar-item div and sends it to the group its alignment names. It then prints an outer div
 * holding the left group followed by the right group.
 */
package com.selrotra.platform.ui.tags.btn;

import com.selrotra.platform.runtime.spi.web.jackson.databind.CustomObjectMapper;
import com.selrotra.platform.ui.domain.UIComp;
import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.selrotra.platform.ui.domain.component.UIButton;
import com.selrotra.platform.ui.domain.component.UIToolBar;
import com.selrotra.platform.ui.domain.component.UIXQueryBox;
import com.selrotra.platform.ui.domain.enums.Alignment;
import com.selrotra.platform.ui.domain.enums.BtnDisType;
import com.selrotra.platform.ui.tags.UICompTag;
import com.selrotra.platform.ui.tags.control.combo.XQueryBoxTag;
import com.selrotra.platform.ui.tags.menu.MenuTag;
import com.selrotra.platform.ui.tags.utils.JexlEvaluator;
import com.fasterxml.jackson.core.JsonProcessingException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

import org.apache.commons.lang.StringUtils;

/**
 * 工具栏标签类
 *
 */
public class ToolBarTag extends UICompTag {

	private static final long serialVersionUID = -2945364717165995846L;
	private UIToolBar toolBar;

	@Override
	public void setPageContext(PageContext pageContext) {
		// The new model is set before super.setPageContext, and toolBar is read back only after
		// that call, so the field holds the model the base tag keeps once that call has run.
		setTagUIModel(new UIToolBar());
		super.setPageContext(pageContext);
		this.toolBar = (UIToolBar)getTagUIModel();
	}
	
	public UIBaseMapList<UIComp> getItems() {
		return toolBar.getItems();
	}

	@Override
	public int doStartTag() throws JspException {
		doStartTagBefore();
		return EVAL_BODY_BUFFERED;
	}

	public String getDisplayType() {
		return toolBar.getDisplayType().getValue() ;
	}
	
	public void setDisplayType(String displayType) {
		// A null display type is ignored and the model keeps its current one; any other value must
		// match a BtnDisType constant name exactly.
		if (displayType != null) {
			toolBar.setDisplayType( BtnDisType.valueOf(displayType ));
		}
	}

	@Override
	public int doEndTag() throws JspException {
		print(outputToolBar());
		return EVAL_PAGE;
	}

	/**
	 * 工具栏内容构造
	 */
	public String outputToolBar() {
		UIBaseMapList<UIComp> comps = getItems();
        if (comps == null || comps.size() == 0)  return  "";
        StringBuilder builder = new StringBuilder();
        StringBuffer leftBuilder = new StringBuffer();
        StringBuffer rightBuilder = new StringBuffer();
        StringBuffer temStringBuffer;
        JexlEvaluator je = new JexlEvaluator();
        String btnAreaCss = "";
        String btnTypeCss ="";
        MenuTag menuTag = null;
        // MENU and BUTTON both give "btn-toolbar"; any other display type gives "menubar
        // btn-dlg-toolbar".
        if(BtnDisType.MENU.toString().equals(getDisplayType())){
            btnAreaCss = "btn-toolbar";
        }else if(BtnDisType.BUTTON.toString().equals(getDisplayType())){
            btnAreaCss = "btn-toolbar";
        }else{
            btnAreaCss = "menubar btn-dlg-toolbar";
        }
        builder.append("<div id=\"" +getId()+ "\" class=\" app-toolbar " +btnAreaCss+ (getCss()==null? "" : " " + getCss()) + "\" " + getStyleString() +">");

        String template ="";
        try {
			for (UIComp uiComp : comps) {
				// Only RIGHT alignment goes to the right group and every other alignment goes
				// left. Each group keeps item order, so items A left, B right, C left give left A
				// C and right B.
				if(Alignment.RIGHT.getValue() .equals(uiComp.getToolbarAlign().getValue())){
					temStringBuffer= rightBuilder;
				}else{
					temStringBuffer= leftBuilder;
				}
				temStringBuffer.append("<div class=\"toolbar-item\">");
				if(uiComp instanceof UIButton){
					UIButton button =(UIButton)uiComp;
					if(!button.hasGrant(getGrantOperations())){
					    // A button hidden by grants still leaves an empty toolbar-item div, since
					    // its wrapper was already opened.
					    temStringBuffer.append("</div>");
					    continue;
					}
					// Buttons are styled as in the button area: plain unless the display type is
					// BUTTON, and large with the icon on top for DIALOG.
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
					// Double quotes in the JSON init params become single quotes so the JSON fits
					// inside the double-quoted data-options attribute.
					template = template + "\" style=\""+button.getStyle()+"\" data-options=\""+CustomObjectMapper.getInstance().writeValueAsString(button.getInitParam()).replaceAll("\"", "'")  +"\"   ${jUtil.replaceExp(handleType,'handleType')} ${jUtil.replaceHtmlExp(tips,'tips')}  ${jUtil.replaceHtmlExp(handle,'handle')}>${name}</a>";
					temStringBuffer.append(je.evaluate(template, button));
					if (null != menuTag) {
						//构建下拉菜单内容
						menuTag.initConfig();
						String menuStr = menuTag.createMenuHtml();
						temStringBuffer.append(menuStr);
					}
					menuTag =null;
				}
				if(uiComp instanceof UIXQueryBox){
					UIXQueryBox xUIQueryBox =(UIXQueryBox)uiComp;
					// A query box is rendered through a temporary XQueryBoxTag whose template is
					// evaluated against the query box model.
					XQueryBoxTag xQueryBoxTag= new XQueryBoxTag();
					xQueryBoxTag.setTagPropertys(xUIQueryBox);
					temStringBuffer.append(je.evaluate(xQueryBoxTag.getTagTemplate(), xUIQueryBox));
				}
				// Items that are neither buttons nor query boxes still produce an empty wrapper
				// div.
				temStringBuffer.append("</div>");
			}
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		}
        builder.append("<div class=\"app-toolbar-left\">" + leftBuilder.toString() + "</div>");
        builder.append("<div class=\"app-toolbar-right\">" + rightBuilder.toString() + "</div>");
        builder.append("</div>");
        return builder.toString();
        
	}
}
