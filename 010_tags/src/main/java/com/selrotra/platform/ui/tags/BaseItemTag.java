/*
 * JSP tag attribute setters that forward each attribute to the BaseItem returned by the abstract
 * getBaseItem(), instead of keeping it in a field here. getCompItem exposes that same item to the
 * UICompItemTag side, so subclasses only have to supply one model object. Values build up on one
 * item only if getBaseItem returns the same instance on every call.
 */
package com.selrotra.platform.ui.tags;

import com.selrotra.platform.ui.domain.UICompItem;
import com.selrotra.platform.ui.domain.component.BaseItem;
import com.selrotra.platform.ui.domain.enums.EditorType;
import com.selrotra.platform.ui.domain.enums.RenderType;

public abstract class BaseItemTag extends UICompItemTag{

	private static final long serialVersionUID = -1829820835338072927L;

	@Override
	public void setModel(String model) {
		// Overrides of parent setters are routed onto the BaseItem, so the value ends up on the
		// model that getCompItem returns.
		getBaseItem().setModel(model);
	}

	@Override
	public void setField(String field) {
		getBaseItem().setField(field);
	}

	@Override
	public void setShowField(String showField) {
		getBaseItem().setShowField(showField);
	}

	public void setRequired(boolean required){
		getBaseItem().setRequired(required);
	}

	public void setValidations(String validations){
		getBaseItem().setValidations(validations);
	}

	public void setGearRules(String gearRules){
		getBaseItem().setGearRules(gearRules);
	}

	public void setEditOptions(String editOptions){
		getBaseItem().setEditOptions(editOptions);
	}
	
	/**
	 * This attribute feeds setEditorOptions, a different BaseItem property from the one
	 * setEditOptions fills.
	 */
	public void setEditOrOptions(String editOptions){
		getBaseItem().setEditorOptions(editOptions);
	}

	public void setRender(String render){
		getBaseItem().setRender(render);
	}

	public void setRenderType(String renderType){
		// Enum valueOf needs the exact constant name, case-sensitive: an unknown name throws
		// IllegalArgumentException and null throws NullPointerException, both from the setter.
		getBaseItem().setRenderType(RenderType.valueOf(renderType));
	}

	@Override
	public void setName(String name){
		getBaseItem().setName(name);
	}

	@Override
	public void setTips(String tips) {
		getBaseItem().setTips(tips);
	}

	public void setEditorType(String editorType) {
		// Same conversion as setRenderType: the text must match an EditorType constant name
		// exactly or the setter throws.
		getBaseItem().setEditorType(EditorType.valueOf(editorType));
	}


	public void setExpType(String expType) {
		getBaseItem().setExpType(expType);
	}

	public void setReadOnly(boolean readOnly) {
		getBaseItem().setReadOnly(readOnly);
	}

	public void setEnable(boolean enable) {
		getBaseItem().setEnable(enable);
	}

	public void setVisible(boolean visible) {
		getBaseItem().setVisible(visible);
	}

	public void setTransor(String transor) {
		getBaseItem().setTransor(transor);
	}

	public void setDisplayLabel(boolean displayLabel) {
		getBaseItem().setDisplayLabel(displayLabel);
	}

	public void setExp1(String exp1) {
		getBaseItem().setExp1(exp1);
	}

	public void setExp2(String exp2) {
		getBaseItem().setExp2(exp2);
	}

	public void setExp3(String exp3) {
		getBaseItem().setExp3(exp3);
	}

	public void setValue(String value) {
		getBaseItem().setValue(value);
	}

	public void setShowValue(String showValue) {
		getBaseItem().setShowValue(showValue);
	}

	public void setData(String data) {
		getBaseItem().setData(data);
	}

	public void setComboFieldValue(String comboFieldValue) {
		getBaseItem().setComboFieldValue(comboFieldValue);
	}

	public void setComboFieldText(String comboFieldText) {
		getBaseItem().setComboFieldText(comboFieldText);
	}

	public void setComboFieldPId(String comboFieldPId) {
		getBaseItem().setComboFieldPId(comboFieldPId);
	}

	public void setOnlyleaf(boolean onlyleaf) {
		getBaseItem().setOnlyleaf(onlyleaf);
	}

	public void setSuggest(String suggest) {
		getBaseItem().setSuggest(suggest);
	}

	public void setSuggestField(String suggestField) {
		getBaseItem().setSuggestField(suggestField);
	}

	public void setRemote(boolean remote) {
		getBaseItem().setRemote(remote);
	}

	public void setAction(String action) {
		getBaseItem().setAction(action);
	}

	public void setMultiple(boolean multiple) {
		getBaseItem().setMultiple(multiple);
	}

	/**
	 * The three date view settings are ints, so the tag attribute reaches here already converted
	 * to a number.
	 */
	public void setDateMinuteStep(int dateMinuteStep) {
		getBaseItem().setDateMinuteStep(dateMinuteStep);
	}

	public void setDateMinView(int dateMinView) {
		getBaseItem().setDateMinView(dateMinView);
	}

	public void setDateStartView(int dateStartView) {
		getBaseItem().setDateStartView(dateStartView);
	}

	public void setDateFormat(String dateFormat) {
		getBaseItem().setDateFormat(dateFormat);
	}

	public void setDateBegin(String dateBegin) {
		getBaseItem().setDateBegin(dateBegin);
	}

	public void setDateEnd(String dateEnd) {
		getBaseItem().setDateEnd(dateEnd);
	}

	public void setDateCustom(String dateCustom) {
		getBaseItem().setDateCustom(dateCustom);
	}

	public void setDictItemFilter(String dictItemFilter) {
		getBaseItem().setDictItemFilter(dictItemFilter);
	}

	@Override
	public UICompItem getCompItem() {
		return getBaseItem();
	}

	/**
	 * Subclasses supply the concrete item; the setters call this on each use rather than caching
	 * it.
	 */
	public abstract BaseItem getBaseItem();
}
