/*
 * JSP tag that collects its attributes into a UITree and, at the end tag, writes a div whose
 * _option attribute holds the tree's JSON. setPageContext must run before any attribute setter,
 * because it creates or reuses the UITree that every setter writes into. doEndTag copies events
 * onto the tree, serializes it through XTreeHelper, escapes the result, prints the div, and then
 * clears the tree.
 */
package com.selrotra.platform.ui.tags.xtree;

import com.selrotra.platform.ui.domain.component.UITree;
import com.selrotra.platform.ui.domain.utils.HtmlUtils;
import com.selrotra.platform.ui.tags.UICompTag;
import com.fasterxml.jackson.core.JsonProcessingException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

public class XTreeTag extends UICompTag{
	private static final long serialVersionUID = 1325832076594931619L;

	/**
	 * Null until setPageContext runs, and null again after resetProperty, so a setter called
	 * outside that window throws a NullPointerException.
	 */
	private UITree tree = null;

	@Override
	public void setId(String id){
		// The id goes to both the tree and the tag. The tag's id becomes the div's id attribute.
		tree.setId(id);
		super.setId(id);
	}

	public void setLoadParams(String loadParams) {
		tree.setLoadParams(loadParams);
	}

	public void setOneRoot(boolean oneRoot) {
		tree.setOneRoot(oneRoot);
	}

	public void setUrl(String url) {
		// Stored as loadUrl, so it appears under the key "loadUrl" in the JSON.
		tree.setLoadUrl(url);
	}

	/**
	 * 查询查询参数
	 * @param autoParam
	 */
	public void setAutoParam(String autoParam) {
		// setAutoParam and setLoadParams write the same field, so whichever runs last decides the
		// value.
		tree.setLoadParams(autoParam);
	}

	public void setOtherParam(String otherParam) {
		tree.setOtherParam(otherParam);
	}

	/**
	 * 设置查询地址
	 * @param searchUrl
	 */
	public void setSearchUrl(String searchUrl) {
		tree.setSearchUrl(searchUrl);
	}

	/**
	 * 是否需要异步加载
	 * @param async
	 */
	public void setAsync(boolean async) {
		tree.setAsync(async);
	}

	/**
	 * 异步加载方法，"GET"或"POST"
	 * @param method
	 */
	public void setMethod(String method) {
		tree.setMethod(method);
	}

	/**
	 * 树节点前是否显示选择框
	 * @param checkable
	 */
	public void setCheckable(boolean checkable) {
		tree.setCheckable(checkable);
	}

	/**
	 * 设置选择框样式checkbox/radio
	 * @param checkboxType
	 */
	public void setCheckboxType(String checkboxType) {
		tree.setCheckboxType(checkboxType);
	}

	/**
	 * 设置选中状态的属性字段名
	 * @param checkField
	 */
	public void setCheckField(String checkField) {
		tree.setCheckField(checkField);
	}

	/**
	 * 所有子节点的属性字段名
	 * @param childrenField
	 */
	public void setChildrenField(String childrenField) {
		tree.setChildrenField(childrenField);
	}

	/**
	 * 所有显示名的属性字段名
	 * @param nameField
	 */
	public void setNameField(String nameField) {
		tree.setNameField(nameField);
	}

	/**
	 * 所有显示提示文本的属性字段名
	 * @param titleField
	 */
	public void setTitleField(String titleField) {
		// The titleField attribute is stored as tipsField and is output under "tipsField".
		tree.setTipsField(titleField);
	}

	/**
	 * 所有id的属性字段名
	 * @param idField
	 */
	public void setIdField(String idField) {
		tree.setIdField(idField);
	}

	/**
	 * 所有PId的属性字段名
	 * @param parentField
	 */
	public void setParentField(String parentField) {
		tree.setParentField(parentField);
	}

	/**
	 * 根节点的ID
	 * @param rootId
	 */
	public void setRootId(String rootId) {
		tree.setRootId(rootId);
	}

	/**
	 * 是否初始化加载根节点
	 * @param hasRoot
	 */
	public void setHasRoot(boolean hasRoot) {
		// Writes the same flag as setHasQry, so whichever of the two attributes is applied last
		// decides it.
		tree.setHasQry(hasRoot);
	}

	/**
	 * 根节点的名称
	 * @param rootName
	 */
	public void setRootName(String rootName) {
		tree.setRootName(rootName);
	}

	/**
	 * 是否显示查询区
	 * @param hasQry
	 */
	public void setHasQry(boolean hasQry) {
		tree.setHasQry(hasQry);
	}

	/**
	 * 是否拖动
	 * @param sortable
	 */
	public void setSortable(boolean sortable) {
		tree.setSortable(sortable);
	}


	@Override
	protected void resetProperty() {
		super.resetProperty();
		// Clearing the tree makes a reused tag instance start from the component that the next
		// setPageContext supplies.
		tree = null;
	}

	@Override
	public void setPageContext(PageContext pageContext) {
		super.setPageContext(pageContext);

		// A component already held by the superclass is reused; otherwise the tag starts with an
		// empty tree. A component of another type would fail the cast with a ClassCastException.
		UITree tree = (UITree) getComp();
		if(tree != null){
			this.tree = tree;
		}else{
			this.tree = new UITree();
		}
	}

	@Override
	public int doStartTag() throws JspException{
		// The body is processed and written out before doEndTag builds the tree.
		return Tag.EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		String _options;
		try {
			// The tree's events are replaced only when the tag holds a non-empty list.
			if (this.getEvents() != null && !this.getEvents().isEmpty()) {
                this.tree.setEvents(this.getEvents());
			}

			_options = XTreeHelper.outputUITreeJson(tree, getGrantOperations());
            logger.debug(_options);
            // The JSON is placed inside the double-quoted _option attribute, where its own quotes
            // would otherwise end the attribute, so it is escaped first.
            _options = HtmlUtils.htmlEscape(_options);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            // If serialization fails, the div is still written with empty options.
            _options = "{}";
        }
        // 生成ztree
        String html = "<div id=\"" + this.getId() + "\" class=\"ztree-container\" _option=\"" + _options + "\"></div>";
        this.println(html);
        // Resetting after printing keeps this tree's settings out of the tag's next use.
        resetProperty();
        return Tag.EVAL_PAGE;
	}
}
