/*
 * Describes a form: submit and load URLs, layout options, and its content as groups of items or
 * items placed directly on the form. Groups get a back-reference to this form lazily: getGroups
 * calls init, which links each group once per assigned list. getDefaultGroup builds and caches a
 * group that carries the form's own id-derived name, URLs, counts and item lists, so a form
 * without explicit groups can be handled like one with a single group.
 */
package com.selrotra.platform.ui.domain.component;

import com.selrotra.platform.ui.domain.UIComp;
import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.selrotra.platform.ui.domain.enums.Alignment;
import com.selrotra.platform.ui.domain.enums.LabelPos;
import com.selrotra.platform.ui.domain.enums.OpState;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

/**
 * Excluding defaultGroup from JSON keeps the lazily built group out of serialized output.
 */
@JsonIgnoreProperties(value = { "defaultGroup" })
@XStreamAlias("Form")
public class UIForm extends UIComp {
	/**
	 * 序列号
	 */
	private static final long serialVersionUID = 8670103251790590112L;

	/**
	 * 提交地址
	 */
	@XStreamAsAttribute
	private String action;
	/**
	 * 表单模板
	 */
	@XStreamAsAttribute
	private String template;
	/**
	 * 列数
	 * 
	 * @deprecated use {@link UIForm#maxColCount}
	 */
	@XStreamAsAttribute
	@Deprecated
	private int colCount = 1;
	/**
	 * 列数
	 */
	@XStreamAsAttribute
	private Integer maxColCount = null;
	/**
	 * 标签位置
	 */
	@XStreamAsAttribute
	private LabelPos labelPos = LabelPos.LEFT;
	/**
	 * 位置
	 */
	@XStreamAsAttribute
	private Alignment align = Alignment.LEFT;
	/**
	 * 绑定BeanKey
	 */
	@XStreamAsAttribute
	private String modelKey = null;
	/**
	 * 操作状态
	 */
	@XStreamAsAttribute
	private OpState opState = OpState.EDIT;
	/**
	 * 初始化url
	 */
	@XStreamAsAttribute
	private String loadUrl = null;
	/**
	 * 加载项
	 */
	@XStreamAsAttribute
	private int sumCount = 0;
	/**
	 * 详情url
	 */
	@XStreamAsAttribute
	private String detailUrl = null;
	/**
	 * 详情URL参数主键
	 */
	@XStreamAsAttribute
	private String detailParameter = null;

	/**
	 * 布局方式
	 */
	@XStreamAsAttribute
	private String layout = "table";

	/**
	 * 是否显示分段
	 */
	@XStreamAsAttribute
	private Boolean displaySection = null;

	/**
	 * 明细表单组
	 */
	@XStreamImplicit(itemFieldName = "FormGroup")
	private UIBaseMapList<UIFormGroup> groups;

	/**
	 * 直接包含的组件信息
	 */
	@XStreamImplicit(itemFieldName = "FormItem")
	private UIBaseMapList<UIFormItem> formItems;

	// Built on the first getDefaultGroup call with a non-null id and then kept; later changes to
	// the form's name, URLs, sumCount or item lists are not copied into it.
	private UIFormGroup defaultGroup = null;

	/**
	 * 表单组是否已关联到本表单
	 */
	private boolean init = false;

	// Runs once for each groups list: setGroups clears the init flag, so groups assigned after the
	// first call are linked back to this form on the next call.
	public void init() {
		if (init) {
			return;
		}
		// The flag is set before the null check, so a form with no groups also counts as
		// initialised until setGroups clears the flag again.
		init = true;
		if (this.groups == null) {
			return;
		}
		// Each group in the list gets this form as its owner.
		for (int i = 0; i < groups.size(); i++) {
			groups.get(i).setForm(this);
		}

	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getTemplate() {
		return template;
	}

	public void setTemplate(String template) {
		this.template = template;
	}

	/**
	 * 返回列数
	 * 
	 * @deprecated use {@link UIForm#getMaxColCount()}
	 * @return
	 */
	@Deprecated
	public int getColCount() {
		// Deprecated and unrelated to maxColCount: it starts at 1 while maxColCount starts null,
		// and neither setter updates the other field.
		return colCount;
	}

	/**
	 * 设置列数
	 * 
	 * @deprecated use {@link UIForm#setMaxColCount(Integer)}
	 * @param colCount
	 */
	@Deprecated
	public void setColCount(int colCount) {
		this.colCount = colCount;
	}

	public LabelPos getLabelPos() {
		return labelPos;
	}

	public void setLabelPos(LabelPos labelPos) {
		this.labelPos = labelPos;
	}

	public Alignment getAlign() {
		return align;
	}

	public void setAlign(Alignment align) {
		this.align = align;
	}

	public String getModelKey() {
		return modelKey;
	}

	public void setModelKey(String modelKey) {
		this.modelKey = modelKey;
	}

	public OpState getOpState() {
		return opState;
	}

	public void setOpState(OpState opState) {
		this.opState = opState;
	}

	public String getLoadUrl() {
		return loadUrl;
	}

	public void setLoadUrl(String loadUrl) {
		this.loadUrl = loadUrl;
	}

	// Starts at 0; getDefaultGroup copies the current value into the default group when it is
	// first built.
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

	// Returns "table" until set.
	public String getLayout() {
		return layout;
	}

	public void setLayout(String layout) {
		this.layout = layout;
	}

	// Links the groups to this form before returning them, also groups replaced later through
	// setGroups.
	public UIBaseMapList<UIFormGroup> getGroups() {
		init();
		return groups;
	}

	public void setGroups(UIBaseMapList<UIFormGroup> groups) {
		this.groups = groups;
		this.init = false;
	}

	public UIBaseMapList<UIFormItem> getFormItems() {
		return formItems;
	}

	// Replacing the list after getDefaultGroup has run does not reach the cached default group,
	// which keeps the list it was given then.
	public void setFormItems(UIBaseMapList<UIFormItem> items) {
		this.formItems = items;
	}

	public Integer getMaxColCount() {
		return maxColCount;
	}

	public void setMaxColCount(Integer maxColCount) {
		this.maxColCount = maxColCount;
	}

	// A Boolean with three states: null until set, then true or false, so callers must handle null
	// before unboxing.
	public Boolean getDisplaySection() {
		return displaySection;
	}

	public void setDisplaySection(Boolean displaySection) {
		this.displaySection = displaySection;
	}

	/**
	 * 从Form中取默认的Group
	 * 
	 */
	public UIFormGroup getDefaultGroup() {
		// Needs an id because the group id is derived from it, e.g. form id "user" gives
		// "user_defaultgroup"; with a null id this returns null and tries again on the next call.
		if (defaultGroup == null && null != this.getId()) {
			defaultGroup = new UIFormGroup();

			defaultGroup.setId(this.getId() + "_defaultgroup");
			defaultGroup.setName(this.getName());
			defaultGroup.setSumCount(this.getSumCount());
			defaultGroup.setDetailParameter(this.getDetailParameter());
			defaultGroup.setDetailUrl(this.getDetailUrl());
			defaultGroup.setForm(this);
			defaultGroup.setFormItems(this.getFormItems());

			// The group receives both the form's direct formItems and the items inherited through
			// UIComp.
			defaultGroup.setItems(this.getItems());
		}
		return defaultGroup;
	}

	@Override
	public String getTagName() {
		return TAGNAME_UIFORM;
	}

}
