/*
 * Describes one merged header cell: the column where it starts, how many columns it spans and its
 * title, with an optional list of nested header groups of the same type. It holds plain state with
 * accessors, and XStream writes it as a GroupHeader element.
 */
package com.selrotra.platform.ui.domain.component;

import com.selrotra.platform.ui.domain.UIBase;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.util.List;

/**
 * 合并表头的定义
 */
@XStreamAlias("GroupHeader")
public class UIGridGroupHeader extends UIBase
{
    private static final long serialVersionUID = 350150548865336106L;

    @XStreamAsAttribute
    private String startColumnName;

    @XStreamAsAttribute
    private String titleText;

    /**
     * numberOfColumns is an int, so a header given no value for it spans 0 columns.
     */
    @XStreamAsAttribute
    private int numberOfColumns;
    
    /**
     * The self-typed list lets headers nest to any depth; null until set.
     */
    @XStreamAsAttribute
	@XStreamAlias("GroupHeaders")
	private List<UIGridGroupHeader> groupHeaders;

    @Override
    public String getTagName()
    {
        return TAGNAME_UIGRIDGROUPHEADER;
    }

    public List<UIGridGroupHeader> getGroupHeaders()
    {
        return groupHeaders;
    }

    public void setGroupHeaders(List<UIGridGroupHeader> groupHeaders)
    {
        this.groupHeaders = groupHeaders;
    }

    public String getStartColumnName()
    {
        return startColumnName;
    }

    public void setStartColumnName(String startColumnName)
    {
        this.startColumnName = startColumnName;
    }

    public String getTitleText()
    {
        return titleText;
    }

    public void setTitleText(String titleText)
    {
        this.titleText = titleText;
    }

    public int getNumberOfColumns()
    {
        return numberOfColumns;
    }

    public void setNumberOfColumns(int numberOfColumns)
    {
        this.numberOfColumns = numberOfColumns;
    }
}
