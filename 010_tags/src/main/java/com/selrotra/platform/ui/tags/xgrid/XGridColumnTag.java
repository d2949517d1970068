/*
 * Builds one grid column model from the tag's attributes and, when the tag closes, hands it to the
 * nearest enclosing grid or tree-grid tag. setPageContext creates a new UIXGridColumn, each
 * attribute setter writes straight into it, and nested button tags reach it through the
 * ButtonContainer methods. doEndTag walks up the parent chain and adds the column to the
 * left-frozen, right-frozen or normal column list according to the frozen attribute, then drops
 * its reference. Attribute setters therefore work only after setPageContext, which the JSP tag
 * lifecycle calls before any attribute.
 */
package com.selrotra.platform.ui.tags.xgrid;

import com.selrotra.platform.ui.domain.UIExpression;
import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.selrotra.platform.ui.domain.component.UIBtnState;
import com.selrotra.platform.ui.domain.component.UIButton;
import com.selrotra.platform.ui.domain.component.UIXGrid;
import com.selrotra.platform.ui.domain.component.UIXGridColumn;
import com.selrotra.platform.ui.domain.component.UIXTreeGrid;
import com.selrotra.platform.ui.domain.enums.EditorType;
import com.selrotra.platform.ui.tags.BaseTag;
import com.selrotra.platform.ui.tags.btn.ButtonContainer;
import com.selrotra.platform.ui.tags.treegrid.XTreeGridTag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.lang3.StringUtils;

public class XGridColumnTag extends BaseTag implements ButtonContainer {
	private static final long serialVersionUID = 1L;
	/**
	 * Exists from setPageContext until the end of doEndTag and is null outside that window, so
	 * setters, getButtons and setButtons then throw NullPointerException.
	 */
	UIXGridColumn column = null;
	//是否左右冻结
	private String frozen;

	public XGridColumnTag() {
		super();
	}
	public void setFrozen(String frozen) {
		this.frozen=frozen;
	}

	public void setAlign(String align) {
		// valueOf needs the exact, case-sensitive constant name, throws IllegalArgumentException
		// for any other text and NullPointerException for null.
		column.setAlign(UIXGridColumn.ALIGN.valueOf(align));
	}

	public void setEditorType(String editorType) {
		// A null editor type leaves the column unchanged; any other text must match an EditorType
		// constant name exactly or Enum.valueOf throws.
		if(editorType!=null){
			column.setEditorType(Enum.valueOf(EditorType.class, editorType));
		}
	}

	public void setEditorOptions(String editorOptions) {
		// Kept as a UIExpression so that XGridHelper's mapper writes it through the expression
		// serializer rather than as a plain string.
		column.setEditorOptions(new UIExpression(editorOptions));
	}

	public void setField(String field) {
		column.setField(field);
	}

	public void setFormatter(String formatter) {
		column.setFormatter(new UIExpression(formatter));
	}

	public void setHidden(boolean hidden) {
		column.setHidden(hidden);
	}

	public void setMinWidth(int minWidth) {
		column.setMinWidth(minWidth);
	}

	public void setSortable(boolean sortable) {
		column.setSortable(sortable);
	}

	public void setSorter(String sorter) {
		column.setSorter(new UIExpression(sorter));
	}

	public void setStyler(String styler) {
		column.setStyler(new UIExpression(styler));
	}

	public void setTitle(String title) {
		column.setTitle(title);
	}

	public void setWidth(int width) {
		column.setWidth(width);
	}

	public void setParentColumn(String parentColumn) {
		column.setParentColumn(parentColumn);
	}

	public void setEditable(boolean editable) {
		column.setEditable(editable);
	}

	public void setTransor(String transor) {
		column.setTransor(transor);
	}

	public void setSummary(String summary) {
		column.setSummary(new UIExpression(summary));
	}

	public void setResizable(boolean resizable) {
		column.setResizable(resizable);
	}

	public void setIsRowHeader(boolean isRowHeader) {
		column.setIsRowHeader(isRowHeader);
	}

	public void setShowTree(boolean showTree) {
		column.setShowTree(showTree);
	}
	public void setLockTree(boolean lockTree) {
		column.setLockTree(lockTree);
	}
	
	@Override
	public void setPageContext(PageContext pageContext) {
		super.setPageContext(pageContext);
		// A new column for each page context, so a tag instance reused by the container does not
		// carry attributes or buttons from an earlier use.
		column = new UIXGridColumn();
	}

	@Override
	public int doStartTag() throws JspException {
		// The body is included so that nested button tags run and add their buttons to this column
		// before doEndTag hands it on.
		return Tag.EVAL_BODY_INCLUDE;
    }

	@Override
	public int doEndTag() throws JspException {
		Tag parent = this.getParent();
		// Stops at the first grid or tree-grid ancestor; when there is none, parent ends as null,
		// neither branch below matches and the column is dropped.
		while(parent!=null){
			if(parent instanceof XGridTag||parent instanceof XTreeGridTag){
				break;
			}
			parent = parent.getParent();
		}
		if(parent instanceof XGridTag){
			XGridTag xGridTag = (XGridTag) parent;
			UIXGrid xGrid = xGridTag.getUIXGrid();
			// Case-sensitive check: for example "Left" goes to the normal columns.
			if(StringUtils.isNotEmpty(frozen)&&frozen.equals("left")){
				xGrid.getFrozenColumns().add(column);
			}else if(StringUtils.isNotEmpty(frozen)&&frozen.equals("right")){
				xGrid.getFrozenColumnsRight().add(column);
			}else{
				xGrid.getColumns().add(column);
			}
		}
		if(parent instanceof XTreeGridTag){
			XTreeGridTag xTreeGridTag = (XTreeGridTag) parent;
			// The tree grid model comes from the tag's generic UI model and is cast to
			// UIXTreeGrid.
			UIXTreeGrid xGridTree = (UIXTreeGrid) xTreeGridTag.getTagUIModel();
			if(StringUtils.isNotEmpty(frozen)&&frozen.equals("left")){
				xGridTree.getFrozenColumns().add(column);
			}else if(StringUtils.isNotEmpty(frozen)&&frozen.equals("right")){
				xGridTree.getFrozenColumnsRight().add(column);
			}else{
				xGridTree.getColumns().add(column);
			}
		}
		// Released once handed over; the next use starts again from setPageContext.
		column = null;
		return Tag.EVAL_PAGE;
	}

	@Override
	public UIBaseMapList<UIButton> getButtons() {
		return this.column.getButtons();
	}

	@Override
	public void setButtons(UIBaseMapList<UIButton> buttons) {
		this.column.setButtons(buttons);

	}

	@Override
	public UIBaseMapList<UIBtnState> getStates() {
		// Columns keep no button states: getStates returns null and setStates ignores its
		// argument.
		return null;
	}

	@Override
	public void setStates(UIBaseMapList<UIBtnState> states) {}
}
