/*
 * Builds a panel container from a JSP tag and writes it as a div. Attribute setters forward into a
 * UIPanel model, which setPageContext creates fresh for each tag use. doStartTag chooses URL mode
 * when a url is set, which skips the body, or TAG mode, which buffers it. doAfterBody then keeps
 * the buffered text keyed by the tag id. doEndTag writes the opening div with layout class and
 * JSON data-options, then either that stored body or the child components, closes the div, and
 * drops the model.
 */
package com.selrotra.platform.ui.tags.panel;

import com.selrotra.platform.ui.domain.UIComp;
import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.selrotra.platform.ui.domain.component.UIPanel;
import com.selrotra.platform.ui.domain.enums.TabType;
import com.selrotra.platform.ui.domain.layout.BorderLayout;
import com.selrotra.platform.ui.domain.layout.LayoutType;
import com.selrotra.platform.ui.tags.UICompTag;
import com.selrotra.platform.ui.tags.helper.CompHelper;
import com.selrotra.platform.ui.tags.utils.JexlEvaluator;
import com.selrotra.platform.ui.tags.utils.TagAttributeUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

import org.apache.commons.lang.StringUtils;

/**
 * Panel标签类
 */
public class PanelTag extends UICompTag{

    /**
     * Display mode, recomputed in doStartTag from whether the panel has a url, so a value set by
     * attribute is overwritten there.
     */
    private TabType type=TabType.TAG;//标签面板的展示方式
    private UIPanel panel;

    @Override
    public void setPageContext(PageContext pageContext) {
        // The model is registered before the superclass hook runs and is then read back. This
        // keeps panel as the same object the base class holds, so every setter below writes into
        // the model that is rendered.
        setTagUIModel(new UIPanel());
        super.setPageContext(pageContext);
        panel = (UIPanel)getTagUIModel();
    }

    @Override
    public void setId(String id) {
        // The id goes both to the model and to the tag, because doEndTag uses the tag's id for the
        // div and for the tabContents key.
        panel.setId(id);
        super.setId(id);
    }

    /**
     * 是否显示边框
     * @param border The border to set.
     */
    public void setBorder(boolean border) {
        panel.setBorder(border);
    }

    /**
     * 控制器布局。
     * 需要使用：com.selrotra.platform.ui.domain.layout.LayoutType
     * @param layout The layout to set.
     */
    public void setLayout(String layout) {
        panel.setLayout(layout);
    }


    /**
     * 标签面板的展示方式
     * @param type The type to set.
     */
    public void setType(TabType type) {
        this.type = type;
    }

    @Override
    public void setStyle(String style) {
        super.setStyle(style);
        panel.setStyle(style);
    }

    /**
     * 是否自动显示滚动条
     * @param scroll The scroll to set.
     */
    public void setScroll(boolean scroll) {
        panel.setScroll(scroll);
    }

    /**
     * 图标
     * @param icoCls The icoCls to set.
     */
    public void setIcoCls(String icoCls) {
        panel.setIcoCls(icoCls);
    }

    @Override
    public void setCss(String css) {
        // Only the model receives css; doEndTag's template reads it as ${css} from the panel.
        panel.setCss(css);
    }

    /**
     * 设置子节点
     * @param comps The comps to set.
     */
    public void setComps(UIBaseMapList<UIComp> comps) {
        panel.setComps(comps);
    }

    /**
     *
     * @return the type
     */
    public TabType getType() {
        return type;
    }
    /**
     *
     * @param type the type to set
     */
    public void setType(String type) {
        // The name is upper-cased before lookup, so "url" resolves to TabType.URL; a name that is
        // not a TabType constant makes valueOf throw IllegalArgumentException.
        TabType t = TabType.valueOf(type.toUpperCase());
        if(t != TabType.TAG && t != TabType.URL){
            this.type = null;
        }
        this.type = t;
    }

    @Override
    public void setRegion(String region) {
        panel.setRegion(region);
    }
    /**
     *
     * @param url the url to set
     */
    public void setUrl(String url) {
        panel.setUrl(url);
    }

    public void setSplit(Boolean split) {
        panel.setSplit(split);
    }

    public void setCollapsible(Boolean collapsible) {
        panel.setCollapsible(collapsible);
    }

    public void setTitle(String title) {
        panel.setTitle(title);
    }

    @Override
    public void setWidth(String width) {
        panel.setWidth(width);
    }

    @Override
    public void setHeight(String height) {
        panel.setHeight(height);
    }

    public void setMinWidth(String minWidth) {
        panel.setMinWidth(minWidth);
    }

    public void setMinHeight(String minHeight) {
        panel.setMinHeight(minHeight);
    }

    public void setMaxWidth(String maxWidth) {
        panel.setMaxWidth(maxWidth);
    }

    public void setMaxHeight(String maxHeight) {
        panel.setMaxHeight(maxHeight);
    }
    @Override
    public void setFit(boolean fit){
        panel.setFit(fit);
    }
    public void setFlex(String flex){
        panel.setFlex(flex);
    }
    public String getFlex(){
        return panel.getFlex();
    }
    /**
     * Body text captured in TAG mode, keyed by tag id; doEndTag reads it only when the panel has
     * no comps and no items.
     */
    private Map<String, String > tabContents = null;
    private static final long serialVersionUID = 9184410966565210553L;
    public Map<String, String > getTabContents() {
        return tabContents;
    }
    public void putTabContent(String key,String content) {
        // The map is created lazily on first put; a repeated key replaces the earlier content.
        if(tabContents==null){
            tabContents = new HashMap<String, String>();
        }
            tabContents.put(key, content);
    }
    public void setTabContents(Map<String, String > tabContents) {
        this.tabContents = tabContents;
    }
    /** 
	 * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
	 */
    @Override
    public int doStartTag() throws JspException {
        // Runs before the mode decision, so any setup it does is in place whether or not the body
        // is evaluated.
        doStartTagBefore();
        // 判断tab的类型
        // tab内链接地址
        if (StringUtils.isNotEmpty(panel.getUrl())) {
            // A non-empty url means the panel content comes from that address, so the body is
            // skipped and doAfterBody never stores anything.
            setType(TabType.URL.toString());
            return javax.servlet.jsp.tagext.Tag.SKIP_BODY;
        } else {
            // tag内容，需要解析嵌套标签
            setType(TabType.TAG.toString());
            // 需要解析标签体
            return javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED ;
        }
    }


    @Override
    public int doAfterBody() throws JspException {
        // tag内容
        if (getType() != TabType.TAG) {
            // Returning SKIP_BODY on every path means the body is evaluated only once.
            return javax.servlet.jsp.tagext.Tag.SKIP_BODY;
        }
        if (bodyContent == null) {
            return javax.servlet.jsp.tagext.Tag.SKIP_BODY;
        }
        // Stored under the same id that doEndTag later looks up, e.g. id "p1" stores and reads key
        // "p1".
        putTabContent(getId(), bodyContent.getString());
        return javax.servlet.jsp.tagext.Tag.SKIP_BODY;
    }
    
    @Override
    public int doEndTag() throws JspException {

        String css="" ;
        // Layout value selects the container class, e.g. a layout equal to
        // LayoutType.BorderLayout's value yields "app-layout"; any other value leaves the class
        // empty.
        if(LayoutType.BorderLayout.getValue().equals(panel.getLayout()))
            css="app-layout";
        if(LayoutType.VBox.getValue().equals(panel.getLayout()))
            css="app-vboxLayout";
        if(LayoutType.HBox.getValue().equals(panel.getLayout()))
            css="app-hboxLayout";

        // Only the listed panel properties are serialised into the data-options JSON.
        String _options = TagAttributeUtil.transAttrsToJson(panel,"title","flex","region","border",
                "split","icoCls","width","height","fit",
                "collapsible","minWidth","minHeight",
                "maxWidth","maxHeight","collapsed","scroll");

        JexlEvaluator je = new JexlEvaluator();

        // ${css} and ${style} are left as placeholders and filled from the panel by the evaluator
        // on the next line.
        String s = "<div id=\"" + this.getId()+"\"  class=\""+ css +" ${css}\" style=\"${style}\"  data-options=\""+_options+"\">";

        println(je.evaluate(s,panel));

        //如果panel下无子元素
        if (panel.getComps()==null && panel.getItems() == null) {
            // 输出标签体内容
            if(tabContents!=null){
                String sub=tabContents.get(this.getId());
                if(sub!=null){
                    println(sub);
                }
            }
        }else {
            List<UIComp> comps ;
            // Children from comps take precedence; items are used only when comps is null.
            if(panel.getComps()!=null){
                comps = panel.getComps();
            }else{
                comps = panel.getItems();
            }

            for (UIComp comp : comps) {
                String region = comp.getRegion();
                //如果region 为null，默认处理为Center
                if(region == null)
                    region = BorderLayout.REGION_CENTER;

                // Each child is rendered with this tag passed as its enclosing tag.
                CompHelper.outputView(pageContext,comp,this);
            }
        }

        //输出stop标记
        println("</div>");

        // The tag instance may be reused, so state is cleared and the model dropped;
        // setPageContext creates a new model before the next use.
        resetProperty();
        panel = null;
        return  javax.servlet.jsp.tagext.Tag.EVAL_PAGE;
    }

    public void initConfig() {
        // When a prebuilt component is supplied it replaces the tag's own model, and its style is
        // passed back through setStyle so the tag's style matches it.
        UIPanel panel = (UIPanel)getComp();
        if(panel == null)
            return;
        this.panel = panel;
        setStyle(this.panel.getStyle());
    }
}
