/*
 * Builds the template for an input element whose type defaults to "textfield" and can be replaced
 * by a non-empty expType from the item. getTagTemplate combines fixed attributes, template
 * expressions, the escaped value and the style from getStyleString. A type of "hidden" also adds
 * the hiddencomp marker and the forForm expression.
 */
package com.selrotra.platform.ui.tags.control.simple;

import com.selrotra.platform.ui.domain.component.BaseItem;
import com.selrotra.platform.ui.tags.control.SimpleControlTag;

import org.apache.commons.lang3.StringUtils;

/**
 * 文本输入框<br>
 *
 * <input type="textfield"/>
 *
 */
public class TextFieldTag extends SimpleControlTag {

	private static final long serialVersionUID = -3837953764775175283L;
    /**
     * getType and setType are overridden to use this field, so "textfield" is the type until
     * setTagPropertys or a caller changes it.
     */
    private String type = "textfield";

	public TextFieldTag(){
		tagName="input";
	}

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

	@Override
	public void setTagPropertys(BaseItem tag) {
		super.setTagPropertys(tag);
		// Only a non-empty expType takes effect; null or "" keeps the current type.
		if(!StringUtils.isEmpty(tag.getExpType())){
			this.setType(tag.getExpType());
		}
	}

	@Override
	protected String getTagTemplate() {
		StringBuilder sb = new StringBuilder();
		sb.append("<${tagName} ");
		sb.append(" type=\"${type}\" ");
		sb.append(" id=\"${id}\" ");
		sb.append(" name=\"${id}\" ");
		sb.append(getStyleString());
		// The type is checked when the template is built, so setting it to "hidden" beforehand is
		// what adds these two extra attributes.
		if("hidden".equals(type))
        {
        	sb.append(" hiddencomp=\"true\" ");
        	sb.append("  ${jUtil.replaceExp(forForm,'forForm')}");
        }
		sb.append(" ${jUtil.replaceExp(model,'model')} ");
		sb.append(" ${jUtil.replaceExp(field,'field')} ");
		sb.append(getReadOnlyString());
		sb.append(" ${jUtil.replaceExp(validations,'validations')} ");
		sb.append(" ${jUtil.replaceExp(css,'class')} ");
		sb.append(" ${jUtil.replaceExp(styleString,'style')} ");
		sb.append(" ${jUtil.replaceExp(required,'required')} ");
		//用${value}会导致value属性中包含< " ' 等符号时无法正常显示
		sb.append(" value=\"${jUtil.htmlEscape(value)}\" ");
		sb.append(" ${jUtil.replaceExp(width,'width')} ");
		sb.append(" ${jUtil.replaceExp(operator,'operator')} ");
		sb.append(" ${jUtil.replaceExp(manual,'manual')} ");
		sb.append(" ${jUtil.replaceExp(eventsJson,'events')} ");
		// A tab index of -1 drops the tabindex expression from the tag.
		if (getTabIndex() != -1) {
			sb.append(" ${jUtil.replaceExp(tabIndex,'tabindex')} ");
		}
		sb.append(" ${jUtil.replaceExp(maxLength,'maxlength')} ");
		sb.append(" ${jUtil.replaceExp(_options,'_options')} ");
		sb.append(" ${jUtil.replaceExp(tips,'tips')} ");
		sb.append(" ${jUtil.replaceHtmlExp(gearRules,'gearRules')} ");
		sb.append(" ${freeContent}/>");
		return sb.toString();
	}

    @Override
    public String getStyleString()
    {
        // Example: style " border:0 " with empty width and height "20px" is trimmed to "border:0",
        // then gets a semicolon and the height, giving style="border:0;height:20px;".
        String v = getStyle();
        if (null == v)
            v = "";
        else if (!v.trim().endsWith(";"))
            v = v.trim() + ";";

        String width = getWidth();
        if (StringUtils.isNotEmpty(width))
        {
            v += "width:" + width + ";";
        }

        String height = getHeight();
        if (StringUtils.isNotEmpty(height))
        {
            v += "height:" + height + ";";
        }

        // If no style, width or height is present, "" is returned and the tag gets no style
        // attribute.
        if (v.length() > 0)
            return "style=\"" + v + "\"";
        return v;
    }


}
