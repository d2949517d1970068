/*
 * Builds a textarea template whose rows, cols and resize setting come from the item's exp1, exp2
 * and exp3. getTagTemplate first calls setDefaultStyle, which rewrites the stored style, and only
 * then calls getStyleString, so those defaults reach the style attribute. The value is placed
 * between the tags through htmlEscape rather than as an attribute.
 */
package com.selrotra.platform.ui.tags.control.simple;

import com.selrotra.platform.ui.domain.component.BaseItem;
import com.selrotra.platform.ui.tags.control.SimpleControlTag;

import org.apache.commons.lang.StringUtils;

public class TextAreaTag extends SimpleControlTag{
	private static final long serialVersionUID = -8245494178426031125L;
	
	/**
	 * Zero means unset: no auto width or height is added to the style.
	 */
	private int cols=0;
	private int rows=0;
	/**
	 * Defaults to true, which adds "resize: none;" to the style.
	 */
	private boolean solid = true;
	
	@Override
	public void setTagPropertys(BaseItem tag)
	{
		super.setTagPropertys(tag);
		// exp1 holds rows and exp2 holds cols. Integer.parseInt throws NumberFormatException for
		// non-numeric text such as "ten".
		if(StringUtils.isNotEmpty(tag.getExp1())){
			this.setRows(Integer.parseInt(tag.getExp1()));
		}
		if(StringUtils.isNotEmpty(tag.getExp2())){
			this.setCols(Integer.parseInt(tag.getExp2()));
		}
		if(StringUtils.isNotEmpty(tag.getExp3())){
			// Boolean.parseBoolean gives true only for "true", ignoring case; any other text turns
			// solid off.
			this.setSolid(Boolean.parseBoolean(tag.getExp3()));
		}
	}
	
	@Override
	protected String getTagTemplate() {
		//增加默认样式
		setDefaultStyle();
		
		// The style string is read after setDefaultStyle has stored the combined style, so the
		// defaults appear in it.
		return "<textarea class=\"app-textarea\" id=\"${id}\" name=\"${id}\" "+ getStyleString()  +" ${jUtil.replaceExp(cols,'cols')} ${jUtil.replaceExp(rows,'rows')} "
		+ getReadOnlyString()
		+ "${jUtil.replaceExp(css,'class')} ${jUtil.replaceExp(required,'required')}  ${jUtil.replaceExp(operator,'operator')}  ${jUtil.replaceExp(manual,'manual')}  ${jUtil.replaceExp(field,'field')} ${jUtil.replaceExp(eventsJson,'events')} ${jUtil.replaceHtmlExp(gearRules,'gearRules')} ${jUtil.replaceHtmlExp(tabIndex,'tabindex')} ${jUtil.replaceHtmlExp(_options,'_options')} ${freeContent}>${jUtil.htmlEscape(value)}"+
		"</textarea>";
	}
	
	/**
	 * Example: style "color:red", rows 3, cols 0 and solid true give
	 * "color:red;height:auto;resize: none;". With a null style, zero rows and cols, and solid
	 * false, the text stays "" and the style is left untouched.
	 */
	private void setDefaultStyle(){
		String customStyle = this.getStyle()==null ? "":this.getStyle();
		// A user style without a closing semicolon gets one, so the defaults stay separate.
		if(StringUtils.isNotBlank(customStyle) && !customStyle.trim().endsWith(";")){
			customStyle += ";";
		}
		if(this.getCols() != 0){
			customStyle += "width:auto;";
		}
		if(this.getRows() != 0){
			customStyle += "height:auto;";
		}
		if(this.isSolid()){
			customStyle += "resize: none;";
		}
		if(StringUtils.isNotEmpty(customStyle)){
			this.setStyle(customStyle);
		}
	}

	public int getCols()
	{
		return cols;
	}

	public void setCols(int cols)
	{
		this.cols = cols;
	}

	public int getRows()
	{
		return rows;
	}

	public void setRows(int rows)
	{
		this.rows = rows;
	}

	public boolean isSolid()
	{
		return solid;
	}

	public void setSolid(boolean solid)
	{
		this.solid = solid;
	}
	
	
}
