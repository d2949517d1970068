package com.selrotra.platform.ui.tags.helper;

import com.selrotra.platform.ui.domain.UIComp;
import com.selrotra.platform.ui.domain.UIImport;
import com.selrotra.platform.ui.domain.component.UIButtonArea;
import com.selrotra.platform.ui.domain.component.UIForm;
import com.selrotra.platform.ui.domain.component.UIGrid;
import com.selrotra.platform.ui.domain.component.UIMenu;
import com.selrotra.platform.ui.domain.component.UIPanel;
import com.selrotra.platform.ui.domain.component.UIQuery;
import com.selrotra.platform.ui.domain.component.UIRow;
import com.selrotra.platform.ui.domain.component.UISnippet;
import com.selrotra.platform.ui.domain.component.UITabs;
import com.selrotra.platform.ui.domain.component.UIToolBar;
import com.selrotra.platform.ui.domain.component.UITree;
import com.selrotra.platform.ui.domain.component.UITreeGrid;
import com.selrotra.platform.ui.domain.component.UIUpload;
import com.selrotra.platform.ui.domain.component.UIXGrid;
import com.selrotra.platform.ui.domain.component.UIXTreeGrid;
import com.selrotra.platform.ui.tags.ImportTag;
import com.selrotra.platform.ui.tags.RowTag;
import com.selrotra.platform.ui.tags.UICompTag;
import com.selrotra.platform.ui.tags.btn.ButtonAreaTag;
import com.selrotra.platform.ui.tags.btn.ToolBarTag;
import com.selrotra.platform.ui.tags.form.FormTag;
import com.selrotra.platform.ui.tags.grid.GridTag;
import com.selrotra.platform.ui.tags.grid.TreeGridTag;
import com.selrotra.platform.ui.tags.menu.MenuTag;
import com.selrotra.platform.ui.tags.panel.PanelTag;
import com.selrotra.platform.ui.tags.query.QueryTag;
import com.selrotra.platform.ui.tags.snippet.SnippetTag;
import com.selrotra.platform.ui.tags.tab.TabsTag;
import com.selrotra.platform.ui.tags.tree.TreeTag;
import com.selrotra.platform.ui.tags.treegrid.XTreeGridTag;
import com.selrotra.platform.ui.tags.upload.UploadTag;
import com.selrotra.platform.ui.tags.xgrid.XGridTag;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

/**
 * 组件输出工具：按模型组件的类型选用对应的标签输出组件
 */
public final class CompHelper {

	/** 请求属性名前缀：已由标签应用（已从页面模型移除）的模型组件按id记在其后 */
	public static final String APPLIED = "__uiapplied.";

	/** 组件类型对应的标签类 */
	private static final Map<Class<?>, Class<? extends UICompTag>> TAGS = new HashMap<Class<?>, Class<? extends UICompTag>>();

	static {
		// Each model component class maps to one tag class; a type missing here makes outputView
		// throw.
		TAGS.put(UIPanel.class, PanelTag.class);
		TAGS.put(UITabs.class, TabsTag.class);
		TAGS.put(UIQuery.class, QueryTag.class);
		TAGS.put(UIXGrid.class, XGridTag.class);
		TAGS.put(UIXTreeGrid.class, XTreeGridTag.class);
		TAGS.put(UITree.class, TreeTag.class);
		TAGS.put(UIUpload.class, UploadTag.class);
		TAGS.put(UISnippet.class, SnippetTag.class);
		TAGS.put(UIToolBar.class, ToolBarTag.class);
		TAGS.put(UIButtonArea.class, ButtonAreaTag.class);
		TAGS.put(UIForm.class, FormTag.class);
		TAGS.put(UIGrid.class, GridTag.class);
		TAGS.put(UITreeGrid.class, TreeGridTag.class);
		TAGS.put(UIRow.class, RowTag.class);
		TAGS.put(UIImport.class, ImportTag.class);
	}

	private CompHelper() {
	}

	/**
	 * 输出一个模型组件
	 * @param pageContext 页面上下文
	 * @param comp 模型组件
	 * @param parent 父标签
	 * @throws JspException 没有对应的标签或输出出错
	 */
	public static void outputView(PageContext pageContext, UIComp comp, UICompTag parent) throws JspException {
		// 已由标签应用的模型组件不再输出
		if (comp.getId() != null && pageContext.getRequest().getAttribute(APPLIED + comp.getId()) != null) {
			return;
		}
		// Menus are not in TAGS, so they are handled first; MenuTag takes the menu's fields rather
		// than the component.
		if (comp instanceof UIMenu) {
			UIMenu menu = (UIMenu) comp;
			MenuTag menuTag = new MenuTag();
			menuTag.setPageContext(pageContext);
			menuTag.setParent(parent);
			menuTag.setId(menu.getId());
			menuTag.setCss(menu.getCss());
			menuTag.setMenus(menu.getMenus());
			menuTag.doStartTag();
			menuTag.doEndTag();
			return;
		}
		// The lookup uses the exact runtime class, so a subclass of a mapped component finds no
		// tag.
		Class<? extends UICompTag> tagClass = TAGS.get(comp.getClass());
		if (tagClass == null) {
			throw new JspException("No tag renders the component " + comp.getClass().getName());
		}
		UICompTag tag;
		try {
			// Every mapped tag class needs a public no-argument constructor; any reflection
			// failure becomes a JspException.
			tag = tagClass.getConstructor().newInstance();
		} catch (Exception e) {
			throw new JspException(e);
		}
		tag.setPageContext(pageContext);
		tag.setParent(parent);
		tag.setComp(comp);
		// Start and end are called back to back, so the tag gets no JSP body.
		tag.doStartTag();
		tag.doEndTag();
	}
}
