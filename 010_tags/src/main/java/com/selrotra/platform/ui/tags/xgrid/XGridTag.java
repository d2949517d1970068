/*
 * Collects grid attributes into a UIXGrid model, lets nested column and button tags add to it
 * while the body is processed, and at the end writes a table element that carries the grid's JSON
 * options. setPageContext installs a new UIXGrid as the tag's UI model and keeps a typed reference
 * to it. XGridColumnTag reaches the model through getUIXGrid to append columns, and button tags
 * reach the toolbar through the ButtonContainer methods. doEndTag copies in events, asks
 * XGridHelper for JSON filtered by the granted operations, HTML-escapes it into the _options
 * attribute, prints the markup and resets state.
 */
package com.selrotra.platform.ui.tags.xgrid;

import com.selrotra.platform.ui.domain.UIExpression;
import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.selrotra.platform.ui.domain.component.UIBtnState;
import com.selrotra.platform.ui.domain.component.UIButton;
import com.selrotra.platform.ui.domain.component.UIXGrid;
import com.selrotra.platform.ui.domain.utils.HtmlUtils;
import com.selrotra.platform.ui.tags.UICompTag;
import com.selrotra.platform.ui.tags.btn.ButtonContainer;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XGridTag extends UICompTag implements ButtonContainer {

	private static final long serialVersionUID = 1L;
	
	private static Logger logger = LoggerFactory.getLogger(XGridTag.class);
	
	/**
	 * Set in setPageContext and cleared by resetProperty at the end of doEndTag; setters and
	 * button access need it to be non-null.
	 */
	UIXGrid xgrid = null;

	public XGridTag() {
		super();
	}

	@Override
	public void setId(String id) {
		// Writes the model first, then the base tag, so the id appears both in the JSON options
		// and in the table's id attribute.
		this.xgrid.setId(id);
		super.setId(id);
	}

	@Override
	public void setPageContext(PageContext pageContext) {
		// The new model is installed before the base class's setPageContext runs, then read back,
		// so this field points at whatever model the base class holds afterwards.
		this.setTagUIModel(new UIXGrid());
		super.setPageContext(pageContext);
		this.xgrid=(UIXGrid)this.getTagUIModel();
	}

	public void setAutoLoad(boolean autoLoad) {
		xgrid.setAutoLoad(autoLoad);
	}

	public void setColumnResizable(boolean columnResizable) {
		xgrid.setColumnResizable(columnResizable);
	}

	public void setCheckbox(boolean checkbox) {
		xgrid.setCheckbox(checkbox);
	}

	public void setEditable(boolean editable) {
		xgrid.setEditable(editable);
	}

	public void setFitColumns(String fitColumns) {
		xgrid.setFitColumns(fitColumns);
	}

	public void setFollow(String follow) {
		xgrid.setFollow(follow);
	}

	public void setGroup(String group) {
		// Empty text is ignored and the expression is left unset; queryParams and summary below
		// follow the same rule.
		if(StringUtils.isNotEmpty(group)){
			xgrid.setGroup(new UIExpression(group));
		}
	}

	public void setHeaderCustom(String headerCustom) {
		xgrid.setHeaderCustom(headerCustom);
	}

	@Override
	public void setHeight(String height) {
		xgrid.setHeight(height);
	}

	public void setIdField(String idField) {
		xgrid.setIdField(idField);
	}
	public void setColumnManager(boolean columnManager) {
		xgrid.setColumnManager(columnManager);
	}
	public void setMarkChange(boolean markChange) {
		xgrid.setMarkChange(markChange);
	}

	public void setMultiSort(boolean multiSort) {
		xgrid.setMultiSort(multiSort);
	}

	public void setPageList(String pageList) {
		xgrid.setPageList(pageList);
	}

	public void setPageNumber(int pageNumber) {
		xgrid.setPageNumber(pageNumber);
	}

	public void setPager(String pager) {
		xgrid.setPager(pager);
	}

	public void setPageSize(int pageSize) {
		xgrid.setPageSize(pageSize);
	}

	public void setQueryParams(String queryParams) {
		if(StringUtils.isNotEmpty(queryParams)){
			xgrid.setQueryParams(new UIExpression(queryParams));
		}
	}

	public void setRadiobox(Boolean radiobox) {
		xgrid.setRadiobox(radiobox);
	}

	public void setRemoteSort(boolean remoteSort) {
		xgrid.setRemoteSort(remoteSort);
	}

	public void setRownumbers(String rownumbers) {
		xgrid.setRownumbers(rownumbers);
	}

	public void setSort(Boolean sort) {
		xgrid.setSort(sort);
	}

	public void setStriped(boolean striped) {
		xgrid.setStriped(striped);
	}

	public void setSummary(String summary) {
		if(StringUtils.isNotEmpty(summary)){
			xgrid.setSummary(new UIExpression(summary));
		}
	}

	public void setSummaryPos(String summaryPos) {
		xgrid.setSummaryPos(summaryPos);
	}

	public void setTitle(String title) {
		xgrid.setTitle(title);
	}

	public void setUrl(String url) {
		xgrid.setUrl(url);
	}

	@Override
	public void setWidth(String width) {
		xgrid.setWidth(width);
	}
	public void setCustomSetting(String customSetting) {
		xgrid.setCustomSetting(customSetting);
	}

	public UIXGrid getUIXGrid() {
		return xgrid;
	}

	@Override  
    protected void resetProperty(){  
        super.resetProperty();  
        this.xgrid=null;
    }  
	
	@Override
	public int doStartTag() throws JspException {
		 super.doStartTagBefore();
		 // The body is buffered so that nested column and button tags run first; doEndTag below
		 // prints only the table element, not the body.
		 return BodyTag.EVAL_BODY_BUFFERED;// 带上标签体的解析
	}
	
	 
	private void initConfig(){
		 // Takes the base class's component when one is present and otherwise keeps the current
		 // model.
		 UIXGrid xGrid=(UIXGrid)this.getComp();
		 if(xGrid!=null){
			 this.xgrid=xGrid;
		 }
	}

	@Override
	public int doEndTag() throws JspException {
		String _options;
		try {
			// Events gathered by the base tag replace the model's events only when there are any.
			if (getEvents() != null && !getEvents().isEmpty()) {
				xgrid.setEvents(getEvents());
			}
			_options = XGridHelper.outputUIXGridJson(xgrid,
					this.getGrantOperations());
			// Escaped because the JSON is placed inside a double-quoted HTML attribute.
			_options = HtmlUtils.htmlEscape(_options);
		} catch (Exception e) {
			e.printStackTrace();
			// On any failure the stack trace is printed and an empty options object is used, so
			// the table is still written.
			_options = "{}";
		}
		StringBuilder sb = new StringBuilder("<table id=\""+ xgrid.getId() +"\" class=\"app-grid\"  _options=\""+ _options +"\"></table>");
		this.println(sb.toString());
		// Runs after printing; it clears xgrid, so this instance needs setPageContext again before
		// its next use.
		this.resetProperty();
		return Tag.EVAL_PAGE;
	}

	@Override
	public UIBaseMapList<UIButton> getButtons() {
		// Nested button tags add to the grid's toolbar, which jsonXGrid writes under the toolbar
		// key.
		return this.xgrid.getToolbar();
	}

	@Override
	public void setButtons(UIBaseMapList<UIButton> buttons) {
		this.xgrid.setToolbar(buttons);
	}

	@Override
	public UIBaseMapList<UIBtnState> getStates() {
		// The grid keeps no button states: getStates returns null and setStates ignores its
		// argument.
		return null;
	}

	@Override
	public void setStates(UIBaseMapList<UIBtnState> states) {}
}
