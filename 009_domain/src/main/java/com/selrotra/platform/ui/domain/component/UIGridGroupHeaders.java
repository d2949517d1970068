/*
 * Wraps the merged header definitions for a UIGrid: a flag for the column-span style and the list
 * of GroupHeader entries, which XStream writes directly inside the GroupHeaders element with no
 * wrapper list.
 */
package com.selrotra.platform.ui.domain.component;

import com.selrotra.platform.ui.domain.UIBase;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

/**
 * 合并表头
 */
@XStreamAlias("GroupHeaders")
public class UIGridGroupHeaders extends UIBase
{
    private static final long serialVersionUID = 4611396529774325859L;

    /**
     * Boxed Boolean defaulting to false; it can still be set to null, so callers that unbox it
     * must check.
     */
    @XStreamAsAttribute
    private Boolean useColSpanStyle = false;

    @XStreamImplicit(itemFieldName="GroupHeader")
    private List<UIGridGroupHeader> groupHeaders;

    public Boolean getUseColSpanStyle()
    {
        return useColSpanStyle;
    }

    public void setUseColSpanStyle(Boolean useColSpanStyle)
    {
        this.useColSpanStyle = useColSpanStyle;
    }

    public List<UIGridGroupHeader> getGroupHeaders()
    {
        return groupHeaders;
    }

    public void setGroupHeaders(List<UIGridGroupHeader> groupHeaders)
    {
        this.groupHeaders = groupHeaders;
    }

    @Override
    public String getTagName()
    {
        return TAGNAME_UIGRIDGROUPHEADERS;
    }
}
