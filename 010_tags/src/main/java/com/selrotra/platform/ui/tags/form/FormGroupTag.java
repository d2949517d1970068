/*
 * Collects the form items nested in a group tag into a UIFormGroup and attaches that group to the
 * enclosing FormTag when the tag closes. A fresh UIFormGroup is created in setPageContext, which
 * the JSP container calls before any attribute setter, so every setter writes straight into it.
 * Nested FormItemTag end tags run before this tag's doEndTag and fill the group's item list.
 * doEndTag then fills in unset group settings from the FormTag and appends the group to the form's
 * groups. A group that ends with no items is not attached.
 */
package com.selrotra.platform.ui.tags.form;

import com.selrotra.platform.ui.domain.UICompItem;
import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.selrotra.platform.ui.domain.component.UIFormGroup;
import com.selrotra.platform.ui.domain.component.UIFormItem;
import com.selrotra.platform.ui.domain.enums.Alignment;
import com.selrotra.platform.ui.domain.enums.OpState;
import com.selrotra.platform.ui.tags.UICompItemTag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.lang.StringUtils;

public class FormGroupTag extends UICompItemTag {
    private static final long serialVersionUID = 1346659954012379718L;

    private UIFormGroup formGroup=null;


    @Override
    public void setPageContext(PageContext pageContext) {
        super.setPageContext(pageContext);
        // The setters below write into this object, so it has to exist before the container starts
        // setting attributes.
        this.formGroup = new UIFormGroup();
    }

    @Override
    public void setId(String id) {
        super.setId(id);
        this.formGroup.setId(id);
    }

    @Deprecated
    public void setColumnCount(int columnCount) {
        formGroup.setColCount(columnCount);
    }

    public void setModelKey(String modelKey) {
        formGroup.setModelKey(modelKey);
    }

    public void setAlign(String align) {
        // Alignment.valueOf needs the exact constant name and throws IllegalArgumentException for
        // any other text, so this attribute is case-sensitive, unlike FormItemTag.setContentAlign.
        formGroup.setAlign(Alignment.valueOf(align));
    }

    public void setOpState(String opState) {
        formGroup.setOpState(OpState.valueOf(opState));
    }


    public void setSumCount(int sumCount) {
        this.formGroup.setSumCount(sumCount);
    }

    public void setDetailUrl(String detailUrl) {
        this.formGroup.setDetailUrl(detailUrl);
    }

    public void setDetailParameter(String detailParameter) {
        this.formGroup.setDetailParameter(detailParameter);
    }

    public void setLayout(String layout) {
        this.formGroup.setLayout(layout);
    }


    public UIBaseMapList<UIFormItem> getFormItems() {
        return this.formGroup.getFormItems();
    }

    public void setMaxColCount(Integer maxColCount) {
        formGroup.setMaxColCount(maxColCount);
    }

    @Override
    public int doStartTag() throws JspException {

        return TagSupport.EVAL_BODY_INCLUDE;
    }

    @Override
    public int doEndTag() throws JspException {


        UIBaseMapList<UIFormItem> items=getFormItems();
        // An empty group is dropped here. Because this returns before the parent lookup, the group
        // is neither checked for a FormTag ancestor nor added to the form.
        if(items==null||items.size()==0){
            return EVAL_PAGE;
        }


        Tag p = getParent();

        // Climbs past any tags that are not forms, so the group may sit inside other tags as long
        // as some ancestor is a FormTag.
        while (p != null&&!(p instanceof FormTag)) {
            p = p.getParent();
        }
        if (p == null) {
            throw new JspException("Parent tag of 'FormItem' must be tag of 'FormTag'");
        }

        FormTag formTag = (FormTag)p;

        UIBaseMapList<UIFormGroup> groups=formTag.getGroups();

        if(groups==null){
            groups= new UIBaseMapList<UIFormGroup>();
            formTag.setGroups(groups);
        }

        // Settings left unset on the group are inherited from the form, while values set on the
        // group win. For example, a colCount of 0 under a form whose columnCount is 3 becomes 3.
        if(formGroup.getColCount()==0){
            formGroup.setColCount(formTag.getColumnCount());
        }

        if(StringUtils.isEmpty(formGroup.getModelKey())){
            formGroup.setModelKey(formTag.getModelKey());
        }

        if(formGroup.getAlign()==null&& StringUtils.isNotEmpty(formTag.getAlign())){
            formGroup.setAlign(Alignment.valueOf(formTag.getAlign()));
        }
        if(formGroup.getOpState()==null&& StringUtils.isNotEmpty(formTag.getOpState()))
            formGroup.setOpState(OpState.valueOf(formTag.getOpState()));

        if(StringUtils.isEmpty(formGroup.getModel())){
            formGroup.setModel(formTag.getModel());
        }
        if(StringUtils.isEmpty(formGroup.getLayout())){
            formGroup.setLayout(formTag.getLayout());
        }

        groups.add(this.formGroup);


        return EVAL_PAGE;
    }

    @Override
    public UICompItem getCompItem() {
        return this.formGroup;
    }

    public UIFormGroup getFormGroup() {
        return formGroup;
    }
}
