/*
 * Builds the markup template for a password input element. The constructor sets the element name
 * to input. The type field starts as "password", and setTagPropertys replaces it when the item
 * carries an expType. getTagTemplate then joins fixed attributes, template expressions, and the
 * strings from getStyleString and the inherited getReadOnlyString into one self-closing tag.
 */
package com.selrotra.platform.ui.tags.control.simple;

import com.selrotra.platform.ui.domain.component.BaseItem;
import com.selrotra.platform.ui.tags.control.SimpleControlTag;

import org.apache.commons.lang3.StringUtils;

/**
 * 密码框
 *
 * 
 */
public class PasswordTag extends SimpleControlTag
{

    private static final long serialVersionUID = 1L;
    /**
     * getType and setType are overridden to read and write this field, so the template's type
     * attribute is "password" unless something replaces it.
     */
    private String type = "password";

    public PasswordTag()
    {
        tagName = "input";
    }

    @Override
    public String getType()
    {
        return type;
    }

    @Override
    public void setType(String type)
    {
        this.type = type;
    }

    @Override
    public void setTagPropertys(BaseItem tag)
    {
        super.setTagPropertys(tag);
        // Only a non-empty expType replaces the type; a null or "" expType keeps the current
        // value.
        if (!StringUtils.isEmpty(tag.getExpType()))
        {
            setType(tag.getExpType());
        }
    }

    @Override
    protected String getTagTemplate()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("<${tagName} ");
        sb.append(" type=\"${type}\" ");
        sb.append(" id=\"${id}\" ");
        sb.append(" name=\"${id}\" ");
        sb.append(getStyleString());
        // The check reads the type at the moment the template is built, so an expType of "hidden"
        // only adds the marker if setTagPropertys ran first.
        if ("hidden".equals(type))
        {
            sb.append(" hiddencomp=\"true\" ");
        }
        sb.append(" ${jUtil.replaceExp(model,'model')} ");
        sb.append(" ${jUtil.replaceExp(field,'field')} ");
        sb.append(getReadOnlyString());
        sb.append(" ${jUtil.replaceExp(validations,'validations')} ");
        sb.append(" ${jUtil.replaceExp(css,'class')} ");
        sb.append(" ${jUtil.replaceExp(styleString,'style')} ");
        sb.append(" ${jUtil.replaceExp(required,'required')} ");
        sb.append(" ${jUtil.replaceExp(value,'value')} ");
        sb.append(" ${jUtil.replaceExp(field,'field')} ");
        sb.append(" ${jUtil.replaceExp(operator,'operator')} ");
        sb.append(" ${jUtil.replaceExp(manual,'manual')} ");
        sb.append(" ${jUtil.replaceExp(eventsJson,'events')} ");
        // The tabindex expression is left out when getTabIndex returns -1.
        if (getTabIndex() != -1)
        {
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
        // Merges the style, width and height into one style attribute. For example, style
        // "color:red", width "100px" and empty height give style="color:red;width:100px;". When
        // all three are empty, the result is "" and no style attribute is written.
        String v = getStyle();
        // A style already ending in a semicolon, ignoring trailing spaces, is kept as is. Any
        // other style is trimmed and gets one, so the appended width and height declarations stay
        // separate.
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

        if (v.length() > 0)
            return "style=\"" + v + "\"";
        return v;
    }

}
