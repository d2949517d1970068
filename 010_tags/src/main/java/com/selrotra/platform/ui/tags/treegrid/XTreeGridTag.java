/*
 * JSP tag that builds a UIXTreeGrid model directly from its attributes and writes it out as one
 * table element. setPageContext installs the model, and each attribute setter writes straight into
 * it. The body is buffered rather than written. At the end, XTreeGridHelper turns the model into
 * option text filtered by the grant operations. That text is HTML-escaped into the table's
 * data-options attribute before the properties are reset.
 */
package com.selrotra.platform.ui.tags.treegrid;

import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.selrotra.platform.ui.domain.component.UIBtnState;
import com.selrotra.platform.ui.domain.component.UIButton;
import com.selrotra.platform.ui.domain.component.UIXTreeGrid;
import com.selrotra.platform.ui.domain.utils.HtmlUtils;
import com.selrotra.platform.ui.tags.UICompTag;
import com.selrotra.platform.ui.tags.btn.ButtonContainer;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * TreeGrid标签类
 * 
 */
public class XTreeGridTag extends UICompTag implements ButtonContainer {
	private static Logger logger = LoggerFactory.getLogger(XTreeGridTag.class);

	private UIXTreeGrid treeGrid;

	/**
	 * setPageContext runs before any attribute setter in the JSP lifecycle, so the model exists
	 * when the setters below use treeGrid. The field is read back from getTagUIModel after
	 * super.setPageContext, so it holds the model the superclass keeps.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public void setPageContext(PageContext pageContext) {
		setTagUIModel(new UIXTreeGrid());
		super.setPageContext(pageContext);
		this.treeGrid = (UIXTreeGrid) getTagUIModel();

	}

	@Override
	public int doStartTag() throws JspException {
		super.doStartTagBefore();

		return EVAL_BODY_BUFFERED;
	}

	@Override
	public void setId(String id) {
		// The id is stored on both the tag and the model, and the rendered table takes its id from
		// the model.
		super.setId(id);
		this.treeGrid.setId(id);
	}
	
	public void setCascadeCheck(boolean cascadeCheck) {
		this.treeGrid.setCascadeCheck(cascadeCheck);
	}
	public void setCheckbox(boolean checkbox) {
		this.treeGrid.setCheckbox(checkbox);
	}
	public void setOnlyLeafCheck(boolean onlyLeafCheck) {
		this.treeGrid.setOnlyLeafCheck(onlyLeafCheck);
	}
	
	public void setRootId(String rootId) {
		this.treeGrid.setRootId(rootId);
	}
	
	public void setCheckboxField(String checkboxField) {
		this.treeGrid.setCheckboxField(checkboxField);
	}
	
	public void setAsyTree(boolean asyTree) {
		this.treeGrid.setAsyTree(asyTree);
	}

	public void setLeafField(String leafField) {
		this.treeGrid.setLeafField(leafField);
	}
	
	@Override
	public void setFit(boolean fit) {
		this.treeGrid.setFit(fit);
	}
	
	public void setUrl(String url) {
		this.treeGrid.setUrl(url);
	}
	
	public String getParentField() {
		return treeGrid.getParentField();
	}

	public void setParentField(String parentField) {
		this.treeGrid.setParentField(parentField);
	}
	
	public String getIdField() {
		return treeGrid.getIdField();
	}

	public void setIdField(String idField) {
		this.treeGrid.setIdField(idField);
	}
	
	public String getTreeField() {
		return treeGrid.getTreeField();
	}

	public void setTreeField(String treeField) {
		this.treeGrid.setTreeField(treeField);
	}
	
	public boolean getAnimate() {
		return treeGrid.getAnimate();
	}

	public void setAnimate(boolean animate) {
		this.treeGrid.setAnimate(animate);
	}
	
	@Override
	public int doEndTag() throws JspException {
		String _options;
		try {

			_options = XTreeGridHelper.outputUINewTreeGridJson(treeGrid, getGrantOperations());
			logger.debug(_options);
			// The JSON is full of double quotes and is placed inside a double-quoted attribute, so
			// it has to be escaped to keep the attribute intact.
			_options = HtmlUtils.htmlEscape(_options); // data-options要求转义
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure while building the options falls back to an empty object, so a table is
			// still written.
			_options = "{}";
		}

		StringBuilder sb = new StringBuilder();
		
		sb.append("<table id=\"" + treeGrid.getId()
				+ "\" class=\"app-treegrid\"  data-options=\"" + _options
				+ "\"></table>");

		println(sb.toString());

		resetProperty();
		return TagSupport.EVAL_PAGE;
	}

	/**
	 * No buttons or states are held here: the getters return null and the setters discard what
	 * they receive.
	 */
	@Override
	public UIBaseMapList<UIButton> getButtons() {
		return null;
	}

	@Override
	public void setButtons(UIBaseMapList<UIButton> uiMapList) {
	}

	@Override
	public UIBaseMapList<UIBtnState> getStates() {
		return null;
	}

	@Override
	public void setStates(UIBaseMapList<UIBtnState> uiMapList) {
	}

}
