/*
 * Root of a page definition, read and written by XStream as the "Page" element. It holds layout,
 * template name and path, page script and script id, an onPageLoad handler and the top-level
 * components. Components sit in a UIBaseMapList so getComponent can find them by key. addComponent
 * creates that list on first use, so a page built only through addComponent never has null
 * components. name is redeclared here, and its overridden accessors leave UIComp's name unset.
 */
package com.selrotra.platform.ui.domain;

import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

@XStreamAlias("Page")
public class UIPage extends UIComp implements Serializable,Cloneable {

	private static final long serialVersionUID = 5411855538541341099L;
	public static final String MODEKEY_PAGE = "__uimodel";
	public static final String IFRAME_PAGE = "__iframe";
	/*
	 * 页面布局
	 */
	@XStreamAsAttribute
	private String layout;
	
	/*
	 * 页面名称
	 */
	@XStreamAsAttribute
	private String name;

	/*
	 * 模板名称
	 */
	@XStreamAsAttribute
	private String template;

	/*
	 * 模板路径
	 */
	@XStreamAsAttribute
	private String templatePath;
	/*
	 * 页面功能js
	 */
	@XStreamAsAttribute
	private String js=null;
	
	/*
	 * 页面功能js的id
	 */
	@XStreamAsAttribute
	private String jsId=null;
	
	
	/**
	 * keyFieldName "id" makes XStream write each component as a direct child of Page, with no
	 * wrapper element, keyed by its id.
	 */
	@XStreamImplicit(keyFieldName="id")
	private UIBaseMapList<UIComp> components;
	
	@XStreamAsAttribute
	private String onPageLoad=null;


	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	public String getTemplate() {
		return template;
	}

	public void setTemplate(String template) {
		this.template = template;
	}

	public String getJsId() {
		return jsId;
	}

	public void setJsId(String jsId) {
		this.jsId = jsId;
	}
	public String getJs() {
		return js;
	}

	public String getTemplatePath() {
		return templatePath;
	}

	public void setTemplatePath(String templatePath) {
		this.templatePath = templatePath;
	}

	public void setJs(String js) {
		this.js = js;
	}

	public UIBaseMapList<UIComp> getComponents() {
		return components;
	}

	public void setComponents(UIBaseMapList<UIComp> components) {
		this.components = components;
	}

	/**
	 * Creates the list when it is null, then appends. Duplicate ids are left to UIBaseMapList to
	 * handle.
	 */
	public void addComponent(UIComp component) {
		if (this.components == null) {
			this.components = new UIBaseMapList<UIComp>();
		}
		this.components.add(component);
	}

	/**
	 * A null or empty id throws IllegalArgumentException. A page with no component list returns
	 * null, and otherwise the lookup goes to getByKey.
	 */
	public UIComp getComponent(String id) {
		if (StringUtils.isEmpty(id)) {
			throw new IllegalArgumentException("参数不能为空!");
		}
		UIBaseMapList<UIComp> comps = this.getComponents();
		if (comps == null) {
			return null;
		}
		return comps.getByKey(id);
	}
	
	public String getOnPageLoad() {
		return onPageLoad;
	}


	public void setOnPageLoad(String onPageLoad) {
		this.onPageLoad = onPageLoad;
	}
	/**
	 * Returns "Page", which matches the XStreamAlias on the class.
	 */
	@Override
	public String getTagName() {
		return UIBase.TAGNAME_UIPAGE;
	}

	public String getLayout() {
		return layout;
	}

	public void setLayout(String layout) {
		this.layout = layout;
	}
	
}
