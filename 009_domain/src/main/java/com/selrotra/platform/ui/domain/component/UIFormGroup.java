/*
 * Holds one group of fields inside a form and resolves its display settings against the owning
 * UIForm. Each inheriting getter (column counts, label position, alignment, model, model key,
 * operation state, layout) returns the group's own value when it is set and the form's value
 * otherwise. With no form set, these getters return the raw field. Items arrive either directly as
 * formItems or as rows in items whose children are form items, and getTransMetas flattens both
 * into one list of transor names. Jackson ignores form, so after a JSON round trip it stays null
 * and no setting is inherited.
 */
package com.selrotra.platform.ui.domain.component;

import com.selrotra.platform.ui.domain.UIComp;
import com.selrotra.platform.ui.domain.UICompItem;
import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.selrotra.platform.ui.domain.enums.Alignment;
import com.selrotra.platform.ui.domain.enums.LabelPos;
import com.selrotra.platform.ui.domain.enums.OpState;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 表单部件，这是一种有间隔区分的、非横向就近的控件
 */
@JsonIgnoreProperties({ "form", "transMeta"})
@XStreamAlias("FormGroup")
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class UIFormGroup extends UICompItem {
	
	private static final long serialVersionUID = -89609134585362292L;
	/**
	 *  列数
	 */
	@Deprecated
	@XStreamAsAttribute
	private int colCount = 0;
	/**
	 * 总列数
	 */
	@XStreamAsAttribute
    private Integer maxColCount;
	/**
	 * 控件文本的位置
	 */
	@XStreamAsAttribute
	private LabelPos labelPos = null;
	/**
	 * 对齐方式
	 */
	@XStreamAsAttribute
	private Alignment align = null;
	/**
	 * model的数据源
	 */
	@XStreamAsAttribute
	private String modelKey = null;
	/**
	 * 操作状态
	 */
	@XStreamAsAttribute
	private OpState opState = null;
	/**
	 * 合计数量
	 */
	@XStreamAsAttribute
	private int sumCount = 0;
	/**
	 * 明细按钮URL
	 */
	@XStreamAsAttribute
	private String detailUrl = null;
	/**
	 * 明细按钮参数
	 */
	@XStreamAsAttribute
	private String detailParameter = null;
	/**
	 * 布局方式FormColLayout、 FormRowLayout
	 */
	@XStreamAsAttribute
	private String layout = null;
	
	// Form items read from repeated FormItem child elements, stored in a map list with each item's
	// id as key field; getTransMetas reads these first.
	@XStreamImplicit(itemFieldName = "FormItem", keyFieldName = "id")
	private UIBaseMapList<UIFormItem> formItems;
	
	// Rows of the group; getTransMetas treats each entry as a row whose own getItems children are
	// form items.
	@XStreamAsAttribute
	private UIBaseMapList<UIComp> items;
	
	@Override
	public UIBaseMapList<UIComp> getItems()
    {
        return items;
    }

    @Override
    public void setItems(UIBaseMapList<UIComp> items)
    {
        this.items = items;
    }

	// Owning form, used as the fallback source for unset settings; while it is null, every
	// inheriting getter returns the group's own field unchanged.
	private UIForm form = null;

    public Integer getMaxColCount() {
        // Only null counts as unset here, so an explicit value, even 0, is kept instead of the
        // form's.
        if (form != null && maxColCount == null){
            return form.getMaxColCount();
        }
        return maxColCount;
    }

    public void setMaxColCount(Integer maxColCount) {
        this.maxColCount = maxColCount;
    }
    /**
     * 获取列数
     * @return
     */
    @Deprecated
    public int getColCount() {
    	// Here 0 counts as unset: a group with colCount 0 under a form whose getColCount is 2
    	// reports 2.
    	if(colCount == 0 && form != null)
    		return form.getColCount();
    	return colCount;
    }
    /**
     * 设置列数
     * @param colCount
     */
    
    @Deprecated
    public void setColCount(int colCount) {
        this.colCount = colCount;
        // Keeps the newer total at twice the old count, so setColCount(3) makes getMaxColCount
        // return 6; a later setMaxColCount call overrides that.
        setMaxColCount(colCount*2);
    }
    /**
     * 获取控件文本的位置
     * @return
     */
    public LabelPos getLabelPos() {
    	if (labelPos == null && form != null) {
    		return form.getLabelPos();
    	}
    	return labelPos;
    }
    /**
     * 设置控件文本的位置
     * @param labelPos
     */
    public void setLabelPos(LabelPos labelPos) {
        this.labelPos = labelPos;
    }
    
    /**
     * 获取对齐方式
     * @return
     */
    public Alignment getAlign() {
    	if (align == null && form != null)
    		return form.getAlign();
    	return align;
    }
    /**
     * 设置对齐方式
     * @param align
     */
    public void setAlign(Alignment align) {
        this.align = align;
    }
    
    
    /**
     * 获取 model名称
     * @return
     */
    @Override
	public String getModel() {
		String model= super.getModel();
		// Uses isEmpty, so both a null and an empty model name fall back to the form's model.
		if(StringUtils.isEmpty(model)&&form!=null){
			return form.getModel();
		}
		return model;
	}
    
    /**
     * 获取model的数据源
     * @return
     */
    public String getModelKey() {
    	// As in getModel, an empty string also counts as unset, unlike the null-only checks of the
    	// enum getters.
    	if (StringUtils.isEmpty(modelKey) && form != null) {
            return form.getModelKey();
        } else {
    	    return modelKey;

        }
    }

    public void setModelKey(String modelKey) {
        this.modelKey = modelKey;
    }

    public OpState getOpState() {
        if (opState == null && form != null) {
            return form.getOpState();
        } else {
            return opState;
        }
    }

    public void setOpState(OpState opState) {
        this.opState = opState;
    }

    public int getSumCount() {
        return sumCount;
    }

    public void setSumCount(int sumCount) {
        this.sumCount = sumCount;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getDetailParameter() {
        return detailParameter;
    }

    public void setDetailParameter(String detailParameter) {
        this.detailParameter = detailParameter;
    }

    /**
     * 获取布局方式
     * @return
     */
    public String getLayout() {
        // Only null falls back; an empty layout string is returned as is and does not inherit the
        // form's layout.
        if (layout == null && form != null) {
            return form.getLayout();
        } else {
            return layout;
        }
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    /**
     * 获取控件列表
     * @return
     */
    public UIBaseMapList<UIFormItem> getFormItems() {
		return formItems;
	}
    /**
     * 设置控件列表
     * @param items
     */
	public void setFormItems(UIBaseMapList<UIFormItem> items) {
		this.formItems = items;
	}

	/**
	 * 判断明细表是否是反填并合计模式
	 * @return
	 */
    public boolean isSummary(){
    	
    	// True only with no detail URL and a positive sum count: sumCount 3 with detailUrl null
    	// gives true, the same with detailUrl set gives false, and sumCount 0 always gives false.
    	return StringUtils.isEmpty(this.getDetailUrl()) && this.getSumCount() > 0;
    	
    }

    /**
	 * 收集所有表单项的transor
	 * @return
	 */
	public List<String> getTransMetas() {

        // Gathers both sources into one temporary list so the transor pass below runs once, in
        // order: direct form items first, then row children in row order.
        UIBaseMapList<UIFormItem> temItems = new UIBaseMapList<UIFormItem>();

        if (formItems != null && formItems.size() > 0) {
            temItems.addAll(formItems);
        }

        if (this.getItems() != null && this.getItems().size() > 0) {
            UIBaseMapList<UIComp> rows = this.getItems();

            if (null != rows) {
                for (UIComp row : rows) {
                    UIBaseMapList<UIComp>  rowItems = row.getItems();
                    if (null != rowItems) {
                        for (UIComp formItem : rowItems) {
                            // Every child of a row must be a UIFormItem; a child of any other type
                            // makes this cast throw ClassCastException.
                            temItems.add((UIFormItem)formItem);
                        }
                    }
                }
            }
        }

        List<String> transMeta = new ArrayList<String>();

        // Items with a null transor are skipped and duplicates are kept, so two items sharing a
        // transor yield it twice.
        for (int i = 0; i < temItems.size(); i++) {
            UIFormItem item = temItems.get(i);
            String transor = item.getTransor();
            if (transor != null) {
                transMeta.add(transor);
            }
        }
        temItems.clear();
        return transMeta;
    }
	
    public UIForm getForm() {
        return form;
    }
    
    // Stores the reference that the inheriting getters consult on every call, so later changes to
    // the form show through them.
    public void setForm(UIForm form) {
        this.form = form;
    }
    
    @Override
	public String getTagName() {
		return TAGNAME_UIFORMGROUP;
	}
}
