/*
 * JSP tag that builds a UIForm model from its attributes and body, then renders it as HTML when
 * the end tag is reached. Most setters write straight into the shared `form` model, which
 * setPageContext creates and resetProperty clears, so attributes can only be applied between those
 * two calls. In doEndTag, a non-empty default group is put first, and each group is bound to the
 * form. Each group is then filtered and filled from request-attribute data through translate and
 * setData. The groups are then written out one by one, using a greedy cell-packing table layout or
 * a row-based absolute layout.
 */
package com.selrotra.platform.ui.tags.form;

import com.selrotra.platform.common.extension.ExtensionLoader;
import com.selrotra.platform.common.lang.type.BDateTime;
import com.selrotra.platform.runtime.spi.web.jackson.databind.CustomObjectMapper;
import com.selrotra.platform.ui.core.translate.TransMeta;
import com.selrotra.platform.ui.core.translate.TranslatorHelper;
import com.selrotra.platform.ui.core.translate.UIExtService;
import com.selrotra.platform.ui.domain.UIComp;
import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.selrotra.platform.ui.domain.component.UIForm;
import com.selrotra.platform.ui.domain.component.UIFormGroup;
import com.selrotra.platform.ui.domain.component.UIFormItem;
import com.selrotra.platform.ui.domain.component.UIRow;
import com.selrotra.platform.ui.domain.enums.Alignment;
import com.selrotra.platform.ui.domain.enums.EditorType;
import com.selrotra.platform.ui.domain.enums.OpState;
import com.selrotra.platform.ui.domain.layout.LayoutType;
import com.selrotra.platform.ui.domain.utils.HtmlUtils;
import com.selrotra.platform.ui.tags.UICompTag;
import com.selrotra.platform.ui.tags.helper.CompHelper;
import com.selrotra.platform.ui.tags.helper.FormItemHelper;
import com.selrotra.platform.ui.tags.scrollspy.ScrollSpyTag;
import com.selrotra.platform.ui.tags.utils.ExpUtils;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cglib.beans.BeanMap;
import org.springframework.util.ClassUtils;

/**
 * Holds the render model in `form`; apart from validate, onBeforeSubmit and onAfterSubmit, which
 * live on the tag, the tag's attribute accessors read and write that model.
 */
public class FormTag extends UICompTag {
    private static final long serialVersionUID = -5064598956080184659L;
    /**
     * Created in setPageContext, set to null in resetProperty and possibly replaced in initConfig;
     * any delegating accessor called while it is null throws NullPointerException.
     */
    private UIForm form;
    static private Logger logger = LoggerFactory.getLogger(FormTag.class);

    @Deprecated
	public void setColumnCount(int columnCount) {
		// Sets the model's colCount; when a group has no maxColCount, the layout code uses twice
		// this value as the cell budget, so 2 columns give 4 cells (one label and one content cell
		// each).
		form.setColCount(columnCount);
	}
	@Deprecated
    public int getColumnCount() {
		return form.getColCount();
	}
	public void setMaxColCount( int maxColCount){
		// The table layout reads the group's maxColCount and only falls back to twice colCount
		// when that value is null.
		form.setMaxColCount(maxColCount);
	}

	// Model
    public void setModel(String model) {
        form.setModel(model);
    }

    public String getModel() {
        return form.getModel();
    }

    public String getModelKey() {
        return form.getModelKey();
    }

    public void setModelKey(String modelKey) {
        form.setModelKey(modelKey);
    }

    public String getAction() {
        return form.getAction();
    }

    public void setAction(String action) {
        form.setAction(action);
    }

    /**
     * When true, doEndTag adds class="required-validate" to the form element; when false, no class
     * attribute is written there.
     */
    private boolean validate = true;
    public boolean isValidate() {
        return validate;
    }

    public void setValidate(boolean validate) {
        this.validate = validate;
    }

    // 文本对齐方式
    public String getAlign() {
        // The lowercased value becomes the CSS class of every label in the table layout.
        return form.getAlign().getValue();
    }

    public void setAlign(String align) {
        // Alignment.valueOf needs the exact constant name; any other string throws
        // IllegalArgumentException.
        form.setAlign(Alignment.valueOf(align));
    }

    public String getLoadUrl() {
        return form.getLoadUrl();
    }

    public void setLoadUrl(String loadUrl) {
        form.setLoadUrl(loadUrl);
    }

    public String getOpState() {
        return form.getOpState().toString();
    }

    public void setOpState(String opState) {
        // The input is uppercased first, so "view" and "VIEW" both map to OpState.VIEW; an unknown
        // name throws IllegalArgumentException and null throws NullPointerException.
        form.setOpState(OpState.valueOf(opState.toUpperCase()));
    }

    public int getSumCount() {
        return form.getSumCount();
    }

    public void setSumCount(int sumCount) {
        form.setSumCount(sumCount);
    }

    public String getDetailUrl() {
        return form.getDetailUrl();
    }

    public void setDetailUrl(String detailUrl) {
        form.setDetailUrl(detailUrl);
    }

    public String getDetailParameter() {
        return form.getDetailParameter();
    }

    public void setDetailParameter(String detailParameter) {
        form.setDetailParameter(detailParameter);
    }


	public String getLayout() {
		return form.getLayout();
	}

	public void setLayout(String layout) {
		form.setLayout(layout);
	}

	// 提交前
    private String onBeforeSubmit = null;

    public String getOnBeforeSubmit() {
        return onBeforeSubmit;
    }

    public void setOnBeforeSubmit(String onBeforeSubmit) {
        this.onBeforeSubmit = onBeforeSubmit;
    }

    // 提交后
    private String onAfterSubmit = null;

    public String getOnAfterSubmit() {
        return onAfterSubmit;
    }

    public void setOnAfterSubmit(String onAfterSubmit) {
        this.onAfterSubmit = onAfterSubmit;
    }


    public UIBaseMapList<UIFormGroup> getGroups() {
        return form.getGroups();
    }

    public void setGroups(UIBaseMapList<UIFormGroup> groups) {
        form.setGroups(groups);
    }

    @Override
	public void setPageContext(PageContext pageContext) {
		// A fresh model is registered with the base class before super.setPageContext, and `form`
		// is then read back through getTagUIModel, so this tag and the base class work on the same
		// object.
		UIForm uiform = new UIForm();
		setTagUIModel(uiform);
		this.form = (UIForm) getTagUIModel();
		super.setPageContext(pageContext);
	}

    public UIFormGroup getDefaultGroup() {
        return form.getDefaultGroup();
    }

    public String getName() {
        return form.getName();
    }

    public void setName(String name) {
        form.setName(name);
    }

    @Override
    public void setId(String id) {
        super.setId(id);
        // The model id also prefixes the default group's id, for example "userForm" gives
        // "userFormdefaultgroup".
        this.form.setId(id);
    }

    /**
     * 获取fieldName对应的value值
     * @param field
     * @param data
     * @return
     */
    protected String getFieldValue(String field, Map<String, Object> data) {
        // A missing key and a null value both give null, which setData stores as the item's value.
        // Dates are formatted with BDateTime.DEFAULT_FORMAT; anything else uses toString.
        Object v = data.get(field);
        if (v == null) {
            return null;
        }
        if (v instanceof Date) {
            return BDateTime.DEFAULT_FORMAT.format((Date) v);
        }
        return v.toString();
    }

    /**
     * 获取Form的数据
     * @param modelKey
     */
    public Object getData(String modelKey) {
        // Form data is passed through request attributes; translate reads it here and writes the
        // translated object back under the same key.
        return this.pageContext.getRequest().getAttribute(modelKey);
    }

    /**
     * 设置Form的数据
     * @param modelKey
     * @param data
     */
    public void setData(String modelKey, Object data) {
        this.pageContext.getRequest().setAttribute(modelKey, data);
    }

    /**
     * 设置Form的数据
     */
    public void setData(UIFormGroup group, Object data) {
        // Does nothing for null data or for a group with an empty modelKey. Otherwise it stores
        // the data as a request attribute and flattens it into a field map. It then sets value,
        // showValue and selectedNode on every inline-row item and every flat item from that map.
        if (data == null) {
            return;
        }
        String modelKey = group.getModelKey();
        if (StringUtils.isNotEmpty(modelKey)) {
            setData(modelKey, data);
            UIBaseMapList<UIFormItem> items = group.getFormItems();
            // The request attribute is still written before this early return, even when the group
            // has no items to fill.
            if(items == null && group.getItems() == null) return;

            // 获取要显示的数据
            Map<String, Object> mapData = new HashMap<String, Object>();
            // 处理非对象
            if (ClassUtils.isPrimitiveOrWrapper(data.getClass())
                    || data.getClass() == String.class) {
                // A scalar value is keyed by the modelKey itself, so with modelKey "age" and data
                // 30, only an item whose field is "age" gets the value "30".
                mapData.put(modelKey, data);
            } else if (data instanceof Map) {
                mapData = (Map<String, Object>) data;
            } else {
                // BeanMap exposes bean properties by name, so an item field "name" reads the
                // bean's name property.
                mapData = BeanMap.create(data);
            }

			//行内表单项
			if(group.getItems() != null){
				// Each entry is either a UIRow, whose children are filled, or is cast directly to
				// UIFormItem, so any other component type here throws ClassCastException.
				for(UIComp item : group.getItems()){
					if(item instanceof  UIRow){
						UIRow row = (UIRow)item;
						if(row.getItems() != null){
							for(UIComp formItem : row.getItems() ){
								UIFormItem temItem = (UIFormItem) formItem;
								// 设置formitem的值
								String v = this.getFieldValue(temItem.getField(), mapData);
								temItem.setValue(v);
								String showField = temItem.getShowField();
								// showField fills a separate display value. For example, field
								// "deptId" holds the code while showField "deptName" supplies the
								// text shown.
								if (StringUtils.isNotEmpty(showField)) {
									v = this.getFieldValue(showField, mapData);
									temItem.setShowValue(v);
								}
								this.parseSelectedNode(temItem,mapData);
							}
						}
					}else{
						UIFormItem temItem = (UIFormItem) item;
						// 设置formitem的值
						String v = this.getFieldValue(temItem.getField(), mapData);
						temItem.setValue(v);
						String showField = temItem.getShowField();
						if (StringUtils.isNotEmpty(showField)) {
							v = this.getFieldValue(showField, mapData);
							temItem.setShowValue(v);
						}
						this.parseSelectedNode(temItem,mapData);
					}
				}
			}

            //遍历设置formItem的值
            if(items != null) {
                // 设置HTMLForm显示的值
                for (int i = 0; i < items.size(); i++) {
                    UIFormItem item = items.get(i);
                    // 设置formitem的值
                    String v = this.getFieldValue(item.getField(), mapData);
                    item.setValue(v);
                    String showField = item.getShowField();
                    if (StringUtils.isNotEmpty(showField)) {
                        v = this.getFieldValue(showField, mapData);
                        item.setShowValue(v);
                    }
                    this.parseSelectedNode(item,mapData);
                }
            }

        }
    }

    /**
     * The selected node is chosen in order of priority. A named data key wins first. Next comes a
     * JSON mapping of output keys to data keys: {"id":"deptId","text":"deptName"} with deptId=5
     * and deptName="Sales" yields {id=5, text=Sales}. Otherwise the item's existing node is kept.
     */
    public void parseSelectedNode(UIFormItem item,Map<String,Object> mapData){
        Object selectedNode = item.getSelectedNode();
        if (StringUtils.isNotEmpty(item.getSelectedNodeName())) {
            // A name with no matching key yields null, which replaces any preset node.
            selectedNode = mapData.get(item.getSelectedNodeName());
        } else if (StringUtils.isNotEmpty(item.getSelectedNodeMapping())) {
            Map<String, Object> selMap = new HashMap<String, Object>();
            try {
                Map<String, String> mapping = CustomObjectMapper.getInstance()
                        .readValue(item.getSelectedNodeMapping(),
                                new TypeReference<Map<String, String>>() {
                                });
                for (String key : mapping.keySet()) {
                    selMap.put(key, mapData.get(mapping.get(key)));
                }
                selectedNode = selMap;
            } catch (Exception e) {
                // On a parse failure, selectedNode was never reassigned, so the item keeps its
                // existing node.
                logger.warn(item.getName()
                        + "表单项获取selectedNode属性出错");
                e.printStackTrace();
            }
        }
        item.setSelectedNode(selectedNode);
    }

    /**
     * Joins the transor strings of all form items, those inside inline rows too, into a JSON-style
     * array, skipping nulls. Returns null when no group or no item supplies one; buffer length 1
     * means only "[" was written.
     */
    public String getTransor(){
        if (this.getGroups() == null || this.getGroups().size() == 0)
            return null;
        StringBuffer buffer = new StringBuffer("[");
        for (int i = 0; i < this.getGroups().size(); i++) {
            UIFormGroup group = this.getGroups().get(i);
            List<String> transors = group.getTransMetas();
            if (transors == null || transors.size() == 0)
                continue;
            for (int j = 0; j < transors.size(); j++) {
                String transor = transors.get(j);
                if (transor == null)
                    continue;
                // A comma is added only once something follows "[", so transors ["a", null, "b"]
                // give "[a,b]".
                if (buffer.length() > 1) {
                    buffer.append(",");
                }
                buffer.append(transor);
            }
        }
        // For example, groups whose lists are empty or hold only nulls leave just "[" in the
        // buffer.
        if (buffer.length() == 1)
            return null;
        buffer.append("]");
        return buffer.toString();
    }

    @Override
    protected void resetProperty() {
        // Clears the model and both submit handlers after rendering, so the next use of this tag
        // instance does not keep the previous form's model or handler scripts.
        super.resetProperty();
        this.form = null;
        this.setOnAfterSubmit(null);
        this.setOnBeforeSubmit(null);
    }

    @Override
    public int doStartTag() throws JspException {
        super.doStartTagBefore();
        // The body, including any nested tags, is evaluated before doEndTag renders the form.
        return EVAL_BODY_INCLUDE;
    }

    @Override
    public int doEndTag() throws JspException {
        // 标示tag已经进入了doEndTag
        super.doEndTagBefore();

        // 处理defaultgroup
        UIFormGroup defaultGroup = this.getDefaultGroup();
        // The two branches do the same thing. The default group is inserted at index 0 if it has
        // either flat form items or inline items, and the groups list is created when absent. An
        // empty default group is not added at all.
        if (defaultGroup.getFormItems() != null && defaultGroup.getFormItems().size() > 0) {
            if (this.getGroups() == null)
                this.setGroups(new UIBaseMapList<UIFormGroup>());
            defaultGroup.setId(this.getId() + "defaultgroup");
            defaultGroup.setForm(this.form);
            this.getGroups().add(0, defaultGroup);
        } else if (defaultGroup.getItems() != null && defaultGroup.getItems().size() > 0) {
            if (this.getGroups() == null)
                this.setGroups(new UIBaseMapList<UIFormGroup>());
            defaultGroup.setId(this.getId() + "defaultgroup");
            defaultGroup.setForm(this.form);
            this.getGroups().add(0, defaultGroup);
        }

        if(null != this.getGroups()){
            // Every group, including ones added after the model was created, gets the
            // back-reference that doOutputFormGroup and the table layout read through
            // group.getForm().
            for(UIFormGroup group : this.getGroups()){
                // Groups added by formGroup tags after UIForm.init() get their form here.
                group.setForm(this.form);
                // Translation happens before any output, because it fills the item values that
                // rendering prints.
                this.translate(group);
            }
        }
        // 准备参数

        String template = "<div class=\"form ${css}\" "
                + this.getStyleString()
                + "> <form id=\"${id}\"  "
                +" ${jUtil.replaceExp(action,'action')} "
                +" ${jUtil.replaceExp(loadUrl,'loadUrl')} "
                + (isValidate() ? "class=\"required-validate\"" : "")
                +" ${jUtil.replaceExp(formGroup,'formGroup')} "
                +" ${jUtil.replaceExp(onBeforeSubmit,'ajax-before')} "
                +" ${jUtil.replaceExp(onAfterSubmit,'callback')} "
                +" ${jUtil.replaceHtmlExp(transor,'transor')} "
                +"${jUtil.replaceExp(opState,'opstate')} > ";
        this.println(ExpUtils.evaluate(template, this));

        // 处理formgroup
        this.doOutputFormGroups();

        this.println("</form></div>");

        // After this, `form` is null, so accessors that delegate to it fail until setPageContext
        // runs again.
        this.resetProperty();

        return EVAL_PAGE;
    }

    /**
     * Item filtering by the default UIExtService extension runs first, then model data is
     * translated and pushed into items. Any exception is logged as an error, leaving items as they
     * were.
     */
    public void translate(UIFormGroup group){
        // Without a default UIExtService extension, filtering is skipped and only the data step
        // runs. The data step only runs when the group has a modelKey and a non-null request
        // attribute under it. Each trans-meta string is parsed, unparseable ones (null results)
        // are dropped, and the translated object replaces the request attribute.
        try{
            UIExtService filter = ExtensionLoader.getExtensionLoader(UIExtService.class).getDefaultExtension();
            if(filter != null ){
                if(group.getFormItems() != null || group.getItems() != null){

                    if(group.getFormItems() != null){
                        for(UIFormItem item : group.getFormItems() ){
                            filter.filterBaseItem(item);
                        }
                    }

                    if(group.getItems() != null){
                        // Inline entries are handled as in setData: row children are filtered one
                        // by one, and any other entry is cast to UIFormItem.
                        for(UIComp item : group.getItems()){
                            if(item instanceof  UIRow){
                                UIRow row = (UIRow)item;
                                if(row.getItems() != null){
                                    for(UIComp formItem : row.getItems() ){
                                        UIFormItem temItem = (UIFormItem) formItem;
                                        filter.filterBaseItem(temItem);
                                    }
                                }
                            }else{
                                filter.filterBaseItem((UIFormItem) item);
                            }
                        }
                    }
                }
            }

            // 设置Model数据
            if (StringUtils.isNotEmpty(group.getModelKey())) {
                Object object = this.getData(group.getModelKey());
                if (object != null) {
                    List<String> translates = group.getTransMetas();
                    List<TransMeta> transMetas = new ArrayList<TransMeta>();
                    for (String transor : translates) {
                        TransMeta meta = TransMeta.parseJsonMeta(transor);
                        if(meta == null) continue;
                        transMetas.add(meta);
                    }
                    object = TranslatorHelper.translate(object, transMetas);
                    // setData both re-stores the translated object under the modelKey and pushes
                    // its fields into the group's items.
                    this.setData(group, object);
                }
            }
        }catch (Exception ex){
            logger.error(ex.getMessage(), ex);
        }

    }

    public String getStyleString(UIFormGroup group) {
        // For style "color:red;" and width 300 this returns ` style="color:red;width:300px;"`;
        // with neither set it returns an empty string. The style text is used as given, so it
        // should end with a semicolon before the width is appended.
        String style = "";
        if (StringUtils.isNotEmpty(group.getStyle())) {
            style = group.getStyle();
        }
        if (group.getWidth() != null) {
            style += "width:" + group.getWidth() + "px;";
        }
        if (style.length() > 0) {
            style = " style=\"" + style + "\"";
        }
        return style;
    }

    public String getCssString(UIFormGroup group,int maxColCount) {
        // For maxColCount 4 and css "wide" this returns class="calcform calcform4 wide".
        String css = "class=\"calcform calcform" + maxColCount;
        if (StringUtils.isNotEmpty(group.getCss())) {
            css += " " + group.getCss();
        }
        css += "\"";
        return css;
    }

    /**
     * 输出formgroups
     *
     * @throws JspException
     */
    protected void doOutputFormGroups() throws JspException {
        if(this.getGroups() == null || this.getGroups().size() == 0) return;
        // Walks up the parent tags to the nearest ScrollSpyTag, if any.
        Tag tag = this.getParent();
        // 查询上级Tag
        while (tag != null && !(tag instanceof ScrollSpyTag)) {
            tag = tag.getParent();
        }
        ScrollSpyTag scrollTag = (ScrollSpyTag) tag;

        // Form里面是否有多个Group，如果是一个就不用出现滚动条等高级功能
        boolean multiGroup = this.getGroups().size() > 1;
        // 是否启用滚动监控
        boolean hasScrollSpy = multiGroup && scrollTag != null;
        for (int i = 0; i < this.getGroups().size(); i++) {
            UIFormGroup group = this.getGroups().get(i);
            // 判断操作权限
            if (!group.hasGrant(this.getGrantOperations())) {
                continue;
            }
            UIBaseMapList<UIFormItem> items = group.getFormItems();
            UIBaseMapList<UIComp> rows = group.getItems();
            if ((items == null || items.size() == 0) && (rows == null || rows.size() == 0))
                continue;

            if (hasScrollSpy) {
                scrollTag.addScrollItem(group.getId(), group.getName());
            }
            // 输出分组布局
            if (multiGroup) {
                this.println("<section id=\"" + group.getId() + "\">");
            }
            // 输出表单项开始
            this.doOutputFormGroup(group, multiGroup);
            if (multiGroup) {
                this.println("</section>");
            }
        }
    }


    /**
     * 绝对布局
     * @param group
     * @param showTitle
     * @throws JspException
     */

    protected void doOutputAbsoluteLayout(UIFormGroup group, boolean showTitle) throws JspException {
        UIBaseMapList<UIComp> rows = group.getItems();
        int i=0;
        // Every entry must be a UIRow. Rows get a zero-based index in list order and the form
        // reference before CompHelper renders each one.
        for(UIComp comp : rows){
            UIRow row = (UIRow) comp;
            row.setRowIndex(i);
            row.setForm(this.form);
            i++;
            CompHelper.outputView(this.pageContext, comp, this);
        }
    }

    /**
     * 表格布局
     * @param group
     * @param showTitle
     * @throws JspException
     */
    protected void doOutputTableLayout(UIFormGroup group, boolean showTitle)  throws JspException {
        // maxColCount counts table cells, with label cells included; with no explicit value, a
        // colCount of 3 gives 6.
        Integer maxColCount = group.getMaxColCount();
        if (maxColCount == null) {
            maxColCount = group.getColCount() * 2;
        }

        List<UIFormItem> hideItems = new ArrayList<UIFormItem>();
        List<UIFormItem> existItems = new ArrayList<UIFormItem>();
        UIBaseMapList<UIFormItem> items = group.getFormItems();
        // Row children are appended after the flat items into this one list, so the table places
        // them last. When the group has a flat list, it is the group's own list that grows.
        if(items == null)items = new UIBaseMapList<UIFormItem>();

        // 行内展示的表单项
        UIBaseMapList<UIComp> rows = group.getItems();
        if(null != rows){
            for(UIComp row : rows){
                UIBaseMapList<UIComp> rowItems = row.getItems();
                if(null!=rowItems){
                    for(UIComp formItem : rowItems){
                        items.add((UIFormItem) formItem);
                    }
                }
            }
        }

        // 筛选出要显示的表单项
        for (int i = 0; i < items.size(); i++) {
            UIFormItem item = items.get(i);
            // Items the grant operations do not allow are dropped. Invisible items are written
            // right away as text fields bound to the form id through forForm. They appear before
            // the table and take no cells in it.
            if(!item.hasGrant(this.getGrantOperations())) continue;
            // 简单处理下隐藏域
            if (!item.isVisible()) {
                hideItems.add(item);
                // 隐藏项以文本框形式输出
                item.setEditorType(EditorType.TEXTFIELD);
                item.setForForm(group.getForm().getId());
                FormItemHelper.outputItem(this.pageContext, item);
            } else {
                existItems.add(item);
            }
        }

        // The group name heading is shown only when the form has several groups, since showTitle
        // comes from multiGroup.
        if (showTitle)
            this.println("<h5>" + group.getName() + "</h5>");
        // 可见表单项布局计算
        Map<String, FormItemLayout> layoutMap = this.buildItemLayout(existItems, maxColCount);
        this.println("<table " + this.getCssString(group,maxColCount) + this.getStyleString(group) + " align=\"center\"><tbody>");

        // 父组件的id，输出到forPanel属性
        String formPanel = "";
        if(null!=this.form.getParentComp()){
            formPanel = this.form.getParentComp().getId();
        }
        // 输出Label的TR
        String tr = "<tr  class=\"thead\" style=\"visibility:hidden;height:0px;\">";
        // The cases have no break, so each case falls through to the ones below it. For example, 6
        // emits three label/content pairs, each with class "calcform-md3-1". A budget other than
        // 2, 4, 6 or 8 emits no cells, leaving an empty hidden header row.
        switch (maxColCount) {
            case 8:
                tr += "<td class=\"clabel\"></td><td class=\"calcform-md" + (maxColCount / 2) + "-1\"></td>";
            case 6:
                tr += "<td class=\"clabel\"></td><td class=\"calcform-md" + (maxColCount / 2) + "-1\"></td>";
            case 4:
                tr += "<td class=\"clabel\"></td><td class=\"calcform-md" + (maxColCount / 2) + "-1\"></td>";
            case 2:
                tr += "<td class=\"clabel\"></td><td class=\"calcform-md" + (maxColCount / 2) + "-1\"></td>";
        }
        tr += "</tr>";
        this.println(tr);

        // Evaluated against each item; a required item gets an asterisk span before its name, and
        // labelColSpan becomes the colspan when set.
        String labelTemplate = "<td forPanel=\""+formPanel+"\" class=\"clabel ${id}\" ${jUtil.replaceExp(labelColSpan,'colspan')}>" +
                "<label id=\"label_${id}\" class=\"" + this.getAlign().toLowerCase() + "\" "
                + "${jUtil.replaceExp(labelStyle,'style')}>"
                + "${if(required)'<span class=\"required\">*</span>';}"
                + "${name}"
                + "</label>"
                + "</td>";
        int rowIndex = 0;
        for (UIFormItem item : existItems) {
            FormItemLayout layout = layoutMap.get(item.getId());
            //VIEW状态下汇总设置
            boolean hiddenTr = (form.getOpState() == OpState.VIEW && group.isSummary() && rowIndex >= group.getSumCount());
            if(layout.startTr){
                this.println("<tr " + (hiddenTr ? " style=\"display:none\"" : "") + ">");
            }

            // An unnamed placeholder gets a non-breaking space as its label text. Placeholders
            // never get editor output, only an empty content cell.
            if (item.getEditorType() == EditorType.PLACEHOLDER
                    && org.springframework.util.StringUtils
                    .isEmpty(item.getName())) {
                item.setName("&nbsp;");
            }
            // With no label cell, the label's cells (labelColSpan, as the layout counted them) are
            // folded into the content cell so the row still adds up to the column budget. This
            // permanently raises the item's colSpan.
            if(item.isDisplayLabel() && item.getLabelColSpan()!=0){
                this.println(ExpUtils.evaluate(labelTemplate, item));
            }else {
                //设置下colspan,如果label为空将label的跨度合并到内容
                item.setColSpan(item.getColSpan()+item.getLabelColSpan());
            }
            this.println("<td forPanel=\""+formPanel+"\" class=\"" + item.getId() + "\" "
                    + "colspan=\"" + item.getColSpan() + "\" >");
            if (item.getEditorType() != EditorType.PLACEHOLDER) {
                // 输出表单项
                FormItemHelper.outputItem(this.pageContext, item, this.form.getOpState(),form);
            }

            // The description is HTML-escaped before output, unlike the label name.
            if (StringUtils.isNotEmpty(item.getDescription())) {
                this.println("<span class=\"item_description\">"
                        + HtmlUtils.htmlEscape(item.getDescription())
                        + "</span>");
            }
            this.println("</td>");
            if(layout.endTr){
                this.println("</tr>");
                rowIndex++;
            }
        }

        this.println("</tbody></table>");
    }


    /**
     * 输出表单分组
     *
     * @param group
     * @param showTitle
     * @throws JspException
     */
    protected void doOutputFormGroup(UIFormGroup group, boolean showTitle) throws JspException {
        // Uses the same cell budget as the table layout. Up to 2 cells (one label/content pair)
        // gives the class "onecolumn", and more gives "multicolumn".
        Integer maxColCount = group.getMaxColCount();
        if (maxColCount == null) {
            maxColCount = group.getColCount() * 2;
        }
        String columnClass = "onecolumn";
        if (maxColCount > 2) {
            columnClass = "multicolumn";
        }

        String sumstate = "simple";
        // In EDIT mode the group starts in the "all" state and the summary link reads "collapse";
        // otherwise it uses "simple" and "more info".
        if (this.form.getOpState() == OpState.EDIT) {
            sumstate = "all";
        }

        // 输出表单分组开始
        String template = "<div id=\"${id}\" class=\"formgroup " + columnClass + " ${css}\" "
                + " summary=\"" + group.isSummary() + "\"  sumstate=\"" + sumstate + "\""
                + " ${jUtil.replaceExp(detailUrl,'detailUrl')} "
                + " ${jUtil.replaceExp(detailParameter,'detailparameter')} "
                + " ${jUtil.replaceExp(sumCount,'sumcount')} "
                + " ${jUtil.replaceExp(opState,'opstate')} > ";
        this.println(ExpUtils.evaluate(template, group));

        // The form's layout string picks the renderer. A layout matching neither value, or a group
        // without the needed items, still gets its wrapper div and summary link but no content.
        if(LayoutType.TableLayout.getValue().equals(group.getForm().getLayout())
                        && (null != group.getFormItems() || null != group.getItems())){
            // 表格布局
            doOutputTableLayout(group,showTitle);
        }

        if(LayoutType.AbsoluteLayout.getValue().equals(group.getForm().getLayout()) && null != group.getItems()){
            // 绝对布局
            doOutputAbsoluteLayout(group,showTitle);

        }

        // 汇总
        if (group.isSummary()) {
            String linkName;
            if (form.getOpState() == OpState.EDIT) {
                linkName = "收起";
            } else {
                linkName = "更多信息";
            }

            // The link is shown only in VIEW mode and hidden otherwise. Its JavaScript handler is
            // HTML-escaped, so it is safe to use as an attribute value.
            this.println("<div class=\"formmore\""
                            + (form.getOpState() == OpState.VIEW ? "" : " style=\"display:none;\"")
                            + "><a href=\"#\" handleType=\"JS\" handle=\""
                            + HtmlUtils.htmlEscape("$(this).openFormDetail();")
                            + "\">" + linkName + "</a></div>");

        }

        this.println("</div>");
    }

    /**
     * 根据form的最大列数构建表单项的布局
     */
    private Map<String, FormItemLayout> buildItemLayout(List<UIFormItem> existItems, int maxRowTdCount) {
        // Packs items greedily into rows, with each item taking labelColSpan + colSpan cells. When
        // the next item would overflow, the previous item ends its row and, if its fill flag is
        // set, widens by the leftover. With max 4 and items A(1+1), B(1+1), C(1+2), A and B fill
        // row one. C starts row two with fill 3, and a fill-flagged C grows from colSpan 2 to 3.
        Map<String, FormItemLayout> layoutMap = new HashMap<String, FormItemLayout>();
        // 当前行上占据了几个td
        int fill = 0;
        UIFormItem prevItem = null;
        for (UIFormItem item : existItems) {
            FormItemLayout layout = new FormItemLayout();
            // Layouts are keyed by item id, so items must have distinct ids for each to keep its
            // own row flags.
            layoutMap.put(item.getId(), layout);
            if (prevItem == null) {
                layout.startTr = true;
                fill = item.getLabelColSpan() + item.getColSpan();
                // An oversized item is only warned about; it still gets a row to itself and
                // overflows the budget.
                if (fill > maxRowTdCount) {
                    logger.warn(item.getName() + "的列数超出了Form表格设置的最大列数");
                }
            } else {
                FormItemLayout prevLayout = layoutMap.get(prevItem.getId());
                if (fill + item.getLabelColSpan() + item.getColSpan() > maxRowTdCount) {
                    // 填充剩余td
                    prevLayout.endTr = true;
                    if (prevItem.getFill()) {
                        // This changes the item's own colSpan, which the table loop then prints.
                        prevItem.setColSpan(prevItem.getColSpan() + maxRowTdCount - fill);
                    }

                    layout.startTr = true;
                    fill = item.getLabelColSpan() + item.getColSpan();
                    if (fill > maxRowTdCount) {
                        logger.warn(item.getName() + "的列数超出了Form表格设置的最大列数");
                    }
                } else {
                    fill += (item.getLabelColSpan() + item.getColSpan());
                }
            }
            prevItem = item;
        }

        // The last item always closes its row and, if its fill flag is set, takes the remaining
        // cells. An empty list returns an empty map.
        if (prevItem != null) {
            FormItemLayout prevLayout = layoutMap.get(prevItem.getId());
            if (prevItem != null) {
                if (prevItem.getFill()) {
                    prevItem.setColSpan(prevItem.getColSpan() + maxRowTdCount - fill);
                }
                prevLayout.endTr = true;
            }
        }
        return layoutMap;
    }

    @Override
    public String getStyle() {
        // Style, width, height and css all go to the model rather than to base-class fields.
        return form.getStyle();
    }

    @Override
    public void setStyle(String style) {
        form.setStyle(style);
    }

    @Override
    public String getWidth() {
        return form.getWidth();
    }

    @Override
    public void setWidth(String width) {
        form.setWidth(width);
    }

    @Override
    public String getHeight() {
        return form.getHeight();
    }

    @Override
    public void setHeight(String height) {
        form.setHeight(height);
    }


    @Override
    public String getCss() {
        return form.getCss();
    }

    @Override
    public void setCss(String css) {
        form.setCss(css);
    }

    public void initConfig() {
        // Switches `form` to the component from getComp when there is one; when getComp returns
        // null, the current model is kept.
        UIForm form = (UIForm) this.getComp();
        if (form == null) {
            return;
        }
        this.form = form;
    }
}
