/*
 * Renders one row of form fields as a fixed-height div whose children are absolutely positioned
 * side by side. setPageContext installs a new UIRow as the tag UI model before the base class
 * snapshots initial values. doStartTag copies model properties and opens the row div. doEndTag
 * lays out the items from left to right, writing a label and the field editor for each through
 * FormItemHelper, then closes the div. Every item is cast to UIFormItem, so any other component
 * type in the row throws ClassCastException.
 */
package com.selrotra.platform.ui.tags;

import com.selrotra.platform.ui.domain.UIComp;
import com.selrotra.platform.ui.domain.component.UIFormItem;
import com.selrotra.platform.ui.domain.component.UIRow;
import com.selrotra.platform.ui.domain.enums.EditorType;
import com.selrotra.platform.ui.tags.helper.FormItemHelper;

import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.springframework.util.StringUtils;

public class RowTag extends UICompTag {
    private static final long serialVersionUID = -4869113237612798051L;
    private UIRow row;
    @Override
    public void setPageContext(PageContext pageContext) {
        UIRow row = new UIRow();
        this.setTagUIModel(row);
        this.row=(UIRow)this.getTagUIModel();
        super.setPageContext(pageContext);
    }

    @Override
    public int doStartTag() throws JspException {
        super.doStartTagBefore();
        int indexRow = row.getRowIndex();
        // The row height must be an integer string; a null or non-numeric height makes parseInt
        // throw NumberFormatException here.
        int top = Integer.parseInt(row.getHeight()) * indexRow;
        String s = "<div style=\"height:" + row.getHeight()
                + "px;width:100%\">";
        println(s);
        return Tag.EVAL_BODY_INCLUDE;
    }

    @Override
    public int doEndTag() throws JspException {
        if (row.getItems() != null) {
            // 通知该组件中的元素，设置自身的父元素类型
            List<UIComp> comps = row.getItems();
            StringBuffer html = new StringBuffer();
            Integer height=null;
            Integer width=null;
            Integer left=0;
            Integer labelWidth=null;
            Integer fieldWidth=null;
            for (UIComp comp : comps) {
                UIFormItem uiFormItem = (UIFormItem) comp;
                // labelWidth is parsed before the visibility check, so every item, hidden ones
                // included, needs an integer label width.
                labelWidth=Integer.valueOf(uiFormItem.getLabelWidth());
                // A missing height defaults to 40 and a missing width to 250 pixels; Spring's
                // StringUtils.isEmpty treats both null and "" as missing.
                if(StringUtils.isEmpty(uiFormItem.getHeight()))
                    height=40;
                else
                    height=Integer.valueOf(uiFormItem.getHeight());
                if(StringUtils.isEmpty(uiFormItem.getWidth()))
                    width=250;
                else
                    width=Integer.valueOf(uiFormItem.getWidth());
                // The field gets what remains of the item width after the label, and the label is
                // then narrowed by 5; for example width 250 and labelWidth 80 give a 170px field
                // and a 75px label.
                fieldWidth=width-labelWidth;
                labelWidth=labelWidth-5;
                String display="";
                // A hidden item is switched to a text-field editor and written through the
                // two-argument outputItem, with no wrapper, label or form state; left does not
                // advance, so the next visible item takes its place.
                if(!uiFormItem.isVisible()){
                    uiFormItem.setEditorType(EditorType.TEXTFIELD);
                    FormItemHelper.outputItem(pageContext, uiFormItem);
                    continue;
                }
                // left is the running sum of visible item widths; with widths 250 and 300, the
                // second wrapper starts at 250px.
                html.append("<div style=\"position: absolute;left:"+left.toString()+"px;height:" + height.toString()
                        + "px;width:" + width.toString() + "px\">");
                html.append("<label class=\"control-field-label\" style=\"width:"+labelWidth.toString()+"px;\">"+uiFormItem.getName()+"</label>");
                // Only the wrapper opening and the label are printed here, before the editor, so
                // the editor's output lands inside the wrapper; html is cleared at the end of each
                // pass.
                println(html.toString());
                // This overwrites the width on the model item itself, not on a copy.
                uiFormItem.setWidth(fieldWidth.toString());
                uiFormItem.setCss("control-field");
                // The row must have a form, because getForm().getOpState() is dereferenced for
                // every visible item.
                FormItemHelper.outputItem(pageContext, uiFormItem,this.row.getForm().getOpState(),this.row.getForm());
                left=left+width;
                println("</div>");
                html.setLength(0);
            }
        }
        println("</div>");
        return Tag.EVAL_PAGE;
    }

}
