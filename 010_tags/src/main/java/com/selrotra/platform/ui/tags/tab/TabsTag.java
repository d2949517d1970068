package com.selrotra.platform.ui.tags.tab;

import com.selrotra.platform.ui.domain.UIComp;
import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.selrotra.platform.ui.domain.component.UITabPanel;
import com.selrotra.platform.ui.domain.component.UITabs;
import com.selrotra.platform.ui.domain.component.UIToolBar;
import com.selrotra.platform.ui.domain.enums.BtnDisType;
import com.selrotra.platform.ui.tags.UICompTag;
import com.selrotra.platform.ui.tags.btn.ToolBarTag;
import com.selrotra.platform.ui.tags.helper.CompHelper;
import com.selrotra.platform.ui.tags.utils.JexlEvaluator;
import com.selrotra.platform.ui.tags.utils.TagAttributeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

import org.apache.commons.lang3.StringUtils;

/**
 * 该类名称为 TabsTag 的Description.
 * 此TAG主要实现 的功能如下：
 *    <ul width="" height="" data-options="{plain:'false',fit:'false',border:'false',
     *                                           scrollIncrement:'100',scrollDuration:'400',
     *                                           toolPosition:'right',tabPosition:'top',
     *                                           headerWidth:'150',tabWidth:'115',tabHeight:'23',
     *                                           selected:'0',showHeader:'true',justified:'false',
     *                                           narrow:'false',pill:'false',tools:'#appTabTools'}">
 *
 */
public class TabsTag extends UICompTag {

    private static final long serialVersionUID = -7192905959780050496L;

    /**
     * tabs.
     */
   private UITabs tabs ;
   
   
   
  /**
 * @param pageContext the pageContext to set
 */
@Override
public void setPageContext(PageContext pageContext) {
    // The model must be set before super.setPageContext, and tabs is read back afterwards, so it
    // refers to whatever model the base class keeps.
    setTagUIModel(new UITabs());
    super.setPageContext(pageContext);
    tabs = (UITabs) getTagUIModel();
   
}


  /**
     * 标签切换前调用函数
     */
    private String beforeSwitchTab = null;

    /**
     * 标签切换后调用函数。
     */
    private String afterSwitchTab = null;

    /**
     * 是否隐藏面板所属头部
     */
    private boolean hideHeader = false;

    /**
     * 面板所属内容。
     */
    private Map<String, String> tabContents = null;
    
    
    
    


    /**
     * @return the beforeSwitchTab
     */
    public String getBeforeSwitchTab() {
        return beforeSwitchTab;
    }

    /**
     * @param beforeSwitchTab the beforeSwitchTab to set
     */
    public void setBeforeSwitchTab(String beforeSwitchTab) {
        this.beforeSwitchTab = beforeSwitchTab;
    }

    /**
     * @return the afterSwitchTab
     */
    public String getAfterSwitchTab() {
        return afterSwitchTab;
    }

    /**
     * @param afterSwitchTab the afterSwitchTab to set
     */
    public void setAfterSwitchTab(String afterSwitchTab) {
        this.afterSwitchTab = afterSwitchTab;
    }

    /**
     * @return the tabContents
     */
    public Map<String, String> getTabContents() {
        return tabContents;
    }

    /**
     * @param tabContents the tabContents to set
     */
    public void setTabContents(Map<String, String> tabContents) {
        this.tabContents = tabContents;
    }

    /**
     * Put tab content.
     *
     * @param key the key
     * @param content the content
     */
    public void putTabContent(String key, String content) {
        if (tabContents == null) {
            tabContents = new HashMap<String, String>();
        }
        tabContents.put(key, content);
    }

    /**
     * 清除标签面板内容。
     */
    public void clearTabContent() {
        if (tabContents != null) {
            tabContents.clear();
        }
    }

    /**
     * @return the hideHeader
     */
    public boolean isHideHeader() {
        return hideHeader;
    }

    /**
     * @param hideHeader the hideHeader to set
     */
    public void setHideHeader(boolean hideHeader) {
        this.hideHeader = hideHeader;
    }

    /**
     * Gets the items.
     *
     * @return the items
     */
    public UIBaseMapList<UIComp> getItems() {
        return tabs.getItems();
    }

    /**
     * Sets the items.
     *
     * @param items the new items
     */
    public void setItems(UIBaseMapList<UIComp> items) {
        this.tabs.setItems(items);
    }

    /**
     * @return the plain
     */
    public boolean getPlain() {
        return tabs.isPlain();
    }

    /**
     * @param plain the plain to set
     */
    public void setPlain(boolean plain) {
        this.tabs.setPlain(plain);
    }

    /**
     * @return the border
     */
    public boolean getBorder() {
        return tabs.isBorder();
    }

    /**
     * @param border the border to set
     */
    public void setBorder(boolean border) {
        this.tabs.setBorder(border);
    }


    /**
     * @return the scrollIncrement
     */
    public String getScrollIncrement() {
        return tabs.getScrollIncrement();
    }

    /**
     * @param scrollIncrement the scrollIncrement to set
     */
    public void setScrollIncrement(String scrollIncrement) {
        this.tabs.setScrollIncrement(scrollIncrement);
    }

    /**
     * @return the scrollDuration
     */
    public String getScrollDuration() {
        return tabs.getScrollDuration();
    }

    /**
     * @param scrollDuration the scrollDuration to set
     */
    public void setScrollDuration(String scrollDuration) {
        this.tabs.setScrollDuration(scrollDuration);
    }

    /**
     * @return the toolbar
     */
    public UIToolBar getToolbar() {
        return tabs.getToolbar();
    }

    /**
     * @param toolbar the toolbar to set
     */
    public void setToolbar(UIToolBar toolbar) {
        this.tabs.setToolbar(toolbar);
    }

    /**
     * @return the toolPosition
     */
    public String getToolPosition() {
        return tabs.getToolPosition();
    }

    /**
     * @param toolPosition the toolPosition to set
     */
    public void setToolPosition(String toolPosition) {
        this.tabs.setToolPosition(toolPosition);
    }

    /**
     * @return the tabPosition
     */
    public String getTabPosition() {
        return tabs.getTabPosition();
    }

    /**
     * @param tabPosition the tabPosition to set
     */
    public void setTabPosition(String tabPosition) {
        this.tabs.setTabPosition(tabPosition);
    }

    /**
     * @return the headerWidth
     */
    public String getHeaderWidth() {
        return tabs.getHeaderWidth();
    }

    /**
     * @param headerWidth the headerWidth to set
     */
    public void setHeaderWidth(String headerWidth) {
        this.tabs.setHeaderWidth(headerWidth);
    }

    /**
     * @return the tabWidth
     */
    public String getTabWidth() {
        return tabs.getTabWidth();
    }

    /**
     * @param tabWidth the tabWidth to set
     */
    public void setTabWidth(String tabWidth) {
        this.tabs.setTabWidth(tabWidth);
    }

    /**
     * @return the tabHeight
     */
    public String getTabHeight() {
        return tabs.getTabHeight();
    }

    /**
     * @param tabHeight the tabHeight to set
     */
    public void setTabHeight(String tabHeight) {
        this.tabs.setTabHeight(tabHeight);
    }

    /**
     * @return the selected
     */
    public String getSelected() {
        return tabs.getSelected();
    }

    /**
     * @param selected the selected to set
     */
    public void setSelected(String selected) {
        this.tabs.setSelected(selected);
    }

    /**
     * @return the showHeader
     */
    public boolean getShowHeader() {
        return tabs.isShowHeader();
    }

    /**
     * @param showHeader the showHeader to set
     */
    public void setShowHeader(boolean showHeader) {
        this.tabs.setShowHeader(showHeader);
    }

    /**
     * @return the justified
     */
    public boolean isJustified() {
        return tabs.isJustified();
    }

    /**
     * @param justified the justified to set
     */
    public void setJustified(boolean justified) {
        this.tabs.setJustified(justified);
    }

    /**
     * @return the narrow
     */
    public boolean getNarrow() {
        return tabs.getNarrow();
    }

    /**
     * @param narrow the narrow to set
     */
    public void setNarrow(boolean narrow) {
        this.tabs.setNarrow(narrow);
    }

    /**
     * @param fit the fit to set
     */
    @Override
    public void setFit(boolean fit) {
        this.tabs.setFit(fit);
    }

    /* (non-Javadoc)
     * @see com.selrotra.platform.ui.tags.BaseTag#doStartTag()
     */
    @Override
    public int doStartTag() throws JspException {
        doStartTagBefore();
        return EVAL_BODY_INCLUDE;
    }

    /* (non-Javadoc)
     * @see com.selrotra.platform.ui.tags.BaseTag#doEndTag()
     */
    @Override
    public int doEndTag() throws JspException {
        // doStartTagBefore runs again at the end, after the nested tab tags have added their
        // panels.
        doStartTagBefore();
        if (tabs.getItems() == null) {
            return EVAL_PAGE;
        }
        List<UITabPanel> tabPanelList = new ArrayList<UITabPanel>();
        for (UIComp tab : tabs.getItems()) {
            //判断标签是否有相应权限。
            if (!tab.hasGrant(getGrantOperations())) {
                continue;
            }
            tabPanelList.add((UITabPanel) tab);
        }
        boolean active = false;
        for (int i = 0; i < tabPanelList.size(); i++) {
            UITabPanel tab = tabPanelList.get(i);
            if (tab.isActive()) {
                active = true;
                break;
            }
        }
        // If no visible tab is marked active, the first visible one is made active, so a page
        // with, say, tabs A and B and no active flag opens on A.
        if (!active && !tabPanelList.isEmpty()) {
            tabPanelList.get(0).setActive(true);
        }
        if (tabs.getToolbar() != null) {
            // The toolbar is referred to by its element id, for example "#bar1", and is itself
            // printed after the tabs container.
            tabs.setTools("#" + tabs.getToolbar().getId());

        }
        String _options = TagAttributeUtil.transAttrsToJson(tabs, 
                                                            "width",
                                                            "height", 
                                                            "plain",
                                                            "fit",
                                                            "border",
                                                            "scrollIncrement",
                                                            "scrollDuration",
                                                            "toolPosition",
                                                            "tabPosition",
                                                            "headerWidth",
                                                            "tabWidth",
                                                            "tabHeight",
                                                            "selected",
                                                            "showHeader",
                                                            "justified",
                                                            "narrow",
                                                            "pill",
                                                            "tools");
        // The ${css} placeholder in this markup is filled in by the JEXL evaluation below, using
        // this tag as the context.
        String s = "<div  id=\"" + getId() + "\" class=\"app-tabs ${css}\" " 
                          + getStyleString() + " data-options=\"" 
                          + _options + "\">";
        JexlEvaluator je = new JexlEvaluator();
        println(je.evaluate(s, this));
        for (UITabPanel tab : tabPanelList) {
            println(getTabPaneHtml(tab));
            // A tab with no child components shows the body captured by its tab tag, looked up by
            // tab id; a tab with no captured body prints an empty panel.
            if (tab.getComps() == null && tab.getItems() == null) {
                String id = tab.getId();
                if (tabContents != null) {
                    String sub = tabContents.get(id);
                    if (sub != null) {
                        println(sub);
                    }
                }
            } else {
                List<UIComp> comps = null;
                // Comps takes priority over items when both are present.
                if (tab.getComps() != null) {
                    comps = tab.getComps();
                } else {
                    comps = tab.getItems();
                }
                for (UIComp comp : comps) {
                    String region = comp.getRegion();
                    if (region == null) {
                        region = "Center";
                    }                  
                    CompHelper.outputView(this.pageContext, comp, this);
                }
            }
            println("</div>");
        }
        println("</div>");
        

        if (tabs.getToolbar() != null) {
            ToolBarTag toolbarTag = new ToolBarTag();
            toolbarTag.setPageContext(pageContext);
            // The toolbar is always rendered in menu display mode, whatever mode was set on it.
            tabs.getToolbar().setDisplayType(BtnDisType.MENU);
            toolbarTag.setComp(tabs.getToolbar());
            toolbarTag.doStartTag();
            toolbarTag.doEndTag();
        }
        // State is cleared so that a reused instance starts empty; tabs becomes null, so
        // setPageContext must run again before the next use.
        clearTabContent();
        this.setComp(null);
        this.setItems(null);
        this.setAfterSwitchTab(null);
        this.setBeforeSwitchTab(null);
        this.tabs = null;
        return EVAL_PAGE;
    }
    
    /**
     * Gets the tab pane html.
     *
     * @param tab the tab
     * @return the tab pane html
     */
    private String getTabPaneHtml(UITabPanel tab) {
        String title = tab.getTitle();
        // The title falls back to the tab name when it is null or empty.
        if (null == title || title.isEmpty()) {
            title = tab.getName();
        }
        StringBuilder sb = new StringBuilder("<div  title=\"" + title + "\"  id=\"" + tab.getId() + "\"");
        sb.append(" class=\"" + getTabPaneClass(tab) + "\"");
        if (StringUtils.isNotEmpty(tab.getUrl())) {
            sb.append(" url=\"" + tab.getUrl() + "\"");
        }
        sb.append(">");
        return sb.toString();
    }

    /**
     * Gets the tab pane class.
     *
     * @param tab the tab
     * @return the tab pane class
     */
    private String getTabPaneClass(UITabPanel tab) {
        StringBuilder sb = new StringBuilder("tab-panel");
        if (StringUtils.isNotEmpty(tab.getLayout())) {
            sb.append(" app-layout");
        }
        return sb.toString();
    }

    /**
     * Inits the config.
     */
    public void initConfig() {
        UITabs tabs = (UITabs) getComp();
        if (tabs == null) {
            return;
        }
        this.setHideHeader(tabs.isHideHeader());
        // fit is taken from the component only when the tag has not already set it to true.
        if (!this.isFit()) {
            this.setFit(tabs.isFit());
        }
        this.setAfterSwitchTab(tabs.getAfterSwitchTab());
        this.setBeforeSwitchTab(tabs.getBeforeSwitchTab());
    }

}
