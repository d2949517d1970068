/*
 * Renders the outer container of the UI tag tree. setPageContext installs a new UIPage as the
 * tag's UI model before the base class snapshots initial property values, so JSP attributes set
 * through the setters land on that page object. doStartTag merges the request's page model into
 * it, picks a layout CSS class and an overflow style, and opens a full-size div. When the request
 * asks for iframe mode, it first emits stylesheet and RequireJS bootstrap markup. doEndTag renders
 * every component in the page's items, with the page as each one's parent, and closes the div.
 */
package com.selrotra.platform.ui.tags;

import com.selrotra.platform.ui.domain.UIComp;
import com.selrotra.platform.ui.domain.UIPage;
import com.selrotra.platform.ui.domain.layout.LayoutType;
import com.selrotra.platform.ui.tags.helper.CompHelper;

import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * 页面标签
 */
public class PageTag extends UICompTag {

    private static final long serialVersionUID = 9054077645890389485L;

    private UIPage uiPage;

    @Override
    public void setPageContext(PageContext pageContext) {
        // The model must be installed before super.setPageContext, because on the first call
        // UICompTag snapshots initial values from the tag UI model; if it were installed
        // afterwards, the snapshot would be taken from the tag itself.
        UIPage uiPage = new UIPage();
        this.setTagUIModel(uiPage);
        this.uiPage=(UIPage)this.getTagUIModel();
        super.setPageContext(pageContext);
    }

    /**
     * All of these accessors delegate to uiPage, so they work only after setPageContext has
     * created it; before that uiPage is null.
     */
    public String getName() {
        return uiPage.getName();
    }

    public void setName(String name) {
        uiPage.setName(name);
    }

    public void setScroll(boolean scroll) {
        uiPage.setScroll(scroll);
    }

    public String getTemplate() {
        return uiPage.getTemplate();
    }

    public void setTemplate(String template) {
        uiPage.setTemplate(template);
    }

    public String getJsId() {
        return uiPage.getJsId();
    }

    public void setJsId(String jsId) {
        uiPage.setJsId(jsId);
    }

    public String getJs() {
        return uiPage.getJs();
    }

    public String getTemplatePath() {
        return uiPage.getTemplatePath();
    }

    public void setTemplatePath(String templatePath) {
        uiPage.setTemplatePath(templatePath);
    }

    public void setJs(String js) {
        uiPage.setJs(js);
    }

    public String getOnPageLoad() {
        return uiPage.getOnPageLoad();
    }

    /**
     * 整个页面加载完后执行的js脚本
     * @param onPageLoad
     */
    public void setOnPageLoad(String onPageLoad) {
        uiPage.setOnPageLoad(onPageLoad);
    }

    /**
     * @return the layout
     */
    public String getLayout() {
        return uiPage.getLayout();
    }

    /**
     * @param layout
     *        the layout to set
     */
    public void setLayout(String layout) {
        uiPage.setLayout(layout);
    }

    @Override
    public int doStartTag() throws JspException {
        // The page model is read from the "__uimodel" request attribute; if it is absent,
        // doStartTagBefore returns at once and nothing is copied.
        UIPage page = (UIPage) pageContext.getRequest().getAttribute(UIPage.MODEKEY_PAGE);
        // The model goes through I18nTag.i18n before its properties are copied, so whatever that
        // call changes on it is what gets copied.
        I18nTag.i18n(page);
        
        super.doStartTagBefore(page);
        String css = "";
        // The three checks are independent string comparisons against LayoutType values; a null
        // layout or one matching none of them leaves the class empty.
        if (LayoutType.BorderLayout.getValue().equals(uiPage.getLayout())) {
            css = "app-layout";
        }
        if (LayoutType.VBox.getValue().equals(uiPage.getLayout())) {
            css = "app-vboxLayout";
        }
        if (LayoutType.HBox.getValue().equals(uiPage.getLayout())) {
            css = "app-hboxLayout";
        }
        String scrollStr = "";
        // With scroll off the div uses overflow:hidden, so content beyond the full-size box is
        // clipped instead of scrolled.
        if (uiPage.isScroll()) {
            scrollStr = "overflow:auto;";
        } else {
            scrollStr = "overflow:hidden;";
        }
        String iframe = pageContext.getRequest().getParameter("__iframe");
        // iframe加载的处理
        StringBuffer pageConfig = new StringBuffer();
        // Only the exact parameter value "true" enables this branch. It writes two theme
        // stylesheets, a script that defines _contextPath and an empty initAppJSPath, and the
        // RequireJS loader with requireConfig.js as data-main, all prefixed with the servlet
        // context path.
        if (null != iframe && "true".equals(iframe)) {
            pageConfig
                    .append("<link href=\""
                            + pageContext.getServletContext().getContextPath()
                            + "/resources/common/themes/default/bosspage.min.css\" rel=\"stylesheet\" type=\"text/css\" />");
            pageConfig
                    .append("<link href=\""
                            + pageContext.getServletContext().getContextPath()
                            + "/resources/common/themes/default/bossui.min.css\" rel=\"stylesheet\" type=\"text/css\" />");
            pageConfig.append("<script>var initAppJSPath=\"\",_contextPath = \""
                    + pageContext.getServletContext().getContextPath() + "\";</script>");
            println(pageConfig.toString());
            String jsPath = "<script data-main=\""
                    + pageContext.getServletContext().getContextPath()
                    + "/resources/common/js/requireConfig.js\" src=\""
                    + pageContext.getServletContext().getContextPath()
                    + "/resources/common/js/require.js\"></script>";
            println(jsPath);
        }
        // getStyleString's text is appended right after the closing quote of the style attribute,
        // so it lands directly after that quote inside the opening tag.
        String s = "<div id=\"" + this.getId() + "\"  class=\"" + css
                + "\" style=\"width:100%;height:100%;" + scrollStr + "\""
                + this.getStyleString() + " >";
        println(s);
        // EVAL_BODY_INCLUDE lets nested tags run and write inside the open div before doEndTag
        // runs.
        return Tag.EVAL_BODY_INCLUDE;
    }

    @Override
    public int doEndTag() throws JspException {

        // Items are rendered at end-tag time, after the body has run; each one gets uiPage as its
        // parent before CompHelper.outputView writes it.
        if (uiPage.getItems() != null) {
            // 通知该组件中的元素，设置自身的父元素类型
            List<UIComp> comps = uiPage.getItems();
            for (UIComp comp : comps) {
                String region = comp.getRegion();
                if (region == null)
                    region = "Center";
                comp.setParentComp(uiPage);
                CompHelper.outputView(pageContext, comp, this);

            }
        }
        // This closes the div opened in doStartTag, and EVAL_PAGE lets the rest of the JSP
        // continue.
        println("</div>");
        return Tag.EVAL_PAGE;
    }

}
