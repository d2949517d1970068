/*
 * Renders a query form as HTML when the tag closes, built from the quick and advanced item lists
 * in a UIQuery model that the attribute setters fill. The start of the tag prepares the
 * superclass, copies a style and includes the body; the end of the tag builds the markup, prints
 * it and resets the model. outQueryItems lays items out as label/field pairs, a fixed number per
 * row, puts consecutive items of one group into a single cell, and moves invisible items into a
 * hidden block. In "float" mode the advanced items render inline with a toolbar; otherwise they
 * become a dialog stored escaped in a hidden input.
 */
package com.selrotra.platform.ui.tags.query;

import com.selrotra.platform.common.extension.ExtensionLoader;
import com.selrotra.platform.ui.core.translate.UIExtService;
import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.selrotra.platform.ui.domain.component.UIQuery;
import com.selrotra.platform.ui.domain.component.UIQueryItem;
import com.selrotra.platform.ui.domain.utils.HtmlUtils;
import com.selrotra.platform.ui.tags.UICompTag;
import com.selrotra.platform.ui.tags.helper.FormItemHelper;
import com.selrotra.platform.ui.tags.utils.ExpUtils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

import org.apache.commons.lang3.StringUtils;

public class QueryTag extends UICompTag {

	private static final long serialVersionUID = -6751093724532970279L;
    private static final String DISPLAY_MODE_FOLLOW = "follow";
    private static final String DISPLAY_MODE_FLOAT = "float";
    /**
     * Model behind every accessor below. The JSP container calls setPageContext before any
     * attribute setter, so this is assigned before those delegates run.
     */
    private UIQuery uiQuery;
	
	public String getQueryTarget() {
		return uiQuery.getQueryTarget();
	}

	public void setQueryTarget(String queryTarget) {
		uiQuery.setQueryTarget(queryTarget);
	}
	
	public boolean isManual() {
		return uiQuery.getManual();
	}

	public void setManual(boolean manual) {
		uiQuery.setManual(manual);
	}
	
	public boolean isQuick(){
		// A null list and an empty list both count as having no quick items; isAdvance applies the
		// same rule to the advanced list.
		return uiQuery.getQuicks()!=null && uiQuery.getQuicks().size()>0;
	}
	
	public boolean isAdvance(){
		return uiQuery.getAdvances()!=null && uiQuery.getAdvances().size()>0;
	}
	
	public UIBaseMapList<UIQueryItem> getQuicks() {
		return uiQuery.getQuicks();
	}

	public void setQuicks(UIBaseMapList<UIQueryItem> quicks) {
		uiQuery.setQuicks(quicks);
	}

	public UIBaseMapList<UIQueryItem> getAdvances() {
		return uiQuery.getAdvances();
	}

	public void setAdvances(UIBaseMapList<UIQueryItem> advances) {
		uiQuery.setAdvances(advances);
	}

	public String getQuickValidator() {
		return uiQuery.getQuickValidator();
	}

	public void setQuickValidator(String quickValidator) {
		uiQuery.setQuickValidator(quickValidator);
	}

	public String getAdvValidator() {
		return uiQuery.getAdvValidator();
	}

	public void setAdvValidator(String advValidator) {
		uiQuery.setAdvValidator(advValidator);
	}
	
	public void setShowMoreButton(boolean showMoreButton) {
		uiQuery.setShowMoreButton(showMoreButton);
	}
	
	@Override
	public void setPageContext(PageContext pageContext) {
		// A fresh model is installed before the superclass receives the page context. It is then
		// read back, so uiQuery refers to the model the superclass actually holds, which must be a
		// UIQuery.
		this.setTagUIModel(new UIQuery());
		super.setPageContext(pageContext);
		this.uiQuery = (UIQuery)getTagUIModel();
	}
	
	@Override
	protected void resetProperty() {
		super.resetProperty();
		// Gives this instance an empty model and no style, so values set for one use are not left
		// behind after the tag has rendered.
		this.uiQuery = new UIQuery();
		setStyle(null);
	}
	
	@Override
	public int doStartTag() throws JspException {
		super.doStartTagBefore();
		this.initConfig();
		// The body is evaluated straight into the page output. Rendering waits until doEndTag,
		// after the body has run.
		return EVAL_BODY_INCLUDE;
	}
	
	/**
	 * Returns a table of items in which col counts label/field pairs in the current row, and
	 * maxCol is the pair count at which the row closes. When isQuick is false, a short last row is
	 * padded with empty pairs.
	 */
	private String outQueryItems(UIBaseMapList<UIQueryItem> items,int maxCol,boolean isQuick) throws JspException{
		StringBuffer queryItemsHtml = new StringBuffer();
		StringBuffer subItemsHtml = new StringBuffer();
		StringBuffer hidebuffer = new StringBuffer();
		String beginGroup="";
		UIExtService filter = null; 
		try {
			// If the extension cannot be loaded, the failure is ignored and filter stays null, so
			// items are rendered without filtering.
			filter =  ExtensionLoader.getExtensionLoader(UIExtService.class).getDefaultExtension();
		} catch (Exception e) {
		}
		// Evaluated once per item by ExpUtils against that item. A required item gets a marked
		// asterisk before its name.
		String labelTemplate = "<td class=\"clabel ${css}\"  ${jUtil.replaceExp(style,'style')} ><label class=\"left\">${if(required)'<span class=\"required\">*</span>';}${name}</label></td>";
		int col=0;
		queryItemsHtml.append("<table class=\"query-itmes-table\">");
		queryItemsHtml.append("<tr>");
		for(int i=0;i<items.size();i++){
			UIQueryItem item = items.get(i);
			if(filter != null){
				filter.filterBaseItem(item);
			}
			// Hidden items skip every layout and group step, so they neither use a column nor end
			// an open group.
			if(!item.isVisible()){
				hidebuffer.append(FormItemHelper.toString(item, pageContext));
				continue;
			}
			// The open group ends when an item with a different group arrives, whether that group
			// is another name or empty. Its sub-table is closed into the outer field cell, and the
			// row breaks only if col equals maxCol exactly.
			if(!StringUtils.isEmpty(beginGroup) && !StringUtils.equals(beginGroup, item.getGroup())){
				// Cleared so that the next grouped item opens its own label, cell and sub-table.
				beginGroup = "";
				subItemsHtml.append("</tr>");
				subItemsHtml.append("</table>");
				queryItemsHtml.append(subItemsHtml.toString());
				queryItemsHtml.append("</td>");
				subItemsHtml.setLength(0);
				if(maxCol==col && i!=items.size()){
					queryItemsHtml.append("</tr>");
					queryItemsHtml.append("<tr>");
					col=0;
				}
			}
			if(!StringUtils.isEmpty(item.getGroup())){
				// Only the first item of a group puts its label in the outer row and opens the
				// sub-table. Later members put their labels inside the sub-table, and the group
				// takes columns only once, from the first item's colSpan.
				if(beginGroup!=""){
					subItemsHtml.append(ExpUtils.evaluate(labelTemplate, item));
				}else{
					queryItemsHtml.append(ExpUtils.evaluate(labelTemplate, item));
					beginGroup = item.getGroup();
					subItemsHtml.append("<table class=\"query-itmes-sub-table\">");
					subItemsHtml.append("<tr>");
					if(item.getColSpan()!=null){
						int colSpan = Integer.valueOf(item.getColSpan());
						// The field cell spans the remaining cells of colSpan pairs after the
						// label: a colSpan of 2 gives colspan 3, so label plus field fill 4 cells
						// and col advances by 2.
						int fieldCol = colSpan*2 -1;
						queryItemsHtml.append("<td class=\"cfield\" colspan=\""+ fieldCol +"\"> ");
						col=col+colSpan;
					}else{
						queryItemsHtml.append("<td class=\"cfield \">");
						col++;
					}
				}
			}else{
				queryItemsHtml.append(ExpUtils.evaluate(labelTemplate, item));
			}
			// Ungrouped items put their field in the outer row. Inside a group, the field,
			// including the first member's field, goes into the sub-table row.
			if(StringUtils.isEmpty(beginGroup)){
				if(item.getColSpan()!=null){
					int colSpan = Integer.valueOf(item.getColSpan());
					int fieldCol = colSpan*2 -1;
					queryItemsHtml.append("<td class=\"cfield\" colspan=\""+ fieldCol +"\"> ");
					col=col+colSpan;
				}else{
					queryItemsHtml.append("<td class=\"cfield \">");
					col++;
				}
				queryItemsHtml.append(FormItemHelper.toString(item, pageContext));
				queryItemsHtml.append("</td>");
			}else{
				subItemsHtml.append("<td class=\"cfield\">");
				subItemsHtml.append(FormItemHelper.toString(item, pageContext));
				subItemsHtml.append("</td>");
			}
			if(StringUtils.isEmpty(beginGroup)){
				// Grouped items never break the row here; that happens when their group closes.
				// The last item does not break the row, so no empty row follows it.
				if(maxCol==col && i!=items.size()-1){
					queryItemsHtml.append("</tr>");
					queryItemsHtml.append("<tr>");
					col=0;
				}
			}
		}
		if(!StringUtils.isEmpty(beginGroup)){
			subItemsHtml.append("</tr>");
			subItemsHtml.append("</table>");
			queryItemsHtml.append(subItemsHtml.toString());
			queryItemsHtml.append("</td>");
			subItemsHtml.setLength(0);
		}
		
		// Fills the rest of a partial row: with maxCol 3 and col 1, two empty label/field pairs
		// are added.
		if(!isQuick && col!=0 && col!=maxCol){
			for(int i=col;i<maxCol;i++){
				queryItemsHtml.append("<td class=\"clabel\"></td><td class=\"cfield\"></td>");
			}
		}
		queryItemsHtml.append("</tr>");
		queryItemsHtml.append("</table>");
		
		// Hidden items are placed after the table inside an undisplayed div.
		queryItemsHtml.append("<div style=\"display:none\">");
		queryItemsHtml.append(hidebuffer.toString());
		queryItemsHtml.append("</div>");
		return queryItemsHtml.toString();
	}

	@Override
	public int doEndTag() throws JspException {
		UIBaseMapList<UIQueryItem> items = getQuicks();
		// With no quick items nothing is printed, even when advanced items exist, and the comp and
		// quick list are cleared.
		if(items==null || items.size()==0){
			setComp(null);
			setQuicks(null);
			return EVAL_PAGE;
		}
		StringBuffer queryHtml = new StringBuffer();
		String displayModeCss = "";
		int quicksMaxCol = 0;
		int advMaxCol = 0;
		// Float mode fixes both layouts at two pairs per row and adds the positioning class. Other
		// modes take their column counts from the model.
		if(DISPLAY_MODE_FLOAT.equals(uiQuery.getDisplayMode())){
			quicksMaxCol = 2;
			advMaxCol = 2;
			displayModeCss = "xquery-absolute";
		}else{
			quicksMaxCol = uiQuery.getQuicksMaxCol();
			advMaxCol = uiQuery.getAdvColCount();
			displayModeCss = "";
		}
		// Root element; the mode, target, manual flag and optional quick validator are exposed as
		// attributes for the client side.
		queryHtml.append("<div id=\"" + getId() + "\" class=\"xquery "+ displayModeCss + (getCss()==null?"":" "+getCss()) +"\""
		        + (getQuickValidator()==null?"":" quick_validator=\""+ getQuickValidator() +"\" ")
				+ "displayMode=\""+ uiQuery.getDisplayMode() +"\" query-target=\"" + getQueryTarget() + "\" manual=\""+ isManual() +"\" " + getStyleString()+">");
		if(items!=null){
			queryHtml.append("<div  class=\"xquery-quicks-items\">");
			queryHtml.append("<div  class=\"xquery-header\">");
			queryHtml.append("<div class=\"xquery-title\"><span class=\"xquery-groupicon\"></span><span class=\"xquery-grouptitle\">常用条件</span></div>");
			queryHtml.append("<div class=\"xquery-arrow\"><span class=\"arrow arrow-up\"></span></div>");
			queryHtml.append("</div>");
			queryHtml.append("<div  class=\"xquery-content\">");
			// In float mode quick rows are padded, as with advanced rows. Otherwise they are not
			// padded and are followed by a quick button, plus an advanced link when advanced items
			// exist and the model allows the button.
			if(DISPLAY_MODE_FLOAT.equals(uiQuery.getDisplayMode())){
				queryHtml.append(outQueryItems(items, quicksMaxCol,false));
			}else{
				queryHtml.append("<div  class=\"queryleft\">");
				queryHtml.append(outQueryItems(items,quicksMaxCol,true));
				queryHtml.append("</div>");
				queryHtml.append("<div  class=\"queryleft\">");
				queryHtml.append("<button class=\"xquery-quick-button\" >&nbsp;</button>");
				
				if(isAdvance() && uiQuery.isShowMoreButton()){
					queryHtml.append("<a class=\"xquery-adv-button\">高级查询</a>");
				}
				queryHtml.append("</div>");
			}
			queryHtml.append("</div>");
			queryHtml.append("</div>");
		}
		if(DISPLAY_MODE_FLOAT.equals(uiQuery.getDisplayMode())){
			
			if(isAdvance()){
				queryHtml.append("<div  class=\"xquery-advance-items\">");
				queryHtml.append("<div  class=\"xquery-header\">");
				queryHtml.append("<div class=\"xquery-title\"><span class=\"xquery-groupicon\"></span><span class=\"xquery-grouptitle\">其它条件</span></div>");
				queryHtml.append("<div class=\"xquery-arrow\"><span class=\"arrow arrow-down\"></span></div>");
				queryHtml.append("</div>");
				queryHtml.append("<div  class=\"xquery-content\">");
				queryHtml.append(outQueryItems(uiQuery.getAdvances(), advMaxCol,false));
				queryHtml.append("</div>");
				queryHtml.append("</div>");
			}
			queryHtml.append(createXqueryToolbar());
		}else{
			if(isAdvance()){
				String content = getAdvanceContent();
				// The dialog markup is HTML-escaped so that it can sit inside an attribute value.
				content = "<input type=\"hidden\" id=\"" + id + "_advance_content\" value=\""+HtmlUtils.htmlEscape(content) + "\"/>";
				queryHtml.append(content);
			}
		}
		queryHtml.append("</div>");
		
        print(queryHtml.toString());
        // Runs only after output has been printed; the early return above does not call it.
        resetProperty();
        return EVAL_PAGE;
	}
	
	
	/**
	 * Confirm, reset and cancel buttons, distinguished by the ok, rest and cancel classes.
	 */
	private String createXqueryToolbar(){
		StringBuffer queryHtml = new StringBuffer();
		queryHtml.append("<div class=\"xquery-toolbar\">");
		queryHtml.append("<div class=\"buttonarea\">");
		queryHtml.append("<a class=\"advancequery ok btn btn-primary\" >确定</a>");
		queryHtml.append("<a class=\"advancequery rest btn\"  >重置</a>");
		queryHtml.append("<a class=\"advancequery cancel btn\" >取消</a>");
		queryHtml.append("</div>");
		queryHtml.append("</div>");
		return queryHtml.toString();
	}
	
	/**
	 * Builds the advanced dialog body: a sized content div wrapping an element whose id is the tag
	 * id plus "adv", carrying the target, manual flag and optional validator, followed by a footer
	 * with the toolbar.
	 */
	public String getAdvanceContent() throws JspException{
        StringBuffer buffer = new StringBuffer();
        String style = "";
        int advMaxCol = uiQuery.getAdvColCount();
        if(uiQuery.getAdvDlgWidth() > 0){
            style += "width:"+uiQuery.getAdvDlgWidth()+"px;";
        }
        if(uiQuery.getAdvDlgHeight() > 0){
            style += "height:"+uiQuery.getAdvDlgHeight()+"px;";
        }
        // A dialog width or height of zero or less is left out, so with neither set the attribute
        // is an empty style.
        style = "style=\""+style+"\"";
        buffer.append("<div class=\"dialog-content\" ");
        buffer.append(style);
        buffer.append(">");
        buffer.append("<div id=\"").append(this.getId()).append("adv\"")
        					.append(" manual=\""+isManual()+"\"")
                            .append(" class=\"xquery-adv-dlg").append(getCss()==null?"":" "+getCss()).append("\" query-target=\"").append(getQueryTarget()).append("\" style=\"").append("\"")
                            .append(getAdvValidator()==null?"":" adv_validator=\""+getAdvValidator()+"\" ")
                            .append(">");
        buffer.append(outQueryItems(uiQuery.getAdvances(), advMaxCol,false));
        buffer.append("</div>");
        buffer.append("</div>");
        buffer.append("<div class=\"dialog-footer\">");
        buffer.append(createXqueryToolbar());
        buffer.append("</div>");
        return buffer.toString();
    }
	
	
	public void initConfig() throws JspException{
		// Without a comp nothing changes; when it is present, only its style is copied onto the
		// tag.
		UIQuery query = ((UIQuery)this.getComp());
		if( query == null )
			return;
		setStyle(query.getStyle());
	}

}
