/*
 * Turns a form item tag into a UIFormItem and files it under the nearest enclosing group, or under
 * the form's default group when the item sits directly in a FormTag. The item object is created in
 * setPageContext before attributes are set, and the setters forward to it. On the end tag it also
 * seeds the form's data for the group's model key with the item's field and value, but only when
 * that data is a Map that lacks the field.
 */
package com.selrotra.platform.ui.tags.form;

import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.selrotra.platform.ui.domain.component.BaseItem;
import com.selrotra.platform.ui.domain.component.UIFormGroup;
import com.selrotra.platform.ui.domain.component.UIFormItem;
import com.selrotra.platform.ui.domain.enums.Alignment;
import com.selrotra.platform.ui.tags.BaseItemTag;
import com.selrotra.platform.ui.tags.event.EventContainer;

import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

public class FormItemTag extends BaseItemTag implements EventContainer {

	private static final long serialVersionUID = 1L;

	UIFormItem formItem = null;

	public void setFill(boolean fill) {
		this.formItem.setFill(fill);
	}

	public boolean getFill() {
		return this.formItem.getFill();
	}

	public void setColSpan(int colSpan) {
		this.formItem.setColSpan(colSpan);
	}

	public void setLabelColSpan(int labelColSpan) {
		this.formItem.setLabelColSpan(labelColSpan);
	}

	public void setLabelStyle(String labelStyle) {
		this.formItem.setLabelStyle(labelStyle);
	}

	public void setForForm(String forForm) {
		this.formItem.setForForm(forForm);
	}

	public void getForForm() {
		this.formItem.getForForm();
	}

	public void setDescription(String description) {
		this.formItem.setDescription(description);
	}

	public void setContentAlign(String contentAlign) {
		// The attribute is upper-cased first, so "left" and "LEFT" resolve to the same constant.
		// Unknown names throw IllegalArgumentException.
		this.formItem.setContentAlign(Alignment.valueOf(contentAlign.toUpperCase()));
	}

	@Override
	public void setPageContext(PageContext pageContext) {
		formItem = new UIFormItem();
		super.setPageContext(pageContext);
	}

	@Override
	public int doStartTag() throws JspException {
		return TagSupport.EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		Tag p = getParent();
		// Stops at whichever FormTag or FormGroupTag is nearest, so an item inside a group goes to
		// that group rather than straight to the form.
		while (p != null && !(p instanceof FormTag) && !(p instanceof FormGroupTag)) {
			p = p.getParent();
		}
		if (p == null) {
			throw new JspException("Parent tag of 'FormItem' must be tag of 'FormGroupTag' || 'FormTag'");
		}

		UIBaseMapList<UIFormItem> items = null;
		FormTag formTag=null;
        String modelKey=null;
		if (p instanceof FormGroupTag) {
			FormGroupTag groupT = (FormGroupTag) p;
			p = groupT.getParent();
			while (p != null && !(p instanceof FormTag)) {
				p = p.getParent();
			}
			if (p == null) {
				throw new JspException("Parent tag of 'FormGroup' must be tag of 'FormGroup' || 'FormTag'");
			}
			formTag=(FormTag)p;

			UIFormGroup formGroup = groupT.getFormGroup();


            // Reads only the group's own key. The group inherits the form's key in its own
            // doEndTag, which runs after this one, so an item in a group with no modelKey of its
            // own sees a null key here and skips the data seeding below.
            modelKey= formGroup.getModelKey();

			items = groupT.getFormItems();
			if (items == null) {
				items = new UIBaseMapList<UIFormItem>();
				formGroup.setFormItems(items);
			}
		} else {
			formTag = (FormTag) p;
			UIFormGroup group = formTag.getDefaultGroup();
			items = group.getFormItems();
			if (items == null) {
				items = new UIBaseMapList<UIFormItem>();
				group.setFormItems(items);
			}
             modelKey= group.getModelKey();
		}
		items.add(this.formItem);

		  // An existing entry is kept, so a value already in the model wins over the item's value.
		  // For example, data {name: "A"} with an item whose field is name and value is "B" stays
		  // "A".
		  if (modelKey != null) {

			  Object data = formTag.getData(modelKey);
	            if (data != null && (data instanceof Map)) {
	                Map o = (Map) data;
	                if (!o.containsKey(this.getFormItem().getField())) {
	                	o.put(this.getFormItem().getField(), this.getFormItem().getValue());
	                }
	            }
	        }

		return EVAL_PAGE;
	}

	public UIFormItem getFormItem() {
		return formItem;
	}

	public void setFormItem(UIFormItem formItem) {
		this.formItem = formItem;
	}

	@Override
	public BaseItem getBaseItem() {
		return getFormItem();
	}
}
