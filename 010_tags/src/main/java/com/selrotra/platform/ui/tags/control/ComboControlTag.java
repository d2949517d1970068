/*
 * Renders dropdown-style form controls as one HTML fragment written at the end tag. The tag body
 * is skipped, doEndTag calls outputHtml, which prints toString, and toString evaluates the
 * subclass's getTagTemplate through JexlEvaluator with this tag passed as the context. Fields are
 * filled either by JSP attributes or by setTagPropertys, which copies a BaseItem after the
 * parent's fields. When no data is given, getData builds JSON from the dictionary entries for the
 * configured dict type id.
 */
package com.selrotra.platform.ui.tags.control;

import com.selrotra.platform.common.utils.StringUtils;
import com.selrotra.platform.dictionary.api.DictEntry;
import com.selrotra.platform.dictionary.api.DictionaryManager;
import com.selrotra.platform.runtime.spi.configuration.PropertiesUtil;
import com.selrotra.platform.runtime.spi.web.jackson.databind.CustomObjectMapper;
import com.selrotra.platform.ui.domain.component.BaseItem;
import com.selrotra.platform.ui.domain.utils.HtmlUtils;
import com.selrotra.platform.ui.tags.utils.JexlEvaluator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

/**
 * 下拉控件类标签的基类
 */
public abstract class ComboControlTag extends ModelControlTag {

    private static final long serialVersionUID = 8079758266163039734L;
    /** 标签多选属性 */
    private boolean multiple = false;
    /** 显示文本 */
    private String showValue;
    /** 数据加载动作 */
    private String action;
    /** 是否可模糊检索属性 */
    private String suggest;
    /** 是否异步加载 */
    private boolean remote = false;
    /** 本地数据 */
    private String data;
    /** 编码字段名 ,默认为 id */
    private String comboFieldValue = "id";
    /** 名称字段名 ,默认为 name */
    private String comboFieldText = "name";
    /** 父节点字段名 ,默认为 pId */
    private String comboFieldPId = "pId";
    /**检索字段*/
    private String suggestField;
    /** 选中节点 */
    private Object selectedNode;

    public Object getSelectedNode() {
        return selectedNode;
    }

    public void setSelectedNode(Object selectedNode) {
        this.selectedNode = selectedNode;
    }

    @Override
    public int doStartTag() {

        return Tag.SKIP_BODY;
    }

    @Override
    public int doEndTag() throws JspException {

        // The base outputHtml always returns true, so the rest of the page is evaluated unless a
        // subclass override returns false.
        if (outputHtml()) {
            return Tag.EVAL_PAGE;
        } else {
            return Tag.SKIP_PAGE;
        }
    }

    /**
     * 输出标签对应html
     * 
     * @throws JspException
     */
    protected boolean outputHtml() throws JspException {
        println(this.toString());
        return true;
    }

    @Override
    public String toString() {

        // The template string is produced anew on every call, so attribute changes made before
        // rendering show up in the output.
        JexlEvaluator je = new JexlEvaluator();
        return je.evaluate(getTagTemplate(), this);
    }

    protected abstract String getTagTemplate();

    public boolean isMultiple() {

        return multiple;
    }

    public void setMultiple(boolean multiple) {

        this.multiple = multiple;
    }

    public String getShowValue() {

        return showValue;
    }

    public void setShowValue(String showValue) {

        this.showValue = showValue;
    }

    public String getAction() {

        return this.action;
    }

    public void setAction(String action) {

        this.action = action;
    }

    public String getSuggest() {

        return this.suggest;
    }

    public void setSuggest(String suggest) {

        this.suggest = suggest;
    }

    public String getSuggestField() {
        return suggestField;
    }

    public void setSuggestField(String suggestField) {
        this.suggestField = suggestField;
    }

    public boolean isRemote() {

        return remote;
    }

    public void setRemote(boolean remote) {

        this.remote = remote;
    }

    public String getData() {
        // The dictionary lookup runs only when no explicit data was set, a dict type id is present
        // and a DictionaryManager instance exists. The JSON is returned but not stored in data, so
        // each call queries the dictionary again.
        if (data == null && StringUtils.isNotNull(getDictTypeId()) && DictionaryManager.getInstance() != null) {
            String dictAppId = getAppId();
            // A blank app id falls back to the application.id configuration property.
            if (StringUtils.isNullOrBlank(dictAppId)) {
                dictAppId = PropertiesUtil.getProperty("application.id");
            }
            List<DictEntry> dictEntryList = DictionaryManager.getInstance().getDictEntries(dictAppId, getDictTypeId());
            // A null or empty entry list skips serialization, so the method returns data, which is
            // null on this path.
            if (dictEntryList != null && dictEntryList.size() > 0) {
                ObjectMapper mapper = new ObjectMapper();
                try {
                    return mapper.writeValueAsString(dictEntryList);
                }
                catch (JsonProcessingException e) {
                    // A serialization failure yields an empty string rather than null.
                    return "";
                }
            }
        }
        return data;
    }

    public void setData(String data) {

        this.data = data;
    }

    public String getComboFieldValue() {

        return comboFieldValue;
    }

    public void setComboFieldValue(String comboFieldValue) {

        this.comboFieldValue = comboFieldValue;
    }

    public String getComboFieldText() {

        return comboFieldText;
    }

    public void setComboFieldText(String comboFieldText) {

        this.comboFieldText = comboFieldText;
    }

    public String getComboFieldPId() {

        return comboFieldPId;
    }

    public void setComboFieldPId(String comboFieldPId) {

        this.comboFieldPId = comboFieldPId;
    }

    protected String getSelectedValueString() {
        // Builds an attribute with a leading space so it can follow the style attribute directly.
        // For example, a node serialized as {"id":"1"} becomes selectedNode="..." holding that
        // JSON HTML-escaped.
        String result = "";
        if (getSelectedNode() != null) {
            try {
                final String json = CustomObjectMapper.getInstance().writeValueAsString(getSelectedNode());
                result += " selectedNode=\"" + HtmlUtils.htmlEscape(json) + "\"";
            }
            catch (final Exception e) {
                logger.warn("解析selectedNode属性出错");
                // Any failure, including one from escaping, logs a warning and drops the attribute
                // entirely.
                result = "";
            }
        }
        return result;
    }

    @Override
    public void setTagPropertys(BaseItem item) {
        // Parent fields are copied first. Unlike the parent, this method reads item directly
        // afterwards, so it expects a non-null item.
        super.setTagPropertys(item);
        setAction(item.getAction());
        setMultiple(item.isMultiple());
        setShowValue(item.getShowValue());
        setSuggest(item.getSuggest());
        setSuggestField(item.getSuggestField());
        setRemote(item.isRemote());
        // A null data value on the item clears any earlier data, which turns the dictionary
        // fallback in getData back on.
        setData(item.getData());
        // The item's field names replace the defaults id, name and pId, even when they are null.
        setComboFieldValue(item.getComboFieldValue());
        setComboFieldText(item.getComboFieldText());
        setComboFieldPId(item.getComboFieldPId());
        setSelectedNode(item.getSelectedNode());
    }
}
