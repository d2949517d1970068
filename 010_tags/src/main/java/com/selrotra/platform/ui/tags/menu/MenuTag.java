/*
 * Renders a menu as nested HTML divs at the end tag. A child MenusTag fills the menus field
 * through setMenus, then doEndTag copies the attributes into a UIMenu via initConfig.
 * createMenuHtml evaluates a template for the outer div and renders the items recursively through
 * createMenusHtml and createMenuItem. Each data-options value is the JSON of a map with double
 * quotes turned into single quotes. initConfig must run before createMenuHtml, which reads menu.
 */
package com.selrotra.platform.ui.tags.menu;

import com.selrotra.platform.runtime.spi.web.jackson.databind.CustomObjectMapper;
import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.selrotra.platform.ui.domain.component.UIMenu;
import com.selrotra.platform.ui.domain.component.UIMenuItem;
import com.selrotra.platform.ui.tags.UICompTag;
import com.selrotra.platform.ui.tags.utils.JexlEvaluator;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.jsp.JspException;

public class MenuTag extends UICompTag {
	private static final long serialVersionUID = -5432077707218225370L;

	private String alignTo;

	private String align; 

	/**
	 * Defaults of 64 and 100 go into data-options when the attributes are not set.
	 */
	private int minWidth = 64;

	private int duration = 100;

	private UIMenu menu;

	private UIBaseMapList<UIMenuItem> menus;

	public String getAlignTo() {
		return alignTo;
	}

	public void setAlignTo(String alignTo) {
		this.alignTo = alignTo;
	}

	public String getAlign() {
		return align;
	}

	public void setAlign(String align) {
		this.align = align;
	}

	public int getMinWidth() {
		return minWidth;
	}

	public void setMinWidth(int minWidth) {
		this.minWidth = minWidth;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public UIBaseMapList<UIMenuItem> getMenus() {
		return menus;
	}

	public void setMenus(UIBaseMapList<UIMenuItem> menus) {
		this.menus = menus;
	}

	/**
	 * A leaf item becomes a single div whose ${...} placeholders, such as id, css, handlers and
	 * text, JexlEvaluator fills from the item. An item with children instead gets a span carrying
	 * its text and options, followed by the rendered children, all wrapped in one div.
	 */
	private String createMenuItem(UIMenuItem item) throws JsonProcessingException {

		StringBuffer build = new StringBuffer();

		Map<String, Object> hs = new HashMap<String, Object>();
		hs.put("href", item.getHref());
		hs.put("iconCls", item.getIcon());
		hs.put("disabled", item.getDisabled());
		hs.put("height",item.getHeight());

		JexlEvaluator je = new JexlEvaluator();

		String template = "";
		// A null list and an empty list both count as a leaf.
		if (null == item.getMenus() || item.getMenus().size() == 0) {
			// Swapping the quotes lets the JSON sit after the equals sign in an HTML attribute;
			// for example, {"href":"a.html"} becomes {'href':'a.html'}.
			template = "<div id=\"${id}\" class=\"${css}\" data-options="
					+ CustomObjectMapper.getInstance().writeValueAsString(hs).replaceAll("\"", "'")
					+ " ${jUtil.replaceExp(handleType,'handleType')}  ${jUtil.replaceHtmlExp(handle,'handle')} >  ${text}</div>";
			build.append(je.evaluate(template, item));
		} else {
			template = "<div><span data-options="+ CustomObjectMapper.getInstance().writeValueAsString(hs).replaceAll("\"", "'")+ ">${text}" + "</span>";
			build.append(je.evaluate(template, item));
			build.append(createMenusHtml(item.getMenus()));
			build.append("</div>");
		}

		return build.toString();
	}

	/**
	 * A null list yields an empty string. Otherwise the items are rendered in list order,
	 * recursing as deep as the tags were nested.
	 */
	private String createMenusHtml(UIBaseMapList<UIMenuItem> menus) throws JsonProcessingException {

		StringBuffer build = new StringBuffer();
		if (menus != null) {

			int len = menus.size();
			UIMenuItem item;
			for (int i = 0; i < len; i++) {
				item = menus.get(i);
				build.append(createMenuItem(item));
			}
		}
		return build.toString();
	}

	public int doStartTag() throws JspException {
		return EVAL_BODY_INCLUDE;
	}

	public String createMenuHtml() throws JsonProcessingException {

		StringBuffer build = new StringBuffer();

		String template = null;
		// The root div always carries the class app-menu, followed by the tag's css.
		template = "<div id=\"${id}\"  class=\"app-menu ${css}\" "+getStyleString() +"data-options="
				+ CustomObjectMapper.getInstance().writeValueAsString(initParam()).replaceAll("\"", "'") + " ${jUtil.replaceHtmlExp(width,'width')}> ";

		JexlEvaluator je = new JexlEvaluator();
		build.append(je.evaluate(template, menu));
		build.append(createMenusHtml(menu.getMenus()));
		build.append("</div>");
		return build.toString();
	}

	@Override
	public int doEndTag() throws JspException {
		// Built here, after the child menus tag has set the items.
		initConfig();
		// A serialization failure only prints the stack trace, writes no menu, and the page still
		// continues.
		try {
			this.println(createMenuHtml());
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		}
		// Clearing the list keeps a reused instance from rendering the previous menu's items.
		menus = null;
		return EVAL_PAGE;
	}

	public void initConfig() {
		menu = new UIMenu();
		menu.setId(this.getId());
		menu.setAlign(this.getAlign());
		menu.setMinWidth(this.getMinWidth());
		menu.setDuration(this.getDuration());
		menu.setAlignTo(this.getAlignTo());
		menu.setMenus(this.getMenus());
		menu.setCss(this.getCss());
	}

	/**
	 * These are the keys for the root div's data-options; minWidth and duration are written as
	 * numbers.
	 */
	public Map<String, Object> initParam() {
		Map<String, Object> hs = new HashMap<String, Object>();
		hs.put("align", this.align);
		hs.put("minWidth", this.minWidth);
		hs.put("duration", this.duration);
		hs.put("alignTo", this.alignTo);
		return hs;
	}

}
