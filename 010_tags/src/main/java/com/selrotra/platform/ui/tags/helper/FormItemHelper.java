package com.selrotra.platform.ui.tags.helper;

import com.selrotra.platform.ui.domain.component.BaseItem;
import com.selrotra.platform.ui.domain.component.UIForm;
import com.selrotra.platform.ui.domain.component.UIFormItem;
import com.selrotra.platform.ui.domain.enums.EditorType;
import com.selrotra.platform.ui.domain.enums.OpState;
import com.selrotra.platform.ui.tags.control.ModelControlTag;
import com.selrotra.platform.ui.tags.control.combo.CheckboxTag;
import com.selrotra.platform.ui.tags.control.combo.ComboboxTag;
import com.selrotra.platform.ui.tags.control.combo.CombogridTag;
import com.selrotra.platform.ui.tags.control.combo.ComboztreeTag;
import com.selrotra.platform.ui.tags.control.combo.DateTimeTag;
import com.selrotra.platform.ui.tags.control.combo.MoneyTag;
import com.selrotra.platform.ui.tags.control.combo.NumberTag;
import com.selrotra.platform.ui.tags.control.combo.RadioboxTag;
import com.selrotra.platform.ui.tags.control.combo.ReferenceTag;
import com.selrotra.platform.ui.tags.control.combo.SuggestTag;
import com.selrotra.platform.ui.tags.control.combo.TypeaheadTag;
import com.selrotra.platform.ui.tags.control.simple.PasswordTag;
import com.selrotra.platform.ui.tags.control.simple.PlaceHolderTag;
import com.selrotra.platform.ui.tags.control.simple.TextAreaTag;
import com.selrotra.platform.ui.tags.control.simple.TextBoxTag;
import com.selrotra.platform.ui.tags.control.simple.TextFieldTag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

/**
 * 表单项输出工具：按表单项的编辑类型选用对应的控件标签输出
 */
public final class FormItemHelper {

	private FormItemHelper() {
	}

	/**
	 * 输出表单项
	 * @param pageContext 页面上下文
	 * @param item 表单项
	 * @throws JspException
	 */
	public static void outputItem(PageContext pageContext, BaseItem item) throws JspException {
		ModelControlTag tag = createTag(pageContext, item);
		// The tag prints its own toString output; doStartTag and doEndTag are not called.
		tag.println(tag.toString());
	}

	/**
	 * 按表单的操作状态输出表单项，查看状态下只读
	 * @param pageContext 页面上下文
	 * @param item 表单项
	 * @param opState 操作状态
	 * @param form 所在表单
	 * @throws JspException
	 */
	public static void outputItem(PageContext pageContext, UIFormItem item, OpState opState, UIForm form) throws JspException {
		ModelControlTag tag = createTag(pageContext, item);
		// Only VIEW forces read-only; EDIT or a null state keeps the tag's own setting.
		if (opState == OpState.VIEW) {
			tag.setReadOnly(true);
		}
		tag.println(tag.toString());
	}

	/**
	 * 获取表单项的HTML
	 * @param item 表单项
	 * @param pageContext 页面上下文
	 * @return String
	 */
	public static String toString(BaseItem item, PageContext pageContext) {
		// Builds the same markup as outputItem but returns it instead of writing to the page.
		return createTag(pageContext, item).toString();
	}

	/**
	 * 创建控件标签并设置表单项，不可见的表单项输出为隐藏域
	 */
	private static ModelControlTag createTag(PageContext pageContext, BaseItem item) {
		ModelControlTag tag = newTag(item.getEditorType());
		tag.setPageContext(pageContext);
		tag.setItem(item);
		// An invisible item becomes a hidden input; only a UIFormItem carries forForm, e.g.
		// forForm="orderForm" in the form test.
		if (!item.isVisible()) {
			tag.setType("hidden");
			if (item instanceof UIFormItem) {
				tag.setForForm(((UIFormItem) item).getForForm());
			}
		}
		return tag;
	}

	private static ModelControlTag newTag(EditorType editorType) {
		// A null editor type throws NullPointerException here; any type not listed falls back to a
		// text field.
		switch (editorType) {
		case MONEY:
			return new MoneyTag();
		case NUMBER:
			return new NumberTag();
		case TEXTBOX:
			return new TextBoxTag();
		case TYPEAHEAD:
			return new TypeaheadTag();
		case TEXTAREA:
			return new TextAreaTag();
		case RADIOBOX:
			return new RadioboxTag();
		case CHECKBOX:
			return new CheckboxTag();
		case COMBOBOX:
			return new ComboboxTag();
		case COMBOZTREE:
			return new ComboztreeTag();
		case COMBOGRID:
			return new CombogridTag();
		case SUGGEST:
			return new SuggestTag();
		case DATETIME:
			return new DateTimeTag();
		case REFERENCE:
			return new ReferenceTag();
		case PASSWORD:
			return new PasswordTag();
		case PLACEHOLDER:
			return new PlaceHolderTag();
		// TEXTFIELD shares the default branch, so new editor types render as text fields until
		// given a case.
		case TEXTFIELD:
		default:
			return new TextFieldTag();
		}
	}
}
